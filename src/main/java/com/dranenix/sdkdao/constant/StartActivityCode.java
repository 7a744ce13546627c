/*
 * Request and result codes for startActivityForResult and onActivityResult, kept distinct as 111
 * to 113.
 */
package com.dranenix.sdkdao.constant;

public class StartActivityCode {
    /**
     * 编辑资料请求完善信息
     */
    public static final int RequestComplete = 111;
    /**
     * 编辑资料返回完善信息的数据
     */
    public static final int ResultComplete = 112;
    /**
     * 来自极光推送的消息
     */
    public static final int RequestFromJPush = 113;
}
