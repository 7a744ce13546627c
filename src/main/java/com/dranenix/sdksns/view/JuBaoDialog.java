/*
 * A bottom-sheet dialog offering to report the post or a comment. Both options call jubao with
 * type 1 or 2, and jubao posts the user credentials, the post's topicId, a fixed content value and
 * the type to the report endpoint. The dialog closes after any response.
 */
package com.dranenix.sdksns.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseBean;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdksns.R;

import java.util.HashMap;

//举报帖子或评论的弹窗
public class JuBaoDialog extends Dialog {
    //上下文
    private Context context;
    //当前帖子的bean
    private TieZiBean tieZiBean;

    public JuBaoDialog(Context context, TieZiBean tieZiBean) {
        // Nothing is cast here, so any Context can host this dialog.
        super(context, R.style.common_dialog);
        this.context = context;
        this.tieZiBean = tieZiBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jubao_dialog);
        // The window fills the width, wraps its height and is pinned to the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        //举报帖子
        findViewById(R.id.tv_jubao_tiezi).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Type 1 reports the post. The comment option below sends type 2 with the
                        // same topicId.
                        jubao(1);
                    }
                });
        //举报评论
        findViewById(R.id.tv_jubao_pinglun).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        jubao(2);
                    }
                });

        //取消
        findViewById(R.id.tv_cancle).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

    //举报相关方法
    private void jubao(final int type) {
        // A new map is built per call. The content field is a fixed value, not user input.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        map.put("topicId", tieZiBean.getId());
        map.put("content", "fff");
        map.put("type", type);
        APIClient.getInstance().postJson(context,
                "https://sns.example/gmlb/send/report", map, BaseBean.class,
                new RequestOneHandler<BaseBean>() {

                    @Override
                    public void onSuccess(int statusCode, String msg,
                                          BaseBean jsonData) {
                        // A non-zero status closes the dialog with no toast. Only status 0 shows
                        // the confirmation.
                        if (statusCode == 0) {
                            ToastUtils.showToast(context, "举报成功");
                        }
                        dismiss();
                    }

                    /**
                     * 请求失败方法回调
                     *
                     * @param statusCode 请求errorHttp状态码
                     * @param errorMsg   请求失败时的提示
                     */
                    @Override
                    protected void onFail(int statusCode, String errorMsg) {
                        // The failure toast appends the message from the request layer.
                        ToastUtils.showToast(context, "举报失败" + errorMsg);
                        dismiss();
                    }
                });

    }
}
