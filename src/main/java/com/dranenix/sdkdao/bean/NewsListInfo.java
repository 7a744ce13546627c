/*
 * Serializable response holding a list of NewsItemInfo entries in orations, together with a
 * files_url_prefix string.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsListInfo extends BaseBean implements Serializable {

   public ArrayList<NewsItemInfo> orations;
   public String files_url_prefix;
}
