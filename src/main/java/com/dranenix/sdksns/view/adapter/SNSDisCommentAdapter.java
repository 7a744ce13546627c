/*
 * Binds comments on the post detail screen. Each row shows avatar, name or alias, content, time
 * and up to two replies inline, plus a toggle that expands the remaining replies into ll_huifu. A
 * reply button opens a HuifuDialog for that comment once the user is logged in. Because rows are
 * recycled, each bind clears ll_huifu and resets the toggle label before the row is returned.
 */
package com.dranenix.sdksns.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseListAdapter;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ViewHolderUtil;
import com.dranenix.sdkdao.bean.CommentBean;
import com.dranenix.sdkdao.bean.CommentBean2;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdksns.R;
import com.dranenix.sdksns.view.HuifuDialog;

/**
 * 帖子详情评论的的适配器
 */
public class SNSDisCommentAdapter extends BaseListAdapter<CommentBean> {

    //当前帖子的引用 回复评论时使用
    private TieZiBean tieZiBean;
    /**
     * Holds the most recently opened reply dialog; a new one is created on each click.
     */
    private HuifuDialog huifuDialog;

    public SNSDisCommentAdapter(Context context, TieZiBean tieZiBean) {
        super(context);
        // The post is kept so each reply dialog can send its circle, topic and author ids.
        this.tieZiBean = tieZiBean;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.sns_lv_dis_com_item, null);
        }
        //每次滑动将item的visibility设置为 visible
        convertView.setVisibility(View.VISIBLE);
        //获取当前的评论bean
        final CommentBean commentBean = mList.get(position);
        //头像
        ImageView iv_com_head = ViewHolderUtil.get(convertView, R.id.iv_com_head);
        PicassoUtils.setRoundAll(iv_com_head, commentBean.getImgUrl(), R.drawable.icon_head_small);
        //评论中的回复按钮
        final TextView tv_com_huifu = ViewHolderUtil.get(convertView, R.id.tv_com_huifu);
        //评论的内容
        TextView tv_com_content = ViewHolderUtil.get(convertView, R.id.tv_com_content);
        View v_fenge = ViewHolderUtil.get(convertView, R.id.fenge);
        tv_com_content.setText(commentBean.getContent());
        tv_com_huifu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //检测登陆状态
                boolean isLogin = GlobalVar.isLogin();
                // Logged-out users are sent to the login activity, launched by class name, instead
                // of the dialog.
                if(!isLogin){
                    IntentUtil.launch(mContext, "com.dranenix.libbase.activity.LoginActivity");
                }else {
                    //弹出回复框dialog
                    huifuDialog = new HuifuDialog(mContext, tieZiBean,
                            commentBean);
                    // The dialog has just been created, so isShowing is false and show always
                    // runs.
                    if (!huifuDialog.isShowing()) {
                        huifuDialog.show();
                    }
                }
            }
        });
        //用户名
        TextView tv_com_name = ViewHolderUtil.get(convertView, R.id.tv_com_name);
        //判断该用户是否匿名
        if (commentBean.getStyle() == 1) {
            // Comments treat style 1 as anonymous and show the user name for any other value.
            tv_com_name.setText("秘兔");
        } else {
            tv_com_name.setText(commentBean.getUname());
        }
        //评论时间
        TextView tv_com_time = ViewHolderUtil.get(convertView, R.id.tv_com_time);
        tv_com_time.setText(commentBean.getCtime());
        //第一条回复
        TextView tv_huifu1 = ViewHolderUtil.get(convertView, R.id.tv_huifu1);
        //第一条回复时间
        TextView tv_huifu_time1 = ViewHolderUtil.get(convertView, R.id.tv_huifu_time1);
        //评论的回复数量
        int huifuCount = commentBean.getComs().size();
        // The separator and the first inline reply appear only when there is at least one reply.
        if (huifuCount >= 1) {
            v_fenge.setVisibility(View.VISIBLE);
            tv_huifu1.setVisibility(View.VISIBLE);
            tv_huifu_time1.setVisibility(View.VISIBLE);
            // Each inline reply reads "name:content". Style 0 shows its author's name; any other
            // style shows the alias.
            tv_huifu1.setText((commentBean.getComs().get(0).getStyle() == 0
                    ? commentBean.getComs().get(0).getUname() : "秘兔") + ":"
                    + commentBean.getComs().get(0).getContent());
            tv_huifu_time1.setText(commentBean.getComs().get(0).getCtime());
        } else {
            v_fenge.setVisibility(View.GONE);
            tv_huifu_time1.setVisibility(View.GONE);
            tv_huifu1.setVisibility(View.GONE);
        }
        //第2条回复
        TextView tv_huifu2 = ViewHolderUtil.get(convertView, R.id.tv_huifu2);
        //第2条回复的时间
        TextView tv_huifu_time2 = ViewHolderUtil.get(convertView, R.id.tv_huifu_time2);
        // The second inline reply needs at least two replies.
        if (huifuCount >= 2) {
            tv_huifu2.setVisibility(View.VISIBLE);
            tv_huifu_time2.setVisibility(View.VISIBLE);
            tv_huifu2.setText((commentBean.getComs().get(1).getStyle() == 0
                    ? commentBean.getComs().get(1).getUname() : "秘兔") + ":"
                    + commentBean.getComs().get(1).getContent());
            tv_huifu_time2.setText(commentBean.getComs().get(1).getCtime());
        } else {
            tv_huifu_time2.setVisibility(View.GONE);
            tv_huifu2.setVisibility(View.GONE);
        }
        //回复更多的按钮
        final TextView tv_more_huifu = ViewHolderUtil.get(convertView, R.id.tv_more_huifu);
        //如果回复的数量超过2条，显示'回复更多'按钮
        if (huifuCount > 2) {
            // With 5 replies, showCount is 5 − 2 = 3, so the button offers 3 more replies.
            tv_more_huifu.setVisibility(View.VISIBLE);
            int showCount = commentBean.getComs().size()- 2;
            tv_more_huifu.setText("查看更多" + showCount + "条回复");
        } else {
            tv_more_huifu.setVisibility(View.GONE);
        }
        final LinearLayout ll_huifu = ViewHolderUtil.get(convertView, R.id.ll_huifu);
        // The toggle decides by whether its label contains "查看". The expanded label "收起" does not
        // contain it, so the next click collapses.
        tv_more_huifu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //展开回复 添加前两条之后的回复内容并将按钮文字改为 收起
                if (tv_more_huifu.getText().toString().contains("查看")) {
                    // Replies from index 2 onward are inflated and appended, since indexes 0 and 1
                    // are already shown inline.
                    for (int i = 2; i < commentBean.getComs().size(); i++) {
                        CommentBean2 commentBean2 = commentBean.getComs().get(i);
                        //向LinearLayout中添加huifu_item的view
                        View huifuView = LayoutInflater.from(mContext)
                                .inflate(R.layout.huifu_item, null);
                        ll_huifu.addView(huifuView);
                        //设置评论内容
                        TextView tv_huifu = huifuView.findViewById(R.id.tv_huifu);
                        //回复的时间
                        TextView tv_huifu_time = (TextView) huifuView.
                                findViewById(R.id.tv_huifu_time);
                        //匿名回复的处理
                        if (commentBean2.getStyle() == 0) {
                            //上述已经显示了两条回复 所以 多余的自动从第三条开始
                            tv_huifu.setText(commentBean2.getUname() + ":"
                                    + commentBean2.getContent());
                        } else {
                            tv_huifu.setText("秘兔" + ":"
                                    + commentBean2.getContent());
                        }
                        tv_huifu_time.setText(commentBean2.getCtime());
                    }
                    tv_more_huifu.setText("收起");
                } else {
                    //移除展开的多余回复
                    ll_huifu.removeAllViews();
                    // Collapsing removes every appended view and restores the count label.
                    int showCount = commentBean.getComs().size() - 2;
                    tv_more_huifu.setText("查看更多" + showCount + "条回复");
                }
            }

        });
        //移除展开的多余回复
        ll_huifu.removeAllViews();
        // This runs on every bind so expanded replies from a previously bound comment disappear.
        // With two or fewer replies the button is hidden, so its count (for example −1 for one
        // reply) is never visible.
        int showCount = commentBean.getComs().size() - 2;
        tv_more_huifu.setText("查看更多" + showCount + "条回复");
        return convertView;
    }


}
