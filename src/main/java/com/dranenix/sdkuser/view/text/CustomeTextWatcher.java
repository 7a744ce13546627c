/*
 * Keeps a form's button enabled only while every watched field holds at least one character,
 * checking all the fields again after any change.
 */
package com.dranenix.sdkuser.view.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

/**
 * Watches the fields of a form and turns its button on only while none of them is empty.
 */
public class CustomeTextWatcher implements TextWatcher {

    private final List<EditText> editTexts;
    private final Button button;

    public CustomeTextWatcher(List<EditText> editTexts, Button button) {
        this.editTexts = editTexts;
        this.button = button;
        // Sets the button's state at once from the fields' current contents; the argument is not
        // read.
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = true;
        // An empty list leaves filled true, so the button ends up enabled.
        for (EditText editText : editTexts) {
            filled &= editText.length() > 0;
        }
        button.setEnabled(filled);
    }
}
