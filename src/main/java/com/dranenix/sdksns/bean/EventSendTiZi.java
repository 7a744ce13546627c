/*
 * Holds a single private int code field, with no accessors.
 */
package com.dranenix.sdksns.bean;

public class EventSendTiZi {

    private int code;


}
