/*
 * Data holder for one diagnosis node: a node type, a flag, a list of terms, highlighted item
 * descriptions and tip texts, each with a plain getter and setter.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseBean extends BaseBean {

	private int nodeType;
	private boolean flag;
	/**
	 * Setters store the given list references as they are, so later changes by the caller show
	 * through the getters, and unset lists read as null.
	 */
	private ArrayList<String> disease;
	private List<DesListEntity> desList;
	private List<TipsBean> tipsList;

	/**
	 * @param nodeType
	 *            问题选项类型
	 */
	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}

	/**
	 * @param flag
	 *            是否是选项节点
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * 医学术语
	 * 
	 * @param disease
	 */
	public void setDisease(ArrayList<String> disease) {
		this.disease = disease;
	}

	/**
	 * 高亮Item 的 描述
	 * 
	 * @param desList
	 */
	public void setDesList(List<DesListEntity> desList) {
		this.desList = desList;
	}

	/**
	 * 底部TextView文字
	 * 
	 * @param tipsList
	 */
	public void setTipsList(List<TipsBean> tipsList) {
		this.tipsList = tipsList;
	}

	public int getNodeType() {
		return nodeType;
	}

	public boolean isFlag() {
		return flag;
	}

	public ArrayList<String> getDisease() {
		return disease;
	}

	public List<DesListEntity> getDesList() {
		return desList;
	}

	public List<TipsBean> getTipsList() {
		return tipsList;
	}

	/**
	 * One described entry, pairing a record number with its text. id defaults to 0 and description
	 * to null until they are set.
	 */
	public static class DesListEntity {
		private int id; // 记录序号
		private String description; // 描述

		public void setId(int id) {
			this.id = id;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public int getId() {
			return id;
		}

		public String getDescription() {
			return description;
		}
	}
}
