/*
 * Wraps the list of drug entries returned by an encyclopedia search. The list is null until it is
 * set.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.List;

/**
 * 百科搜索结果
 * 
 */
public class WikiDrugSoBean extends BaseBean {

	private List<WikiDrugBean> result;

	public List<WikiDrugBean> getResult() {
		return result;
	}

	public void setResult(List<WikiDrugBean> result) {
		this.result = result;
	}

}
