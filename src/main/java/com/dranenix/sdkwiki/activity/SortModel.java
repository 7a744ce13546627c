/*
 * Plain holder for a display name and the pinyin first letters used to sort it, with getters and
 * setters and no logic.
 */
package com.dranenix.sdkwiki.activity;

public class SortModel {
	
	private String name;   //名称
	private String sortLetters;  //显示数据拼音的首字母
	

	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
