/*
 * A list adapter that turns each TieZiBean into a feed row. A row shows a round avatar, an essence
 * badge, title, time and summary, the author name or a fixed alias, capped praise and comment
 * counts, and a thumbnail of the first image. Rows recycle convertView and find their child views
 * through ViewHolderUtil.
 */
package com.dranenix.sdksns.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.libbase.template.BaseListAdapter;
import com.dranenix.libbase.utils.Log;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ViewHolderUtil;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdksns.R;

//首页和话题的列表适配器
public class SNSAdapter extends BaseListAdapter<TieZiBean> {

    public SNSAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when no recycled row is offered. Any visibility set below
        // therefore needs both branches so state from an earlier post does not linger.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.sns_lv_item, null);
        }
        TieZiBean tieZiBean = mList.get(position);
        // 头像
        ImageView iv_head = ViewHolderUtil.get(convertView,
                R.id.iv_sns_head);
        // The avatar is drawn fully rounded, with the small head icon as placeholder.
        PicassoUtils.setRoundAll(iv_head, tieZiBean.getImgUrl(),
                R.drawable.icon_head_small);
        // 是否置顶
        ImageView iv_ding = ViewHolderUtil.get(convertView,
                R.id.iv_ding);
        //当前1为置顶
        if (tieZiBean.getTop() == 1) {
        }
        // 是否精华
        ImageView iv_jing = ViewHolderUtil.get(convertView,
                R.id.iv_jing);
        //当前1为精华帖子
        if (tieZiBean.getClassic() == 1) {
            // Only classic == 1 shows the essence badge.
            iv_jing.setVisibility(View.VISIBLE);
        } else {
            iv_jing.setVisibility(View.GONE);
        }
        // 主题
        TextView tv_sns_theme = ViewHolderUtil.get(convertView,
                R.id.tv_theme);
        tv_sns_theme.setText(tieZiBean.getTitle());
        // 创建时间
        TextView tv_sns_time = ViewHolderUtil.get(convertView,
                R.id.tv_sns_time);
        tv_sns_time.setText(tieZiBean.getCtime());
        // 内容简介
        TextView tv_sns_content = ViewHolderUtil.get(convertView,
                R.id.tv_sns_content);
        tv_sns_content.setText(tieZiBean.getContent());
        // 用户名
        TextView tv_sns_name = ViewHolderUtil.get(convertView,
                R.id.tv_sns_name);
        //某些帖子匿名发送
        if (tieZiBean.getStyle() == 0) {
            // Style 0 shows the real user name. Any other style shows the fixed alias.
            tv_sns_name.setText(tieZiBean.getUserName());
        } else {
            tv_sns_name.setText("秘兔");
        }
        // 赞的数量
        TextView tv_sns_zan = ViewHolderUtil.get(convertView,
                R.id.tv_sns_zan);
        // Counts at or above 999 are capped. For example 999 shows "999+" and 998 shows "998".
        if (tieZiBean.getPraise() >= 999) {
            tv_sns_zan.setText("999+");
        } else {
            tv_sns_zan.setText(String.valueOf(tieZiBean.getPraise()));
        }
        // 评论的数量
        TextView tv_sns_comment = ViewHolderUtil.get(convertView,
                R.id.tv_sns_comment);
        if (tieZiBean.getComment() >= 999) {
            tv_sns_comment.setText("999+");
        } else {
            tv_sns_comment.setText(String.valueOf(tieZiBean.getComment()));
        }
        // 配图是否有
        ImageView iv_dis = ViewHolderUtil.get(convertView,
                R.id.iv_dis);
        //如果有图片链接显示配图
        if (tieZiBean.getImgUrlList().length > 0) {
            // Only the first image URL is drawn, with corners rounded by 10 and the banner
            // placeholder. The array's length is read directly, so it must not be null.
            iv_dis.setVisibility(View.VISIBLE);
            PicassoUtils.setRoundCorner(iv_dis,
                    tieZiBean.getImgUrlList()[0], R.drawable.banner_default,
                    10);
        } else {
            iv_dis.setVisibility(View.GONE);
        }
        // Logs each bound post id.
        Log.d("snsid " + tieZiBean.getId());
        return convertView;
    }
}
