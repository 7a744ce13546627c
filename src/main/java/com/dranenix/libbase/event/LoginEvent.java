/*
 * Carries one login flag to whoever receives the event; the flag is set at construction and can be
 * changed through its setter.
 */
package com.dranenix.libbase.event;

public class LoginEvent {

    boolean logined;

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public LoginEvent(boolean logined){
        this.logined = logined;
    }
}
