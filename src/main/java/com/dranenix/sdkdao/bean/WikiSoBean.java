/*
 * Search response holding two separate WikiCitiaoBean lists, recommend and searchResult, each with
 * its own accessors; both lists stay null until set.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.List;

public class WikiSoBean extends BaseBean{

	private List<WikiCitiaoBean> recommend;

	private List<WikiCitiaoBean> searchResult;

	public List<WikiCitiaoBean> getRecommend() {
		return recommend;
	}

	public void setRecommend(List<WikiCitiaoBean> recommend) {
		this.recommend = recommend;
	}

	public List<WikiCitiaoBean> getSearchResult() {
		return searchResult;
	}

	public void setSearchResult(List<WikiCitiaoBean> searchResult) {
		this.searchResult = searchResult;
	}
}
