package com.dranenix.sdksns.view;

import android.view.View;

/**
 * The comment screen's "提交" button: sends the comment.
 */
public class SubmitClickListener implements View.OnClickListener {

    private final HuifuActivity activity;

    public SubmitClickListener(HuifuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sending happens in submitComment; the tap carries nothing.
        activity.submitComment();
    }
}
