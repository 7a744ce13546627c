/*
 * Plain data holder for one drug entry in encyclopedia search results, with a getter and setter
 * per field and no logic or validation linking the fields.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * 百科搜索结果
 * 
 */
public class WikiDrugBean extends BaseBean {

	/**
	 * Text fields default to null and stay null until their setters run. Nothing here checks or
	 * trims them.
	 */
	private String adverseReaction;
	private String attentionMatters;
	private String commonName;
	private String drugComponent;
	private String approvalNumber;// 生产批准号
	private String drugTraits;
	private String h5Url;
	private int id;
	/**
	 * The images are kept twice, as an array and as a single string. The two are set
	 * independently, so one can be filled while the other stays null.
	 */
	private String[] imgUrlArr;
	private String imgUrls;
	private String interActions;
	private String listImgUrl;
	private String mainFunction;
	private String packageSpecifications;
	/**
	 * Both prices are doubles that default to 0.0, so an unset price cannot be told apart from a
	 * price of zero.
	 */
	private double price;
	private String productName;
	/**
	 * The SKU number is separate from id. Both are ints that default to 0.
	 */
	private int skuId;
	private double skuMarketPrice;
	private String useMethod;
	private String useTabu;

	public String getAdverseReaction() {
		return adverseReaction;
	}

	public void setAdverseReaction(String adverseReaction) {
		this.adverseReaction = adverseReaction;
	}

	public String getAttentionMatters() {
		return attentionMatters;
	}

	public void setAttentionMatters(String attentionMatters) {
		this.attentionMatters = attentionMatters;
	}

	public String getCommonName() {
		return commonName;
	}

	public void setCommonName(String commonName) {
		this.commonName = commonName;
	}

	public String getDrugComponent() {
		return drugComponent;
	}

	public void setDrugComponent(String drugComponent) {
		this.drugComponent = drugComponent;
	}

	public String getDrugTraits() {
		return drugTraits;
	}

	public void setDrugTraits(String drugTraits) {
		this.drugTraits = drugTraits;
	}

	/**
	 * Returns the page address exactly as it was set, with no check of its form.
	 */
	public String getH5Url() {
		return h5Url;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the stored array itself, so element changes made by the caller alter this bean.
	 */
	public String[] getImgUrlArr() {
		return imgUrlArr;
	}

	/**
	 * Keeps the caller's array rather than a copy.
	 */
	public void setImgUrlArr(String[] imgUrlArr) {
		this.imgUrlArr = imgUrlArr;
	}

	public String getImgUrls() {
		return imgUrls;
	}

	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}

	public String getInterActions() {
		return interActions;
	}

	public void setInterActions(String interActions) {
		this.interActions = interActions;
	}

	public String getListImgUrl() {
		return listImgUrl;
	}

	public void setListImgUrl(String listImgUrl) {
		this.listImgUrl = listImgUrl;
	}

	public String getMainFunction() {
		return mainFunction;
	}

	public void setMainFunction(String mainFunction) {
		this.mainFunction = mainFunction;
	}

	public String getPackageSpecifications() {
		return packageSpecifications;
	}

	public void setPackageSpecifications(String packageSpecifications) {
		this.packageSpecifications = packageSpecifications;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}

	public double getSkuMarketPrice() {
		return skuMarketPrice;
	}

	public void setSkuMarketPrice(double skuMarketPrice) {
		this.skuMarketPrice = skuMarketPrice;
	}

	public String getUseMethod() {
		return useMethod;
	}

	public void setUseMethod(String useMethod) {
		this.useMethod = useMethod;
	}

	public String getUseTabu() {
		return useTabu;
	}

	public void setUseTabu(String useTabu) {
		this.useTabu = useTabu;
	}

	public String getApprovalNumber() {
		return approvalNumber;
	}

	public void setApprovalNumber(String approvalNumber) {
		this.approvalNumber = approvalNumber;
	}

}
