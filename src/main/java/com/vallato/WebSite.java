/*
 * Holds one site's record as plain get/set properties: its name, address, service details, phone,
 * level and type codes, image strings and coordinates. It is Serializable so screens can pass it
 * in intent extras, as SiteList and SiteDetail do under the key "site".
 */
package com.vallato;

import java.io.Serializable;

public class WebSite implements Serializable {

	/**
	 * Every field is a String or a boxed number, so each one may be null; nothing here checks
	 * values or formats.
	 */
	private String    id;
	private String    name;//名称
	private String    districtCodeId;//区县ID
	private String    placeCodeId;//乡镇
	private String    address;//地址
    private String    assistAdd;
    //辅助地址
    private String    serviceContent;
    //服务内容
    private String    contraceptive;
    //避孕节育措施
    private String    provideType;
    //提供类型
    private String    workTime;
    //工作时间
    private String    tel;
    //联系电话
    private Integer   siteLevelId;
	//站点级别ID
    private Integer   siteTypeId;
    //站点类型ID
    private String 	  image;
    //站点Logo
    private String 	  image2;
    //站点其余图片
    private Double 	  lon;
    //经度
    private Double 	  lat;
    //纬度
  
	public WebSite() {
		// The no-argument constructor leaves every field null; callers fill it in through the
		// setters.
		super();

	}

	/**
	 * Sets every field except image2, which stays null until setImage2 is called.
	 */
	public WebSite(String id, String name, String districtCodeId,
			String placeCodeId, String address, String assistAdd,
			String serviceContent, String contraceptive, String provideType,
			String workTime, String tel, Integer siteLevelId,
			Integer siteTypeId, String image, Double lon, Double lat) {
		super();
		this.id = id;
		this.name = name;
		this.districtCodeId = districtCodeId;
		this.placeCodeId = placeCodeId;
		this.address = address;
		this.assistAdd = assistAdd;
		this.serviceContent = serviceContent;
		this.contraceptive = contraceptive;
		this.provideType = provideType;
		this.workTime = workTime;
		this.tel = tel;
		this.siteLevelId = siteLevelId;
		this.siteTypeId = siteTypeId;
		this.image = image;
		this.lon = lon;
		this.lat = lat;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDistrictCodeId() {
		return districtCodeId;
	}

	public void setDistrictCodeId(String districtCodeId) {
		this.districtCodeId = districtCodeId;
	}

	public String getPlaceCodeId() {
		return placeCodeId;
	}

	public void setPlaceCodeId(String placeCodeId) {
		this.placeCodeId = placeCodeId;
	}



	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAssistAdd() {
		return assistAdd;
	}

	public void setAssistAdd(String assistAdd) {
		this.assistAdd = assistAdd;
	}

	public String getServiceContent() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public String getContraceptive() {
		return contraceptive;
	}

	public void setContraceptive(String contraceptive) {
		this.contraceptive = contraceptive;
	}

	public String getProvideType() {
		return provideType;
	}

	public void setProvideType(String provideType) {
		this.provideType = provideType;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	/**
	 * SiteList shows this value as the second line of each row.
	 */
	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * Returned boxed; SiteList compares it with 0 and 1, which unboxes it, so a null value fails
	 * there.
	 */
	public Integer getSiteLevelId() {
		return siteLevelId;
	}

	/**
	 * Only levels 0 and 1 get their own list icon; every other level shares the third icon.
	 */
	public void setSiteLevelId(Integer siteLevelId) {
		this.siteLevelId = siteLevelId;
	}

	public Integer getSiteTypeId() {
		return siteTypeId;
	}

	public void setSiteTypeId(Integer siteTypeId) {
		this.siteTypeId = siteTypeId;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public Double getLon() {
		return lon;
	}

	/**
	 * No range check is made: any double, or null, is stored as given, and the same holds for
	 * setLat.
	 */
	public void setLon(Double lon) {
		this.lon = lon;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}


}
