package com.dranenix.sdksns.view;

import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.sdkdao.bean.CommentBean;
import com.dranenix.sdksns.bean.EventTypeBean;

import de.greenrobot.event.EventBus;

/**
 * Answer to a comment sent from the comment screen: on success the topic's count goes up, the
 * open lists hear of it and the screen closes.
 */
public class CommentPostCallback extends RequestOneHandler<CommentBean> {

    private final HuifuActivity activity;

    public CommentPostCallback(HuifuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, CommentBean data) {
        // end runs first on every answer.
        activity.end();
        // An answer with a code other than 0 counts as failed, though the request came back.
        if (code == 0) {
            ToastUtils.showToast(activity, "评论成功");
            // The count is raised locally before the event, so lists get the new number without a
            // reload.
            activity.tieZi.setComment(activity.tieZi.getComment() + 1);
            EventTypeBean event = new EventTypeBean();
            event.setTieZiBean(activity.tieZi);
            EventBus.getDefault().post(event);
            // The new comment itself is posted too, apart from the topic event.
            EventBus.getDefault().post(data);
            activity.contentEdit.setText("");
            activity.finish();
        } else {
            ToastUtils.showToast(activity, "评论失败" + msg);
        }
    }

    @Override
    protected void onFail(int statusCode, String errorMsg) {
        activity.end();
        ToastUtils.showToast(activity, "评论失败");
    }
}
