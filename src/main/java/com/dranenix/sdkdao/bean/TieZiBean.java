/*
 * Post record extending BaseBean whose accessors change several of the values they return. When
 * style is 1, the user name and image URL getters return fixed strings instead of the stored
 * fields. The image list getter splits a comma-separated string and puts imgPath in front of
 * relative entries. ctime is reformatted through DateUtil on every read. Nullable Integer counters
 * read as 0 when unset, and getComment, getTop and getClassic also store that 0 back into the
 * field.
 */
package com.dranenix.sdkdao.bean;

import android.text.TextUtils;

import com.dranenix.libbase.template.BaseBean;
import com.dranenix.libbase.utils.DateUtil;
import com.dranenix.libbase.utils.Log;

public class TieZiBean extends BaseBean {


    private String id;
    private String circleId;
    private Integer classic;
    private String ctime;//          2016-06-17 10:18:55
    private String imgUrl;//         http://www.qq.com/ffff.jpg
    private String imgUrls;//         http://www.qq.com/ffff.jpg,http://www.qq.com/ffff2.jpg
    private String imgPath;//         http://www.qq.com/
    private int isRemen;
    private String title;//           测试standard-foll-template接口
    private Integer praise;//       123
    private String userName;//       中国人
    private Integer comment;
    private String content;//        代码含义：text-当前需要插入的文本； image-当前需要插入的图片数据
    private String utime;//          2016-06-17 16:00:01

    private String userId;//         979
    private Integer top;
    private int style;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Logs the id through the project Log on every call, so reads in loops or list adapters each
     * write a line.
     */
    public String getId() {
        Log.d("tieziId " + id);
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String[] getImgUrlList() {
        String imgs[];
        if (TextUtils.isEmpty(imgUrls)) {
            imgs = new String[]{};
        } else {
            imgs = imgUrls.split(",");
            for (int i = 0; i < imgs.length; i++) {
                // An entry that contains "http" anywhere is kept as it is; every other entry is
                // treated as relative to imgPath.
                if (!imgs[i].contains("http")) {
                    imgs[i] = imgPath + imgs[i];
                }
            }
        }

        return imgs;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
     * This Integer overload can store null, which getPraise reads as 0; setPraise(int) stores a
     * boxed value, and a literal null argument resolves to this overload.
     */
    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public int getIsRemen() {
        return isRemen;
    }

    public void setIsRemen(int isRemen) {
        this.isRemen = isRemen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike getPraise, this writes 0 back into comment when it is null, so the field is no longer
     * null after the first read.
     */
    public int getComment() {
        if (comment == null) {
            comment = 0;
        }
        return comment;
    }


    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // For style 1 the fixed name is returned whatever userName holds; every other style
        // returns the stored value, which may be null.
        if (style == 1) {

            return "秘兔";
        }
        return userName;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The stored ctime keeps the raw string it was given; only the returned value passes through
     * DateUtil.getStrByDate, on each call.
     */
    public String getCtime() {
        return DateUtil.getStrByDate(ctime);
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getImgUrl() {
        // Style 1 returns a fixed string here, matching the special case in getUserName.
        if (style == 1) {

            return "123";
        }
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    /**
     * A null praise reads as 0 without changing the field.
     */
    public int getPraise() {
        return praise == null ? 0 : praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getContent() {
        return content;
    }


    public void setContent(String content) {
        this.content = content;

    }

    /**
     * Returns an Integer that is never null after this runs, because a null top is replaced and
     * stored as 0.
     */
    public Integer getTop() {
        if (top == null) {
            top = 0;

        }
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    /**
     * Works like getTop: a null classic is set to 0 and kept.
     */
    public Integer getClassic() {
        if (classic == null) {
            classic = 0;

        }
        return classic;
    }

    public void setClassic(Integer classic) {
        this.classic = classic;
    }
}
