/*
 * Lists replies to the user's comments. Each row's avatar and name depend on style: style 0 uses
 * the commenter's image and user name, any other style a default icon and a fixed name. Type 1
 * rows show the original topic title, others the comment that was replied to. A tap copies the
 * topic fields from the ReplyBean into a new TieZiBean and opens the SNS discussion screen with
 * it.
 */
package com.dranenix.sdkuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.libbase.template.BaseListAdapter;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ViewHolderUtil;
import com.dranenix.sdkdao.bean.ReplyBean;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdkuser.R;

/**
 * 我的评论
 */
public class ReplyAdapter extends BaseListAdapter<ReplyBean> {

    public ReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.reply_lv_item, null);
        }

        ReplyBean reply = mList.get(position);

        ImageView iv_head = ViewHolderUtil.get(convertView, R.id.iv_avar);
        if (reply.getStyle() == 0) {
            PicassoUtils.setRoundAll(iv_head, reply.getComImgUrl(), R.drawable.head_icon);
        } else {
            // A drawable id is passed as the image source, so any non-zero style gets the default
            // head icon.
            PicassoUtils.setRoundAll(iv_head, R.drawable.head_icon, R.drawable.head_icon);
        }

        TextView tv_title = ViewHolderUtil.get(convertView, R.id.tv_title);
        if (reply.getStyle() == 0) {
            tv_title.setText(reply.getUserName());
        } else {
            tv_title.setText("青鸟");
        }

        TextView tv_time = ViewHolderUtil.get(convertView, R.id.tv_time);
        // A null utime shows an empty string; a non-null one needs at least ten characters, since
        // only the date part is kept.
        tv_time.setText(reply.getUtime() == null ? "" : reply.getUtime().substring(0, 10));

        TextView tv_content = ViewHolderUtil.get(convertView, R.id.tv_content);
        tv_content.setText(reply.getComContent());

        TextView tv_topic = ViewHolderUtil.get(convertView, R.id.tv_topic);
        // Only type 1 gets the topic title; every other type shows the content of the comment that
        // was replied to.
        if (reply.getType() == 1) {
            tv_topic.setText("原话题: " + reply.getTitle());
        } else {
            tv_topic.setText("回复我的评论: " + reply.getContent());
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The discussion screen takes a TieZiBean, so the reply's topic-side fields
                // (topicId as a string, topic time, content and images) are mapped onto one, while
                // title, classic, praise, comment and style are copied straight across.
                ReplyBean replyBean = getItem(position);

                TieZiBean tieZiBean = new TieZiBean();
                tieZiBean.setId(String.valueOf(replyBean.getTopicId()));
                tieZiBean.setCtime(replyBean.getTopicCtime());
                tieZiBean.setTitle(replyBean.getTitle());
                tieZiBean.setContent(replyBean.getTopicContent());
                tieZiBean.setClassic(replyBean.getClassic());
                tieZiBean.setPraise(replyBean.getPraise());
                tieZiBean.setComment(replyBean.getComment());
                tieZiBean.setImgUrl(replyBean.getTopicImgUrl());
                tieZiBean.setImgUrls(replyBean.getImgUrls());
                tieZiBean.setStyle(replyBean.getStyle());


                IntentParam intent = new IntentParam();
                intent.putExtra("tieZiBean", tieZiBean);
                IntentUtil.launch(mContext, intent, "com.dranenix.sdksns.SNSDisActivity");

            }
        });

        return convertView;
    }

}
