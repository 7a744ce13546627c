/*
 * Holds the user's fields as plain strings, each written and read only through its own setter and
 * getter, with no checks or conversions; a field never set stays null. It extends BaseBean, so its
 * class can be passed wherever a Class of BaseBean is taken, such as a request handler's bean
 * class.
 */
package com.dranenix.libbase.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * The signed-in user as the server answers it at login, and as the session keeps it.
 */
public class UserBean extends BaseBean {

    private String userId;
    private String token;
    private String account;
    private String nickname;
    private String avatar;
    /**
     * Birthday and sex stay text exactly as received; nothing here parses them into dates or
     * codes.
     */
    private String birthday;
    private String sex;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
