/*
 * Binds three behaviours to one EditText: an optional maximum length, a clear button that is
 * visible only while the field has text, and an optional preset text returned in place of a
 * computed value. setWatcher builds the object, and its constructor adds the length filter, wires
 * the button and registers itself as the text listener. The preset is kept only while the field
 * shows exactly that text. After any edit that makes them differ, getMd5text returns MD.MD5 of the
 * current text, or null when the text is blank.
 */
package com.dranenix.libbase.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dranenix.libbase.utils.MD;

/**
 * 类描述：EditTextWatcher
 */
public final class EditTextWatcher implements TextWatcher {
    private EditText edit;
    private int maxlen;
    private View delView;
    private String md5text;

    private EditTextWatcher() {

    }

    private EditTextWatcher(EditText edit, int maxlen, View delView, String md5text) {
        this.edit = edit;
        this.maxlen = maxlen;
        this.delView = delView;
        this.md5text = md5text;
        init();
    }

    /**
     * 内部初始化方法
     */
    private void init() {
        // 设置长度的过滤器
        if (maxlen > 0) {
            // Existing filters are copied and the length filter is appended, so earlier filters
            // still apply. For example, two filters become three, with the new one last.
            InputFilter[] filters = edit.getFilters();
            int len = 0;

            if (filters != null) {
                len = filters.length;
            }

            InputFilter[] list = new InputFilter[len + 1];

            for (int i = 0; i < len; i++) {
                list[i] = filters[i];
            }

            list[len] = new InputFilter.LengthFilter(maxlen);
            edit.setFilters(list);
        }

        if (delView != null) {
            // 设置删除按钮图标的初始化状态
            invalidate();
            delView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text runs the listener callbacks, which hide the button and
                    // drop the preset.
                    edit.setText("");
                }
            });
        }

        // 监听文本框的输入过程
        edit.addTextChangedListener(this);
    }

    /**
     * <p>方法描述：设置文本输入监听</p>
     *
     * @param edit    输入框
     * @param maxlen  最大文本长度
     * @param delView 清理按钮
     * @return EditTextWatcher
     * @Description: 设置监听文本备注输入框
     */
    public static EditTextWatcher setWatcher(EditText edit, int maxlen, View delView, String md5text) {
        EditTextWatcher editTextWatcher = new EditTextWatcher(edit, maxlen, delView, md5text);

        return editTextWatcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (delView != null) {
            // This sees the text from before the change, so the callbacks that follow set the
            // final visibility.
            if (s.length() == 0) {
                delView.setVisibility(View.INVISIBLE);
            } else {
                delView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 刷新删除按钮的图标
        invalidate(s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // MD5置空
        if (!isMD5() || !md5text.equals(s.toString())) {
            // The preset survives only when it is set and equal to the new text. setMd5text relies
            // on this.
            invalidateMD5();
        }

        // 刷新删除按钮的图标
        invalidate();
    }

    private void invalidate() {
        if (delView != null) {
            if (edit.getText().length() > 0) {
                delView.setVisibility(View.VISIBLE);
            } else {
                delView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void invalidate(int len) {
        if (delView != null) {
            if (len > 0) {
                delView.setVisibility(View.VISIBLE);
            } else {
                delView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean isMD5() {
        return md5text != null && md5text.trim().length() > 0;
    }

    private void invalidateMD5() {
        md5text = null;
    }

    /**
     * @return the md5text
     */
    public String getMd5text() {
        if (isMD5()) {
            return md5text;
        }
        // 否则根据输入的文本计算MD5
        else {
            String txt = edit.getText().toString();
            return txt == null || txt.trim().length() <= 0 ? null : MD.MD5(txt);
        }
    }

    /**
     * @param txt the md5text to set
     */
    public void setMd5text(String txt) {
        // A null or blank value drops the preset but leaves the field's text unchanged.
        if (txt == null || txt.trim().length() <= 0) {
            md5text = null;
        } else {
            // The preset is stored before setText so that the afterTextChanged triggered by that
            // call finds the text equal and keeps it.
            md5text = txt;
            edit.setText(txt);
        }
    }
}
