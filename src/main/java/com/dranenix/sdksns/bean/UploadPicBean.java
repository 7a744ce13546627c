/*
 * Pairs a picture's local file path with its http address, both plain strings behind getters and
 * setters.
 */
package com.dranenix.sdksns.bean;

public class UploadPicBean {

  private String  filePath;// 本地图片地址

    private String httpUrl;// 图片 http 地址

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }
}
