/*
 * Base for activities that wraps each subclass layout in a shared frame with an optional title
 * bar, tracks live instances in a static stack, and adds EventBus, analytics and progress-dialog
 * helpers. onCreate asks the subclass for its layout id, installs activity_base, inflates the
 * subclass layout into its container and only then calls setupViews, so subclasses can look up
 * their own views there. closeActivitys uses the stack to finish every instance, for the
 * double-back exit and for GlobalVar.clearActivity. otherLogin uses the static mContext, the most
 * recently created instance, to open the login screen after a forced logout.
 */
package com.dranenix.libbase.template;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranenix.libbase.R;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.ProgressDialogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Stack;

/**
 * Activity抽象类，对其基本方法进行封装
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Every created BaseActivity is pushed here and removed again when it is destroyed.
     */
    public static Stack<BaseActivity> activityList = new Stack<BaseActivity>();
    /**
     * When true, a hosted fragment reports page views, so onResume and onPause skip the page-level
     * analytics calls and only report the session.
     */
    private boolean exsitFragment = false;
    /**
     * Set at the end of each onCreate, so it refers to the most recently created BaseActivity;
     * onDestroy does not reset it.
     */
    public static Activity mContext;


    /**
     * Time of the first back press in the exit sequence; 0 means no press is pending.
     */
    private long mExitTime=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle;

        // Only the task's root activity intercepts back; elsewhere the key gets default handling.
        // The first press shows a toast and records the time, and a second press within 5000 ms
        // finishes all activities. E.g. presses at t=10000 and t=13000 close the app (gap 3000),
        // while a second press at t=16000 (gap 6000) only shows the toast again. Since mExitTime
        // starts at 0, the first press always shows the toast.
        if (isTaskRoot() && keyCode == KeyEvent.KEYCODE_BACK) {

            if (System.currentTimeMillis() - mExitTime > 5 * 1000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Reset so a later back press starts a new two-press sequence.
                mExitTime=0;
                GlobalVar.clearActivity();
            }
            handle=true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }

        return handle;
    }

    @Override
    protected void onDestroy() {
        // Balances the register in onCreate and drops this instance from the stack, so
        // closeActivitys no longer reaches it.
        EventBus.getDefault().unregister(this);
        activityList.remove(this);
        super.onDestroy();
    }

    /**
     * Gives every subclass at least one onEvent method, which EventBus 2 requires for register to
     * succeed; subclasses override it to react to login changes such as the event otherLogin
     * posts.
     */
    public void onEvent(LoginEvent event){}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The no-argument abstract overload supplies the subclass layout id before the base layout
        // becomes the content view.
        int layoutResId = setContentView();//获取子类对应的布局
        setContentView(R.layout.activity_base);
        view_title=findViewById(R.id.ll_view_title);
        // The title bar stays hidden until a setTitleBar overload is called.
        view_title.setVisibility(View.GONE);
        FrameLayout baseContainer = findViewById(R.id.baseContainer);
        // Inflated with baseContainer as parent so it gets FrameLayout layout params, but with
        // attachToRoot false, so it is attached by the addView below.
        View view = getLayoutInflater().inflate(layoutResId, baseContainer, false);
        baseContainer.addView(view);

        // Pushed before setupViews, so the instance is already on the stack while the subclass
        // sets up.
        activityList.add(this);


        setupViews(savedInstanceState);

        mContext = this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T v(int id) {
        View view = findViewById(id);
        if (view == null) throw new InflateException();
        return (T) view;
    }

    /**
     * 设置Activity对应的布局
     */
    public abstract int setContentView();

    /**
     * 初始化方法
     */
    public abstract void setupViews(Bundle savedInstanceState);


    public void setExsitFragment(boolean exsitFragment) {
        this.exsitFragment = exsitFragment;
    }

    public BaseActivity() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!exsitFragment)
            MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!exsitFragment)
            MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    /*************************************************************************************
     ***************************自定义***********标**************题**************栏**************************
     *************************************************************************************/

    View view_title;

    /**
     * 设置标题栏（右右上角显示Icon）
     *
     * @param isBack            是否返回
     * @param title             标题栏内容
     * @param drawbleId         右边图标资源ID
     * @param rightBtnListener  右键点击事件
     */
    protected void setTitleBar(boolean isBack, String title, int drawbleId, View.OnClickListener rightBtnListener) {

        setMyTitle(isBack, title, drawbleId, rightBtnListener);
    }

    /**
     * 设置标题栏（右右上角显示Icon）
     *
     * @param isBack            是否返回
     * @param title             标题栏内容
     * @param drawbleId         右边图标资源ID
     * @param rightBtnListener  右键点击事件
     * @param drawbleIdR2       右边图标资源ID2
     * @param rightBtnListenerR2  右键点击事件2
     */
    protected void setTitleBar(boolean isBack, String title, int drawbleId, View.OnClickListener rightBtnListener,int drawbleIdR2, View.OnClickListener rightBtnListenerR2) {

        setMyTitle(isBack, title, drawbleId, rightBtnListener,drawbleIdR2,rightBtnListenerR2);
    }
    /**
     * 设置标题栏
     * @param isBack            是否返回
     * @param title             标题栏内容
     * @param rightStr          右边内容
     * @param rightBtnListener  右键点击事件
     */
    protected void setTitleBar(boolean isBack, String title,String rightStr, View.OnClickListener rightBtnListener) {


        setMyTitle(isBack, title, rightStr, rightBtnListener);
    }
    /**
     * An int drawable id arrives here boxed as Integer and a label as String; the Object parameter
     * lets one body handle both, and 0 with null hides the second right icon.
     */
    private void setMyTitle(boolean isBack, String title,Object obj, View.OnClickListener rightBtnListener) {
        setMyTitle(isBack,title,obj,rightBtnListener,0,null);
    }
    /**
     * Each call resets every part of the bar: the title shows only when non-empty, the text button
     * and first icon stay hidden unless obj is a String or an Integer above 0, the back arrow
     * calls onBackPressed when isBack and is otherwise INVISIBLE so it keeps its space, and the
     * second icon shows only for an id above 0. E.g. setTitleBar(true, "", 0, l) shows only the
     * back arrow.
     */
    private void setMyTitle(boolean isBack, String title,Object obj, View.OnClickListener rightBtnListener,int drawbleIdR2, View.OnClickListener rightBtnListenerR2) {
        view_title.setVisibility(View.VISIBLE);
        TextView titleTv = findViewById(R.id.titleTv);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
        else
        {
            titleTv.setVisibility(View.GONE);
        }
        //右边文字按钮
        Button rightBtn = findViewById(R.id.rightBtn);
        //右边图标按钮
        ImageView rightImage = findViewById(R.id.rightImage);
        //默认文字按钮和图标不可见
        rightBtn.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
        if(obj!=null)
        {
            //右边文字显示
            if(obj instanceof String)
            {
                rightBtn.setText((String)obj);
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setOnClickListener(rightBtnListener);
            }else if(obj instanceof  Integer)
            {

                int rImgId=(Integer)obj;
                //右边图片显示
                if (rImgId > 0) {
                    rightImage.setImageDrawable(this.getResources().getDrawable((Integer)obj));
                    rightImage.setVisibility(View.VISIBLE);
                    rightImage.setOnClickListener(rightBtnListener);
                }
            }
        }
        //左边标题
        ImageView leftImgBtn = findViewById(R.id.leftImgBtn);
        if(isBack)
        {
            leftImgBtn.setImageResource(R.drawable.icon_back);
            leftImgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            leftImgBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            leftImgBtn.setVisibility(View.INVISIBLE);
        }

        //右边标题
        ImageView rightImage2 = findViewById(R.id.rightImage2);
        if(drawbleIdR2>0)
        {
            rightImage2.setVisibility(View.VISIBLE);
            rightImage2.setImageResource(drawbleIdR2);
            rightImage2.setOnClickListener(rightBtnListenerR2);
        }
        else
        {
            rightImage2.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边图片1选中效果
     */
    protected boolean setTitleImgR1Selected(boolean _isSelect)
    {
        // Does nothing when the view is absent and returns the passed flag unchanged, so a caller
        // can set and store the state in one expression.
        ImageView rightImage = findViewById(R.id.rightImage);
        if(rightImage!=null)
            rightImage.setSelected(_isSelect);
        return _isSelect;
    }
    /**
     * 设置右边图片2选中效果
     */
    protected boolean setTitleImgR2Selected(boolean _isSelect)
    {
        ImageView rightImage2 = findViewById(R.id.rightImage2);
        if(rightImage2!=null)
            rightImage2.setSelected(_isSelect);
        return _isSelect;
    }


    public static void closeActivitys() {
        // Finishes each instance not already finishing; instances leave the stack later, in their
        // own onDestroy.
        for (BaseActivity e : activityList) {
            if (!e.isFinishing()) {
                e.finish();
            }
        }
    }

    /*************************************************************************************
     ***************************进**************度**************条**************************
     *************************************************************************************/
//在Activity里使用

    private ProgressDialogUtil progressDialogUtil;

    public Dialog begin(boolean isCancelable) {
        // The dialog helper is created on first use and reused, so begin and end in one activity
        // act on the same helper; this overload shows the processing string resource.
        if (progressDialogUtil == null) {
            progressDialogUtil = new ProgressDialogUtil();
        }
        return progressDialogUtil.showProgressDialog(this, R.string.processing, isCancelable);
    }

    protected Dialog begin(boolean isCancelable, int resId) {
        if (progressDialogUtil == null) {
            progressDialogUtil = new ProgressDialogUtil();
        }
        return progressDialogUtil.showProgressDialog(this, resId, isCancelable);
    }

    protected Dialog begin(boolean isCancelable, String content) {
        if (progressDialogUtil == null) {
            progressDialogUtil = new ProgressDialogUtil();
        }
        return progressDialogUtil.showProgressDialog(this, content, isCancelable);
    }

    public void end() {
        // Does nothing if no begin call has created the helper yet.
        if (progressDialogUtil != null) {
            progressDialogUtil.closeProgressDialog(this);
        }
    }

    public static void otherLogin() {
        // Runs only while logged in, so calls after the first do nothing. The event goes out while
        // the old session is still in memory, then GlobalVar.logout clears it, then the login
        // activity is started by class name from mContext.
        if(GlobalVar.isLogin())
        {
            EventBus.getDefault().post(new LoginEvent(false));
            GlobalVar.logout();
            IntentParam intentParam = new IntentParam();
            IntentUtil.launch(mContext, intentParam,"com.dranenix.libbase.activity.LoginActivity");
        }
    }
}
