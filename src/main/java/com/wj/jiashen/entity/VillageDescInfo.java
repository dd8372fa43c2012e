/*
 * Carries the details of one community as plain strings, from name, type and location to prices,
 * areas, dates and counts, plus lists of its pictures and items, on top of whatever ResBaseInfo
 * adds. Every field has a getter and setter that store and return it unchanged, with no parsing,
 * checking or defaulting, so an unset field reads as null. Values that look numeric, such as
 * coordinates, prices and rates, stay text and callers convert them. Because the class is
 * Serializable, Java serialization of an instance succeeds only if the elements put in both lists
 * are serializable too.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

public class VillageDescInfo extends ResBaseInfo implements Serializable{// 小区详情
	
	/**
	 * A reflective mapper such as the default Gson in MyHttpResponseHandler matches JSON keys to
	 * these uppercase names exactly, so this field is filled only from a key spelled
	 * COMMUNITY_NAME.
	 */
	private String COMMUNITY_NAME; // 小区名
	private String COMMUNITY_ID ; // 小区ID
	private String COMMUNITY_DESC; // 小区描述
	private String COMMUNITY_TYPE; // 类型

	private String AREA_NAME; // 区域
	/**
	 * Kept as text: a caller needing a number must parse it, for example Double.parseDouble on
	 * 31.23, and must handle null or non-numeric text itself.
	 */
	private String LATITUDE; // 纬度
	private String LONGITUDE; // 经度
	private String ROAD; // 道路
	private String DEVELOPER; // 开发商
	private String ADDRESS; // 地址
	private String PM_PRICE; // 价格
	private String ITEM_COUNT; // 在售房源数量
	private String AREA; // 占地面积
	private String BUILD_AREA; // 建筑面积
	private String BUILD_YEAR; // 建成年代
	private String CHECKIN_DATE; // 入住时间
	private String GREEN_RATE; // 绿化率
	private String CAPACITY_RATE; // 容积率
	private String PARKING_SUM; // 停车位个数
	private String ITEM_SUM; // 房源数量
	private String CREATE_DATE; // 日期
	private String PROPERTY_PRICE; // 物业费
	private String PROPERTY_MANAGE; // 物业公司
	
	/**
	 * Both lists stay null until a setter fills them.
	 */
	private List<HouseDescPicsList> picsList ;
	private List<HouseDescItemsList> itemsList ;

	public String getCOMMUNITY_NAME() {
		return COMMUNITY_NAME;
	}

	public void setCOMMUNITY_NAME(String cOMMUNITY_NAME) {
		// No this. is needed because the parameter differs from the field in the case of its first
		// letter; giving it the field's exact name would assign the parameter to itself.
		COMMUNITY_NAME = cOMMUNITY_NAME;
	}

	public String getCOMMUNITY_ID() {
		return COMMUNITY_ID;
	}

	public void setCOMMUNITY_ID(String cOMMUNITY_ID) {
		COMMUNITY_ID = cOMMUNITY_ID;
	}

	public String getCOMMUNITY_DESC() {
		return COMMUNITY_DESC;
	}

	public void setCOMMUNITY_DESC(String cOMMUNITY_DESC) {
		COMMUNITY_DESC = cOMMUNITY_DESC;
	}

	public String getCOMMUNITY_TYPE() {
		return COMMUNITY_TYPE;
	}

	public void setCOMMUNITY_TYPE(String cOMMUNITY_TYPE) {
		COMMUNITY_TYPE = cOMMUNITY_TYPE;
	}

	public String getAREA_NAME() {
		return AREA_NAME;
	}

	public void setAREA_NAME(String aREA_NAME) {
		AREA_NAME = aREA_NAME;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}

	public String getROAD() {
		return ROAD;
	}

	public void setROAD(String rOAD) {
		ROAD = rOAD;
	}

	public String getDEVELOPER() {
		return DEVELOPER;
	}

	public void setDEVELOPER(String dEVELOPER) {
		DEVELOPER = dEVELOPER;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getPM_PRICE() {
		return PM_PRICE;
	}

	public void setPM_PRICE(String pM_PRICE) {
		PM_PRICE = pM_PRICE;
	}

	public String getITEM_COUNT() {
		return ITEM_COUNT;
	}

	public void setITEM_COUNT(String iTEM_COUNT) {
		ITEM_COUNT = iTEM_COUNT;
	}

	public String getAREA() {
		return AREA;
	}

	public void setAREA(String aREA) {
		AREA = aREA;
	}

	public String getBUILD_AREA() {
		return BUILD_AREA;
	}

	public void setBUILD_AREA(String bUILD_AREA) {
		BUILD_AREA = bUILD_AREA;
	}

	public String getBUILD_YEAR() {
		return BUILD_YEAR;
	}

	public void setBUILD_YEAR(String bUILD_YEAR) {
		BUILD_YEAR = bUILD_YEAR;
	}

	public String getCHECKIN_DATE() {
		return CHECKIN_DATE;
	}

	public void setCHECKIN_DATE(String cHECKIN_DATE) {
		CHECKIN_DATE = cHECKIN_DATE;
	}

	public String getGREEN_RATE() {
		return GREEN_RATE;
	}

	public void setGREEN_RATE(String gREEN_RATE) {
		GREEN_RATE = gREEN_RATE;
	}

	public String getCAPACITY_RATE() {
		return CAPACITY_RATE;
	}

	public void setCAPACITY_RATE(String cAPACITY_RATE) {
		CAPACITY_RATE = cAPACITY_RATE;
	}

	public String getPARKING_SUM() {
		return PARKING_SUM;
	}

	public void setPARKING_SUM(String pARKING_SUM) {
		PARKING_SUM = pARKING_SUM;
	}

	public String getITEM_SUM() {
		return ITEM_SUM;
	}

	public void setITEM_SUM(String iTEM_SUM) {
		ITEM_SUM = iTEM_SUM;
	}

	public String getCREATE_DATE() {
		return CREATE_DATE;
	}

	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}

	public String getPROPERTY_PRICE() {
		return PROPERTY_PRICE;
	}

	public void setPROPERTY_PRICE(String pROPERTY_PRICE) {
		PROPERTY_PRICE = pROPERTY_PRICE;
	}

	public String getPROPERTY_MANAGE() {
		return PROPERTY_MANAGE;
	}

	public void setPROPERTY_MANAGE(String pROPERTY_MANAGE) {
		PROPERTY_MANAGE = pROPERTY_MANAGE;
	}

	public List<HouseDescPicsList> getPicsList() {
		return picsList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to it show through
	 * getPicsList; setItemsList works the same way.
	 */
	public void setPicsList(List<HouseDescPicsList> picsList) {
		this.picsList = picsList;
	}

	public List<HouseDescItemsList> getItemsList() {
		return itemsList;
	}

	public void setItemsList(List<HouseDescItemsList> itemsList) {
		this.itemsList = itemsList;
	}
}
