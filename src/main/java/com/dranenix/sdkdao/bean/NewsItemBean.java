/*
 * Serializable news record whose public fields are read and written directly, with no accessors;
 * it has the same fields as NewsItemInfo except rownum.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.io.Serializable;

public class NewsItemBean extends BaseBean implements Serializable {

   public String content;// 内容
   public int yn;
   public int sort;
   public String utime;
   public String keyword;
   public int plateId;
   public String ctime;
   public String rundown;// 简述
   public String title;// 中国公民享受国家规定的带薪年休假
   public int orationId;
   public int id;
   public String imgUrl;// 图片
   public String files_url_prefix;
}
