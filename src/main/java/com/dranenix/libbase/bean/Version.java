package com.dranenix.libbase.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * The latest version the server knows: flag is true when the app already has it; updateType "1"
 * is an optional update, "0" a forced one.
 */
public class Version extends BaseBean {

    /**
     * true means no update is needed.
     */
    private boolean flag;
    /**
     * Compared as text: "1" is optional and "0" is forced.
     */
    private String updateType;
    private String versionNo;
    private String updateContent;
    /**
     * The address the update package is fetched from.
     */
    private String downloadUrl;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
