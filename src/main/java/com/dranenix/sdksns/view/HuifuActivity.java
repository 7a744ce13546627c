/*
 * Lets the user write a comment on a post, or a reply to one of its comments, and posts it to the
 * server. setupViews binds the views first and only then reads the intent's "tieZiBean" and
 * "commentBean" extras, because loadIntentData writes into those views. If a comment is present,
 * the screen switches to reply mode: it shows the quoted comment and later sends type 2 with that
 * comment's author and id. Otherwise type 1 targets the post's author. The title bar's submit
 * action gets a SubmitClickListener, and the server's answer goes to CommentPostCallback.
 */
package com.dranenix.sdksns.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.sdkdao.bean.CommentBean;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdksns.R;

import java.util.HashMap;

public class HuifuActivity extends BaseActivity {

    private LinearLayout huifuLayout;
    /**
     * 匿名
     */
    private CheckBox anonymousBox;
    /**
     * 被评论的帖子
     */
    TieZiBean tieZi;
    /**
     * 发表评论的类型 1-对帖子评论，2-对帖子中的评论进行评论
     */
    private int type = 1;
    /**
     * Null when the screen was opened for the post itself. Whether it is present is the only thing
     * that decides reply mode, both here and in submitComment.
     */
    private CommentBean comment;

    private TextView contentView;
    private TextView nameView;
    EditText contentEdit;

    @Override
    public int setContentView() {
        return R.layout.huifu_dialog;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        initViews();
        loadIntentData();
    }

    private void loadIntentData() {
        tieZi = (TieZiBean) getIntent().getSerializableExtra("tieZiBean");
        comment = (CommentBean) getIntent().getSerializableExtra("commentBean");

        if (comment != null) {
            huifuLayout.setVisibility(View.VISIBLE);
            // A style of 1 marks an anonymous comment, so a fixed name replaces the author's in
            // both the label and the input hint.
            if (comment.getStyle() == 1) {//匿名评论
                nameView.setText("秘兔");
                contentEdit.setHint("回复秘兔");
            } else {
                nameView.setText(comment.getUname() + ":");
                contentEdit.setHint("回复" + comment.getUname());
            }
            contentView.setText(comment.getContent());
        } else {
            huifuLayout.setVisibility(View.GONE);
            contentEdit.setHint("请输入评论内容");
        }
    }

    private void initViews() {
        this.setTitleBar(true, "评论", "提交", new SubmitClickListener(this));
        huifuLayout = v(R.id.ll_huifu);
        anonymousBox = findViewById(R.id.cb_niming);
        contentView = v(R.id.tv_content);
        nameView = v(R.id.tv_name);
        contentEdit = findViewById(R.id.et_content);
    }

    final void submitComment() {
        // Length is counted after trimming, in UTF-16 units. For example, "  abcd  " trims to four
        // characters and fails the five-character minimum.
        String msg = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, "评论内容不能为空");
            return;
        } else if (msg.length() < 5) {
            ToastUtils.showToast(this, "请输入至少5个字");
            return;
        }

        begin(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", GlobalVar.getUserId());
        params.put("token", GlobalVar.getToken());
        // The post extra is required here, because tieZi is dereferenced without a check for the
        // circle, the author and the topic id.
        params.put("circleId", tieZi.getCircleId());
        if (comment != null) {
            params.put("uid", comment.getUserId());
            params.put("commentId", comment.getId());
            params.put("comContent", comment.getContent());
            type = 2;
        }

        // type starts at 1 and is only ever raised to 2 above. A post comment therefore carries
        // the post author as uid, while a reply already carries the replied comment's author.
        if (type == 1) {
            params.put("uid", tieZi.getUserId());
        }

        params.put("content", msg);
        params.put("type", type);
        params.put("topicId", tieZi.getId());
        // Anonymity is sent as style 1 when the box is ticked and 0 otherwise, the same value
        // loadIntentData checks to show a comment as anonymous.
        params.put("style", (anonymousBox.isChecked() ? 1 : 0));

        APIClient.getInstance().postJson(this, "https://app.example:8080/gmlb/send/comment", params, CommentBean.class, new CommentPostCallback(this));
    }
}
