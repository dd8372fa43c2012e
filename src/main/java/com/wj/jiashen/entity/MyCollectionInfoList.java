/*
 * Holds one entry of a user's collection as a flat, mutable bean of String fields, each behind a
 * plain getter and setter with no validation, conversion or default. Every value is kept as text,
 * including price, floor, area and dates, so any arithmetic, comparison or date handling happens
 * in the caller after parsing. FAV_ID and FAV_TIME describe the collection record itself, while
 * the other fields describe the collected item. The class requires no call order, and any field
 * that is never set reads back as null.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

public class MyCollectionInfoList implements Serializable {
	private String ITEM_ID;
	private String ITEM_NAME;
	private String COMMUNITY_ID;
	private String COMMUNITY_NAME;
	private String AREA_ID;
	private String AREA_NAME;
	/**
	 * ROOM_COMBO and ROOM_COMBO_TEXT are stored separately, and nothing here derives the text from
	 * the code. Whoever fills the bean must set both, and the same holds for the ITEM_TYPE and
	 * DECORATION pairs below.
	 */
	private String ROOM_COMBO;
	private String ROOM_COMBO_TEXT;
	private String ITEM_TYPE;
	private String ITEM_TYPE_TEXT;
	private String FLOOR;
	private String AREA;
	private String ADDRESS;
	private String DECORATION;
	private String DECORATION_TEXT;
	private String USER_ID;
	private String CONTRACT_NO;
	private String ITEM_DESC;
	private String CREATE_DATE;
	private String ITEM_STATUS;
	private String SP_TAG;
	/**
	 * PARA1 through PARA5 are untyped extra slots. The class gives them no meaning, so their
	 * content is fixed only by the code that sets and reads them.
	 */
	private String PARA1;
	private String PARA2;
	private String PARA3;
	private String PARA4;
	private String PARA5;
	/**
	 * Price is named ITEM_PRICE here, while RecommendHouseInfoList calls its price field PRICE.
	 * Code that copies between the two types must map this field by hand.
	 */
	private String ITEM_PRICE;
	private String PIC_URL;
	private String MEDIA_TYPE;
	private String FORMAL;
	private String FAV_ID;// 收藏id
	private String FAV_TIME;// 收藏时间

	/**
	 * Each setter parameter differs from its field only in the case of its first letter. That
	 * difference is what lets the bare assignment reach the field rather than the parameter.
	 */
	public String getFAV_ID() {
		return FAV_ID;
	}

	/**
	 * If a parameter were renamed to exactly the field name, the assignment would become a
	 * self-assignment and leave FAV_ID unchanged.
	 */
	public void setFAV_ID(String fAV_ID) {
		FAV_ID = fAV_ID;
	}

	public String getFAV_TIME() {
		return FAV_TIME;
	}

	public void setFAV_TIME(String fAV_TIME) {
		FAV_TIME = fAV_TIME;
	}

	public String getITEM_ID() {
		return ITEM_ID;
	}

	public void setITEM_ID(String iTEM_ID) {
		ITEM_ID = iTEM_ID;
	}

	public String getITEM_NAME() {
		return ITEM_NAME;
	}

	public void setITEM_NAME(String iTEM_NAME) {
		ITEM_NAME = iTEM_NAME;
	}

	public String getCOMMUNITY_ID() {
		return COMMUNITY_ID;
	}

	public void setCOMMUNITY_ID(String cOMMUNITY_ID) {
		COMMUNITY_ID = cOMMUNITY_ID;
	}

	public String getCOMMUNITY_NAME() {
		return COMMUNITY_NAME;
	}

	public void setCOMMUNITY_NAME(String cOMMUNITY_NAME) {
		COMMUNITY_NAME = cOMMUNITY_NAME;
	}

	public String getAREA_ID() {
		return AREA_ID;
	}

	public void setAREA_ID(String aREA_ID) {
		AREA_ID = aREA_ID;
	}

	public String getAREA_NAME() {
		return AREA_NAME;
	}

	public void setAREA_NAME(String aREA_NAME) {
		AREA_NAME = aREA_NAME;
	}

	public String getROOM_COMBO() {
		return ROOM_COMBO;
	}

	public void setROOM_COMBO(String rOOM_COMBO) {
		ROOM_COMBO = rOOM_COMBO;
	}

	public String getROOM_COMBO_TEXT() {
		return ROOM_COMBO_TEXT;
	}

	public void setROOM_COMBO_TEXT(String rOOM_COMBO_TEXT) {
		ROOM_COMBO_TEXT = rOOM_COMBO_TEXT;
	}

	public String getITEM_TYPE() {
		return ITEM_TYPE;
	}

	public void setITEM_TYPE(String iTEM_TYPE) {
		ITEM_TYPE = iTEM_TYPE;
	}

	public String getITEM_TYPE_TEXT() {
		return ITEM_TYPE_TEXT;
	}

	public void setITEM_TYPE_TEXT(String iTEM_TYPE_TEXT) {
		ITEM_TYPE_TEXT = iTEM_TYPE_TEXT;
	}

	public String getFLOOR() {
		return FLOOR;
	}

	public void setFLOOR(String fLOOR) {
		FLOOR = fLOOR;
	}

	public String getAREA() {
		return AREA;
	}

	public void setAREA(String aREA) {
		AREA = aREA;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getDECORATION() {
		return DECORATION;
	}

	public void setDECORATION(String dECORATION) {
		DECORATION = dECORATION;
	}

	public String getDECORATION_TEXT() {
		return DECORATION_TEXT;
	}

	public void setDECORATION_TEXT(String dECORATION_TEXT) {
		DECORATION_TEXT = dECORATION_TEXT;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

	public String getCONTRACT_NO() {
		return CONTRACT_NO;
	}

	public void setCONTRACT_NO(String cONTRACT_NO) {
		CONTRACT_NO = cONTRACT_NO;
	}

	public String getITEM_DESC() {
		return ITEM_DESC;
	}

	public void setITEM_DESC(String iTEM_DESC) {
		ITEM_DESC = iTEM_DESC;
	}

	public String getCREATE_DATE() {
		return CREATE_DATE;
	}

	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}

	public String getITEM_STATUS() {
		return ITEM_STATUS;
	}

	public void setITEM_STATUS(String iTEM_STATUS) {
		ITEM_STATUS = iTEM_STATUS;
	}

	public String getSP_TAG() {
		return SP_TAG;
	}

	public void setSP_TAG(String sP_TAG) {
		SP_TAG = sP_TAG;
	}

	public String getPARA1() {
		return PARA1;
	}

	public void setPARA1(String pARA1) {
		PARA1 = pARA1;
	}

	public String getPARA2() {
		return PARA2;
	}

	public void setPARA2(String pARA2) {
		PARA2 = pARA2;
	}

	public String getPARA3() {
		return PARA3;
	}

	public void setPARA3(String pARA3) {
		PARA3 = pARA3;
	}

	public String getPARA4() {
		return PARA4;
	}

	public void setPARA4(String pARA4) {
		PARA4 = pARA4;
	}

	public String getPARA5() {
		return PARA5;
	}

	public void setPARA5(String pARA5) {
		PARA5 = pARA5;
	}

	public String getITEM_PRICE() {
		return ITEM_PRICE;
	}

	public void setITEM_PRICE(String iTEM_PRICE) {
		ITEM_PRICE = iTEM_PRICE;
	}

	public String getPIC_URL() {
		return PIC_URL;
	}

	public void setPIC_URL(String pIC_URL) {
		PIC_URL = pIC_URL;
	}

	public String getMEDIA_TYPE() {
		return MEDIA_TYPE;
	}

	public void setMEDIA_TYPE(String mEDIA_TYPE) {
		MEDIA_TYPE = mEDIA_TYPE;
	}

	public String getFORMAL() {
		return FORMAL;
	}

	public void setFORMAL(String fORMAL) {
		FORMAL = fORMAL;
	}

}
