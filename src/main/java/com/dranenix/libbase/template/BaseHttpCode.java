/*
 * Holds shared result codes; NOTCONN marks a request made without network.
 */
package com.dranenix.libbase.template;

public class BaseHttpCode {
    /**
     * 无网络
     */
    public static final int NOTCONN=-111;
}
