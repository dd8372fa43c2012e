/*
 * Holds one house entry as String-only fields with direct getters and setters, no checks and no
 * conversions. SeeHouseAgendaDescInfo also uses this type for its house list, so adding, removing
 * or renaming a field here changes both the recommendation list and the viewing-schedule detail.
 * Floor, area and price stay text, so sorting or comparing them as numbers needs parsing first.
 * Unset fields read as null.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * 推荐房源
 */
public class RecommendHouseInfoList implements Serializable {
	private String ITEM_NAME;// 标题
	private String COMMUNITY_NAME;// 名称
	private String ITEM_ID;// ID
	private String FLOOR;// 楼层
	private String ROOM_COMBO;// 户型
	private String MEDIA_TYPE;
	private String AREA;// 面积
	/**
	 * PRICE has no unit and no comment; the bean stores whatever text it is given.
	 * MyCollectionInfoList names its price field ITEM_PRICE instead, so code moving data between
	 * the two must map it explicitly.
	 */
	private String PRICE;
	private String AREA_NAME;// 所在区域
	private String ADDRESS;// 地址
	private String CREATE_DATE;// 创建日期
	private String ITEM_TYPE;// 物业类型
	private String PIC_URL;// 图片
	private String SP_TAG;// 特色标签
	private String FORMAL;// 住宅类型

	public String getITEM_NAME() {
		return ITEM_NAME;
	}

	public void setITEM_NAME(String iTEM_NAME) {
		ITEM_NAME = iTEM_NAME;
	}

	public String getCOMMUNITY_NAME() {
		return COMMUNITY_NAME;
	}

	public void setCOMMUNITY_NAME(String cOMMUNITY_NAME) {
		COMMUNITY_NAME = cOMMUNITY_NAME;
	}

	public String getITEM_ID() {
		return ITEM_ID;
	}

	public void setITEM_ID(String iTEM_ID) {
		ITEM_ID = iTEM_ID;
	}

	public String getFLOOR() {
		return FLOOR;
	}

	public void setFLOOR(String fLOOR) {
		FLOOR = fLOOR;
	}

	public String getROOM_COMBO() {
		return ROOM_COMBO;
	}

	public void setROOM_COMBO(String rOOM_COMBO) {
		ROOM_COMBO = rOOM_COMBO;
	}

	public String getMEDIA_TYPE() {
		return MEDIA_TYPE;
	}

	public void setMEDIA_TYPE(String mEDIA_TYPE) {
		MEDIA_TYPE = mEDIA_TYPE;
	}

	public String getAREA() {
		return AREA;
	}

	public void setAREA(String aREA) {
		AREA = aREA;
	}

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public String getAREA_NAME() {
		return AREA_NAME;
	}

	public void setAREA_NAME(String aREA_NAME) {
		AREA_NAME = aREA_NAME;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getCREATE_DATE() {
		return CREATE_DATE;
	}

	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}

	public String getITEM_TYPE() {
		return ITEM_TYPE;
	}

	public void setITEM_TYPE(String iTEM_TYPE) {
		ITEM_TYPE = iTEM_TYPE;
	}

	public String getPIC_URL() {
		return PIC_URL;
	}

	public void setPIC_URL(String pIC_URL) {
		PIC_URL = pIC_URL;
	}

	public String getSP_TAG() {
		return SP_TAG;
	}

	public void setSP_TAG(String sP_TAG) {
		SP_TAG = sP_TAG;
	}

	public String getFORMAL() {
		return FORMAL;
	}

	public void setFORMAL(String fORMAL) {
		FORMAL = fORMAL;
	}

}
