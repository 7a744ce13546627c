/*
 * Binds each post in the adapter's list to a row of the sns_lv_item layout for a list view.
 * getView inflates a new row only when no recycled view is passed in. It then fills the avatar,
 * the top and featured badges, the title, time, body, author, the capped praise and comment
 * counts, and the first attached image. Every branch sets visibility both ways, so a recycled row
 * never keeps a badge or image from the post it showed before.
 */
package com.dranenix.sdksns.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.libbase.template.BaseListAdapter;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ViewHolderUtil;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdksns.R;

/**
 * 帖子一级分类 adapter
 */
public class SNSOneClassAdapter extends BaseListAdapter<TieZiBean> {

    public SNSOneClassAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every field below is overwritten, so content from an
        // earlier position does not carry over.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.sns_lv_item, null);
        TieZiBean tieZiBean = mList.get(position);

        // 头像
        ImageView iv_head = ViewHolderUtil.get(convertView, R.id.iv_sns_head);
        PicassoUtils.setRoundAll(iv_head, tieZiBean.getImgUrl(), R.drawable.icon_head_small);

        // 顶
        ImageView iv_ding = ViewHolderUtil.get(convertView, R.id.iv_ding);

        // Only a value of exactly 1 shows the badge; any other value hides it.
        if (tieZiBean.getTop() == 1) {
            iv_ding.setVisibility(View.VISIBLE);
        } else {
            iv_ding.setVisibility(View.GONE);
        }

        // 精
        ImageView iv_jing = ViewHolderUtil.get(convertView, R.id.iv_jing);
        if (tieZiBean.getClassic() == 1) {
            iv_jing.setVisibility(View.VISIBLE);
        } else {
            iv_jing.setVisibility(View.GONE);
        }
        // 主题 标题
        TextView tv_sns_theme = ViewHolderUtil.get(convertView,
                R.id.tv_theme);
        tv_sns_theme.setText(tieZiBean.getTitle());

        // 时间
        TextView tv_sns_time = ViewHolderUtil.get(convertView,
                R.id.tv_sns_time);
        tv_sns_time.setText(tieZiBean.getCtime());

        // 内容
        TextView tv_sns_content = ViewHolderUtil.get(convertView,
                R.id.tv_sns_content);
        tv_sns_content.setText(tieZiBean.getContent());

        // 名字
        TextView tv_sns_name = ViewHolderUtil.get(convertView,
                R.id.tv_sns_name);

        tv_sns_name.setText(tieZiBean.getUserName());

        // 点赞数
        TextView tv_sns_zan = ViewHolderUtil.get(convertView,
                R.id.tv_sns_zan);
        // Counts of 999 or more collapse to "999+", so 1500 shows "999+" and 998 shows "998"; 999
        // itself already shows the capped text.
        if (tieZiBean.getPraise() >= 999) {
            tv_sns_zan.setText("999+");
        } else {
            tv_sns_zan.setText(String.valueOf(tieZiBean.getPraise()));
        }

        // 评论数
        TextView tv_sns_comment = ViewHolderUtil.get(convertView,
                R.id.tv_sns_comment);
        if (tieZiBean.getComment() >= 999) {
            tv_sns_comment.setText("999+");
        } else {
            tv_sns_comment.setText(String.valueOf(tieZiBean.getComment()));
        }

        //显示图片
        ImageView iv_dis = ViewHolderUtil.get(convertView, R.id.iv_dis);

        // Only the first URL of the image list is shown, with a corner radius of 10; an empty
        // array hides the view. The array is read directly, so it must not be null.
        if (tieZiBean.getImgUrlList().length > 0) {
            iv_dis.setVisibility(View.VISIBLE);
            PicassoUtils.setRoundCorner(iv_dis,tieZiBean.getImgUrlList()[0],R.drawable.banner_default,10);
        } else {
            iv_dis.setVisibility(View.GONE);
        }

        return convertView;
    }

}
