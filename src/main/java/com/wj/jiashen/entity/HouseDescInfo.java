/*
 * Holds the full detail of one listing: coordinates, address parts, two prices, layout and
 * building facts, tags, appointment and favourite flags, and two nested lists, one of pictures and
 * one of extra priced items. Scalar values are Strings with one getter and setter each. The list
 * accessors store and return the same list objects the caller supplies, without copying.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the list-based response classes, this one carries a single record in its own fields
 * instead of an rspList of rows.
 */
public class HouseDescInfo extends ResBaseInfo implements Serializable {

	/*
	 *房源描述
	 */
	private String LONGITUDE; //经度
	/**
	 * Coordinates are kept as text, so a map consumer must parse both values and handle null or
	 * malformed ones itself.
	 */
	private String LATITUDE; //纬度
	private String ADDRESS; //地址
	private String ROAD; //路名
	private String AREA_NAME; //街道
	private String PM_PRICE; //使用周期月租金
	private String COMMUNITY_ID; //小区id
	private String COMMUNITY_NAME; //小区名称
	private String ITEM_NAME; //房源名称
	private String ROOM_COMBO; //房型
	private String ITEM_TYPE; //房源分类
	/**
	 * PRICE stands beside PM_PRICE; both are set separately and nothing here derives one from the
	 * other.
	 */
	private String PRICE;
	private String FLOOR; //房源楼层
	private String AREA; //房源面积
	private String DECORATION; //装潢
	private String BUILD_YEAR; //建筑年份
	private String CHECKIN_DATE; //入住时间
	private String ITEM_COUNT; //房源数量
	private String ORIENTATIONS; //朝向
	private String CREATE_DATE; //创建时间
	private String SP_TAG; //特色标签
	/**
	 * The appointment and favourite flags are strings, not booleans, so callers compare them
	 * against whatever values were stored.
	 */
	private String APP_FLAG; //预约标识
	private String FAV_FLAG; //收藏标识
	private String FORMAL; //地规
	/**
	 * Both lists stay null until their setters run, so callers should check before iterating.
	 */
	private List<HouseDescPicsList> picsList;
	private List<HouseDescItemsList> itemsList;

	/**
	 * Accessors are not in field order, but each still reads or writes exactly one field.
	 */
	public String getCOMMUNITY_NAME() {
		return COMMUNITY_NAME;
	}
	public void setCOMMUNITY_NAME(String cOMMUNITY_NAME) {
		COMMUNITY_NAME = cOMMUNITY_NAME;
	}
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public String getITEM_COUNT() {
		return ITEM_COUNT;
	}
	public void setITEM_COUNT(String iTEM_COUNT) {
		ITEM_COUNT = iTEM_COUNT;
	}
	public String getITEM_TYPE() {
		return ITEM_TYPE;
	}
	public void setITEM_TYPE(String iTEM_TYPE) {
		ITEM_TYPE = iTEM_TYPE;
	}
	public String getROOM_COMBO() {
		return ROOM_COMBO;
	}
	public void setROOM_COMBO(String rOOM_COMBO) {
		ROOM_COMBO = rOOM_COMBO;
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
	public String getAPP_FLAG() {
		return APP_FLAG;
	}
	public void setAPP_FLAG(String aPP_FLAG) {
		APP_FLAG = aPP_FLAG;
	}
	public String getFAV_FLAG() {
		return FAV_FLAG;
	}
	public void setFAV_FLAG(String fAV_FLAG) {
		FAV_FLAG = fAV_FLAG;
	}
	public String getFLOOR() {
		return FLOOR;
	}
	public void setFLOOR(String fLOOR) {
		FLOOR = fLOOR;
	}
	public String getPM_PRICE() {
		return PM_PRICE;
	}
	public void setPM_PRICE(String pM_PRICE) {
		PM_PRICE = pM_PRICE;
	}
	public String getORIENTATIONS() {
		return ORIENTATIONS;
	}
	public void setORIENTATIONS(String oRIENTATIONS) {
		ORIENTATIONS = oRIENTATIONS;
	}
	public String getAREA() {
		return AREA;
	}
	public void setAREA(String aREA) {
		AREA = aREA;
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
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getCOMMUNITY_ID() {
		return COMMUNITY_ID;
	}
	public void setCOMMUNITY_ID(String cOMMUNITY_ID) {
		COMMUNITY_ID = cOMMUNITY_ID;
	}
	public String getDECORATION() {
		return DECORATION;
	}
	public void setDECORATION(String dECORATION) {
		DECORATION = dECORATION;
	}
	public String getAREA_NAME() {
		return AREA_NAME;
	}
	public void setAREA_NAME(String aREA_NAME) {
		AREA_NAME = aREA_NAME;
	}
	public String getROAD() {
		return ROAD;
	}
	public void setROAD(String rOAD) {
		ROAD = rOAD;
	}
	public String getCREATE_DATE() {
		return CREATE_DATE;
	}
	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}
	public String getSP_TAG() {
		return SP_TAG;
	}
	public void setSP_TAG(String sP_TAG) {
		SP_TAG = sP_TAG;
	}
	/**
	 * Returns the live list, so adding or removing pictures through it changes this object.
	 */
	public List<HouseDescPicsList> getPicsList() {
		return picsList;
	}
	public void setPicsList(List<HouseDescPicsList> picsList) {
		this.picsList = picsList;
	}
	public List<HouseDescItemsList> getItemsList() {
		return itemsList;
	}
	/**
	 * Stores the caller's list itself; later changes the caller makes to that list show up here.
	 */
	public void setItemsList(List<HouseDescItemsList> itemsList) {
		this.itemsList = itemsList;
	}
	public String getFORMAL() {
		return FORMAL;
	}
	public void setFORMAL(String fORMAL) {
		FORMAL = fORMAL;
	}
	public String getITEM_NAME() {
		return ITEM_NAME;
	}
	public void setITEM_NAME(String iTEM_NAME) {
		ITEM_NAME = iTEM_NAME;
	}



}
