/*
 * A dialog anchored at the bottom of the screen for replying either to a post or to one of its
 * comments. huifu checks the typed text and builds a JSON map. It posts the map through APIClient
 * while the hosting activity shows its wait animation. On success it raises the comment count on
 * the shared TieZiBean and posts two EventBus events. dismiss resets the anonymity box and the
 * text and ends the wait animation. onCreate must run before huifu or dismiss, because both use
 * views that initView looks up.
 */
package com.dranenix.sdksns.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.sdkdao.bean.CommentBean;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdksns.R;
import com.dranenix.sdksns.SNSDisActivity;
import com.dranenix.sdksns.bean.EventTypeBean;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

//回复帖子或其他人的评论时出现的对话框
public class HuifuDialog extends Dialog {
    //上下文引用
    private Context context;
    //当前帖子信息
    private TieZiBean tieZiBean;
    //当前被评论的评论bean 非 普通回复
    private CommentBean commentBean;
    //评论内容编辑框
    private EditText et_content;
    //当前的Activity引用，方便设置全局简易等待进度条动画
    private SNSDisActivity activity;
    //回复还是评论 1 普通回复 2 针对评论回复
    private int type = 1;
    //当前是否匿名
    private CheckBox anonymousBox;

    /**
     *
     * @param context 上下文Activity
     * @param tieZiBean 帖子实体
     * @param commentBean 评论回复的评论实体
     */
    public HuifuDialog(Context context, TieZiBean tieZiBean,
                       CommentBean commentBean) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.tieZiBean = tieZiBean;
        this.commentBean = commentBean;
        // The cast throws ClassCastException unless the context is an SNSDisActivity. A null
        // commentBean makes huifu send a plain reply to the post.
        activity = (SNSDisActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huifu_dialog);
        // Attributes are changed after setContentView so the dialog spans the full width, wraps
        // its content height and sits at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        anonymousBox = findViewById(R.id.cb_niming);
        findViewById(R.id.tv_cancle).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        et_content.setText("");
                        dismiss();
                    }
                });
        findViewById(R.id.tv_huifu).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        huifu();
                    }
                });
        // et_content is assigned after the listeners are attached. This works because a click can
        // only arrive after initView has returned.
        et_content = findViewById(R.id.et_content);
    }

    private void huifu() {
        //去除评论内容中的空格
        String comment = et_content.getText().toString().replaceAll(" ", "");
        // Only plain spaces are stripped, so tabs and newlines still count. For example "ab c d"
        // becomes "abcd", whose 4 characters fail the 5-character minimum below.
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast(context, "评论内容不能为空");
        } else if (comment.length() < 5) {
            ToastUtils.showToast(context, "请输入至少5个字");
        } else {
            //显示等待对话框
            activity.begin(false);
            //评论帖子通过json发送请求获取服务器数据
            HashMap<String, Object> map = new HashMap<>();
            //用户userID
            map.put("userId", GlobalVar.getUserId());
            //用户token
            map.put("token", GlobalVar.getToken());
            //帖子的所属小组
            map.put("circleId", tieZiBean.getCircleId());
            //当前是否是回复某条评论
            if (commentBean != null) {
                //该评论的所属用户id
                map.put("uid", commentBean.getUserId());
                //该评论id
                map.put("commentId", commentBean.getId());
                //该评论内容
                map.put("comContent", commentBean.getContent());
                //是回复某人的评论
                type = 2;
            }
            //如果是普通回复
            if (type == 1) {
                //发送帖子所属用户ID
                map.put("uid", tieZiBean.getUserId());
            }
            // The stripped text is sent, not the raw input. type is 2 only when commentBean was
            // set: uid, commentId and comContent then describe the comment being answered.
            // Otherwise uid names the post's author.
            map.put("content", comment);
            map.put("type", type);
            map.put("topicId", tieZiBean.getId());
            // style carries the anonymity choice: 1 when the box is checked, 0 otherwise. These
            // are the style values the list adapters read when choosing between the user name and
            // the fixed alias.
            map.put("style", anonymousBox.isChecked() ? 1 : 0);
            // The request is asynchronous. activity.begin(false) started the wait animation;
            // onSuccess ends it directly, and onFail ends it through dismiss.
            APIClient.getInstance().postJson(context,
                    "https://sns.example/gmlb/send/comment", map,
                    CommentBean.class, new RequestOneHandler<CommentBean>() {

                        @Override
                        public void onSuccess(int statusCode, String msg,
                                              CommentBean jsonData) {
                            //停止等待对话框显示
                            activity.end();
                            // Status 0 is the only success code. Any other code shows a failure
                            // toast with the server message and leaves the dialog open with its
                            // text.
                            if (statusCode == 0) {
                                ToastUtils.showToast(context, "评论成功");
                                //改变帖子实体中的回复数量
                                EventTypeBean eventTypeBean = new EventTypeBean();
                                // The count is raised on the same TieZiBean instance that was
                                // passed to the constructor, so every holder of that reference
                                // sees it. For example, 7 becomes 8.
                                int commentCount = tieZiBean.getComment();
                                tieZiBean.setComment(commentCount + 1);
                                // Two events follow: first the wrapper carrying the updated post,
                                // then the CommentBean the server returned.
                                eventTypeBean.setTieZiBean(tieZiBean);
                                //评论增加，评论列表增加
                                EventBus.getDefault().post(eventTypeBean);
                                //添加评论反馈
                                EventBus.getDefault().post(jsonData);
                                //评论后置空当前编辑框文字
                                et_content.setText("");
                                //隐藏对话框
                                dismiss();
                            }
                            if (statusCode != 0) {
                                ToastUtils.showToast(context, "评论失败" + msg);
                            }
                        }

                        /**
                         * 请求失败方法回调
                         *
                         * @param statusCode 请求errorHttp状态码
                         * @param errorMsg   请求失败时的提示
                         */
                        @Override
                        protected void onFail(int statusCode, String errorMsg) {
                            //评论失败时的回调
                            ToastUtils.showToast(context, "评论失败");
                            // onFail does not call activity.end() itself, so this dismiss is what
                            // stops the wait animation.
                            dismiss();
                        }
                    });
        }
    }

    /**
     * 关闭时的操作
     */
    @Override
    public void dismiss() {
        // The resets after super.dismiss prepare the same instance for its next show.
        // activity.end() runs on every dismissal, including cancel, where no request was started.
        super.dismiss();
        //重置匿名状态
        anonymousBox.setChecked(false);
        //重置编辑框内容
        et_content.setText("");
        //关闭等待动画
        activity.end();
    }
}
