/*
 * Holds search-page data: recommended drugs, navigation articles, hot-word strings and hot-word
 * columns, each a list that is set and read by reference.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.ArrayList;

/**
 * 搜索热词Bean
 * 
 */
public class WikiHotWordsBean extends BaseBean {

	/**
	 * 推荐的药品
	 */
	private ArrayList<WikiDrugBean> recommendDrugs;
	/**
	 * 用药导航
	 */
	private ArrayList<NewsItemInfo> orations;
	/**
	 * Hot words are plain strings, while columns hold HotWordInfo objects.
	 */
	private ArrayList<String> hotWords;
	private ArrayList<HotWordInfo> columns;

	public ArrayList<WikiDrugBean> getRecommendDrugs() {
		return recommendDrugs;
	}

	public void setRecommendDrugs(ArrayList<WikiDrugBean> recommendDrugs) {
		this.recommendDrugs = recommendDrugs;
	}

	public ArrayList<NewsItemInfo> getOrations() {
		return orations;
	}

	public void setOrations(ArrayList<NewsItemInfo> orations) {
		this.orations = orations;
	}

	public ArrayList<String> getHotWords() {
		return hotWords;
	}

	public void setHotWords(ArrayList<String> hotWords) {
		this.hotWords = hotWords;
	}

	public ArrayList<HotWordInfo> getColumns() {
		return columns;
	}

	public void setColumns(ArrayList<HotWordInfo> columns) {
		this.columns = columns;
	}

	/**
	 * The text covers orations, hotWords and columns but leaves out recommendDrugs. Each list
	 * prints through its own toString, or as null when unset.
	 */
	@Override
	public String toString() {
		return "WikiHotWordsBean{" + "orations=" + orations + ", hotWords=" + hotWords + ", columns=" + columns + '}';
	}
}
