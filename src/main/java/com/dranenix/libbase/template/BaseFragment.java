/*
 * Base for fragments that inflates the subclass layout, hands it to setupViews and keeps it as the
 * root for v lookups. EventBus registration happens in onCreateView and is undone in
 * onDestroyView, so it follows the view's lifetime rather than the fragment's. Title-bar calls are
 * forwarded to the host when it is a BaseActivity, and page analytics are reported on every resume
 * and pause.
 */
package com.dranenix.libbase.template;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.utils.LogUtil;
import com.dranenix.libbase.utils.ProgressDialogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    View view;

    /**
     * As in BaseActivity, an onEvent method that EventBus 2 needs before it accepts registration.
     */
    public void onEvent(LoginEvent event){}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity=activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);

        int layoutResId = setContentView();//获取子类对应的布局
        view=inflater.inflate(layoutResId,null);
        if(view!=null)
            setupViews(view);
        return view;
    }

    public abstract int setContentView();

    public abstract void setupViews(View view);

    public BaseFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /*************************************************************************************
     ***************************自定义***********标**************题**************栏**************************
     *************************************************************************************/

    /**
     * 设置标题栏
     * @param isBack            是否返回
     * @param title             标题栏内容
     * @param drawableRes       右边图标资源ID
     * @param rightBtnListener  右键点击事件
     */
    protected void setTitleBar(boolean isBack, String title, int drawableRes, View.OnClickListener rightBtnListener) {
        // Only a BaseActivity host has the title bar; any other host gets no change and the
        // message is logged.
        Activity activity=getActivity();
        if(activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setTitleBar(isBack, title, drawableRes, rightBtnListener);
        }
        else
        {
            LogUtil.d("请检测父类Activity是否为BaseActivity");
        }
    }
    /**
     * 设置标题栏
     * @param isBack            是否返回
     * @param title             标题栏内容
     * @param rightStr          右边内容
     * @param rightBtnListener  右键点击事件
     */
    protected void setTitleBar(boolean isBack, String title,String rightStr, View.OnClickListener rightBtnListener) {
       Activity activity=getActivity();
        if(activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setTitleBar(isBack, title, rightStr, rightBtnListener);
        }
        else
        {
            LogUtil.d("请检测父类Activity是否为BaseActivity");
        }
    }


    /*************************************************************************************
     ***************************进**************度**************条**************************
     *************************************************************************************/

    private ProgressDialogUtil progressDialogUtil;

    @SuppressWarnings("unchecked")
    public <T extends View> T v(int id) {
        return v(view, id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T v(View parentView, int id) {
        View view = parentView.findViewById(id);
        if (view == null) throw new InflateException();
        return (T) view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a fixed text rather than a resource; the helper is created on first use and reused by
     * every overload.
     */
    public Dialog begin(boolean isCancelable) {
        if (progressDialogUtil == null) {
            progressDialogUtil = new ProgressDialogUtil();
        }
        return progressDialogUtil.showProgressDialog(getActivity(), "处理中，请稍等...", isCancelable);
    }

    protected Dialog begin(boolean isCancelable, int resId) {
        if (progressDialogUtil == null) {
            progressDialogUtil = new ProgressDialogUtil();
        }
        return progressDialogUtil.showProgressDialog(getActivity(), resId, isCancelable);
    }

    protected Dialog begin(boolean isCancelable, String content) {
        if (progressDialogUtil == null) {
            progressDialogUtil = new ProgressDialogUtil();
        }
        return progressDialogUtil.showProgressDialog(getActivity(), content, isCancelable);
    }

    public void end() {
        // Closes with mActivity, saved in onAttach, while the begin overloads open with
        // getActivity().
        if (progressDialogUtil != null) {
            progressDialogUtil.closeProgressDialog(mActivity);
        }
    }
}
