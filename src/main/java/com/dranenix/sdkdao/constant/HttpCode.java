/*
 * Adds a server-error code of -2 and a success code of 1 to those inherited from BaseHttpCode.
 */
package com.dranenix.sdkdao.constant;

import com.dranenix.libbase.template.BaseHttpCode;

public class HttpCode extends BaseHttpCode {

    /**
     * 服务器内部异常
     */
    public static final int SERVER_ERROR = -2;
    /**
     * 返回成功
     */
    public static final int SUCCESS = 1;
}
