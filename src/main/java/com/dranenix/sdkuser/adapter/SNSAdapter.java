/*
 * Lists topic posts (TieZiBean) with avatar, pinned and featured badges, title, time, content,
 * author name and praise and comment counts capped for display. A tap opens the SNS discussion
 * screen with the row's bean. When built with editable true, a long press opens a bottom dialog
 * whose confirm button posts a cancel request of type 1 for the post's id. On a success callback
 * that bean is removed from mList and the list is redrawn.
 */
package com.dranenix.sdkuser.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestArrayHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseListAdapter;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.utils.ViewHolderUtil;
import com.dranenix.sdkdao.bean.NewsItemBean;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdkuser.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的帖子
 */
public class SNSAdapter extends BaseListAdapter<TieZiBean> {
    /**
     * 为false 不能编辑非长按操作
     */
    private boolean editable = false;

    /**
     * editable is fixed for the adapter's whole life and decides only whether rows get a
     * long-press handler.
     */
    public SNSAdapter(Context context, boolean editable) {
        super(context);
        this.editable = editable;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, so every field and badge below is set again on
        // each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.post_lv_item, null);
        }

        TieZiBean tieZiBean = mList.get(position);

        ImageView iv_head = ViewHolderUtil.get(convertView, R.id.iv_sns_head);
        PicassoUtils.setRoundAll(iv_head, tieZiBean.getImgUrl(), R.drawable.head_icon);

        ImageView iv_ding = ViewHolderUtil.get(convertView, R.id.iv_ding);
        // Only top == 1 shows the pinned badge; visibility is set in both branches because a
        // recycled row may still carry the other state.
        if (tieZiBean.getTop() == 1) {
            iv_ding.setVisibility(View.VISIBLE);
        } else {
            iv_ding.setVisibility(View.GONE);
        }

        ImageView iv_jing = ViewHolderUtil.get(convertView, R.id.iv_jing);
        // The featured badge follows the same rule, keyed on classic == 1.
        if (tieZiBean.getClassic() == 1) {
            iv_jing.setVisibility(View.VISIBLE);
        } else {
            iv_jing.setVisibility(View.GONE);
        }

        TextView tv_sns_theme = ViewHolderUtil.get(convertView, R.id.tv_theme);
        tv_sns_theme.setText(tieZiBean.getTitle());

        TextView tv_sns_time = ViewHolderUtil.get(convertView, R.id.tv_sns_time);
        tv_sns_time.setText(tieZiBean.getCtime());

        TextView tv_sns_content = ViewHolderUtil.get(convertView, R.id.tv_sns_content);
        tv_sns_content.setText(tieZiBean.getContent());

        TextView tv_sns_name = ViewHolderUtil.get(convertView, R.id.tv_sns_name);
        tv_sns_name.setText(tieZiBean.getUserName());

        TextView tv_sns_zan = ViewHolderUtil.get(convertView, R.id.tv_sns_zan);
        // Counts of 999 or more print "999+", so 999 shows "999+" and 998 shows "998".
        if (tieZiBean.getPraise() >= 999) {
            tv_sns_zan.setText("999+");
        } else {
            tv_sns_zan.setText(String.valueOf(tieZiBean.getPraise()));
        }

        TextView tv_sns_comment = ViewHolderUtil.get(convertView, R.id.tv_sns_comment);
        // Comment counts use the same cap of 999.
        if (tieZiBean.getComment() >= 999) {
            tv_sns_comment.setText("999+");
        } else {
            tv_sns_comment.setText(String.valueOf(tieZiBean.getComment()));
        }

        // The click hands the bean at this position straight to the discussion screen without
        // copying it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentParam intent = new IntentParam();
                intent.putExtra("tieZiBean", getItem(position));
                IntentUtil.launch(mContext, intent, "com.dranenix.sdksns.SNSDisActivity");
            }
        });

        // The long-press handler is attached only when the adapter was built with editable true.
        if (editable) {
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the row's click does not also
                    // fire.
                    showCancelDialog(position);
                    return true;
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the most recently built dialog; each long press replaces it, and its buttons dismiss
     * whichever dialog is current.
     */
    private Dialog mCancelDialog;

    /**
     * Builds a full-width, content-high dialog anchored to the bottom of the window and animated
     * with mystyle. Cancel only closes it. Confirm starts the request and closes the dialog
     * without waiting for the reply.
     */
    public void showCancelDialog(final int position) {
        mCancelDialog = new Dialog(mContext, R.style.dialog_style);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.cancel_dialog, null);

        TextView btn_cancel_colletion = view.findViewById(R.id
                .dialog_btn_canel_collection);
        TextView btn_cancel = view.findViewById(R.id.dialog_btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelDialog.dismiss();
            }
        });

        btn_cancel_colletion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 后台调取消收藏接口 然后执行remove(position);
                collection(position);
                mCancelDialog.dismiss();
            }
        });

        mCancelDialog.setContentView(view);

        // The window's own attributes are changed and written back with setAttributes before show,
        // which is what moves the dialog to the bottom edge.
        Window window = mCancelDialog.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        mCancelDialog.getWindow().setWindowAnimations(R.style.mystyle);
        mCancelDialog.show();
    }

    /**
     * Cancels the collection record for one post (type 1, style 2) with the current user's id and
     * token from GlobalVar.
     */
    private void collection(final int position) {
        // the row may have moved by the time the answer comes: remove this item, not this position
        final TieZiBean item = getItem(position);
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        map.put("type", 1);
        // collectId is the post's id.
        map.put("collectId", getItem(position).getId());
        map.put("style", 2); //1 新增 2 取消

        // When AppUtil reports no connection, nothing is sent and no message is shown.
        if (AppUtil.isConnNet()) {
            APIClient.getInstance().postJson(mContext, "https://api.example/gmlb/Collect/record", map, NewsItemBean
                    .class, new RequestArrayHandler<NewsItemBean>() {
                @Override
                public void onSuccess(int code, String msg, ArrayList<NewsItemBean> jsonData) {
                    // The reply code and body are not checked; any success callback removes the
                    // captured post by identity and redraws.
                    mList.remove(item);
                    notifyDataSetChanged();
                    ToastUtils.showToast(mContext, "取消收藏成功");
                }

                @Override
                protected void onFail(int statusCode, String errorMsg) {
                    // On failure the post stays in the list and only a message is shown.
                    ToastUtils.showToast(mContext, "取消收藏失败");
                }
            });
        }
    }

}
