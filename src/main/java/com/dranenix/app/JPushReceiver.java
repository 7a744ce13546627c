/*
 * Handles JPush broadcasts by comparing the intent action against the SDK's action constants in
 * one if-else chain. A received notification sets a persisted unread flag and posts a JPushEvent
 * on the default EventBus, while opening a notification clears that flag and starts the reply
 * screen by class name. Rich-push callbacks, connection changes and unknown actions are only
 * logged, and registration and custom-message actions fall through with no effect.
 */
package com.dranenix.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.event.JPushEvent;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.sdkdao.constant.StartActivityCode;

import de.greenrobot.event.EventBus;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read only in the rich-push branch below.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            //cn.jpush.android.intent.REGISTRATION 用户接收SDK返回的Registration ID
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //cn.jpush.android.intent.MESSAGE_RECEIVED	用于接收自定义消息的action
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //cn.jpush.android.intent.NOTIFICATION_RECEIVED 用于接收推送通知的
            //查看有没有未读回复
            CacheUtil.putData(Constants.spKeyForJPushFlag, true);
            // The cached flag keeps the unread state for screens created later, while the event
            // reaches subscribers that are already registered.
            EventBus.getDefault().post(new JPushEvent(true));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //cn.jpush.android.intent.NOTIFICATION_OPENED	当启动activity 点击推送通知的时候
            //在这里“我的消息”界面去掉未读标记,"我的咨询"去掉指示符
            CacheUtil.putData(Constants.spKeyForJPushFlag, false);
            IntentParam intentParam = new IntentParam();
            // Marks the launch with the push request code under the "from" key.
            intentParam.putExtra("from", StartActivityCode.RequestFromJPush);
            // NEW_TASK is needed because a receiver's context is not an Activity, and CLEAR_TOP
            // reuses an existing instance of the target by removing the activities above it.
            intentParam.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            IntentUtil.launch(context, intentParam, "com.dranenix.sdkuser.activity.MyReplyActivity");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            //cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK	在JPush SDK与极光后台进行一次富媒体交互时的回调
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            //cn.jpush.android.intent.CONNECTION	连接状态变化的广播
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            // connected is false when the extra is missing, so such a broadcast is logged as
            // disconnected.
            Log.w("JPush", "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
