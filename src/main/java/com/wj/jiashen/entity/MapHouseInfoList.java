/*
 * Serializable record of one house returned by map search. It holds eleven string fields behind
 * plain getters and setters, with no checks, defaults or conversions.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * 地图找房的房源
 */
public class MapHouseInfoList implements Serializable {
	private String ITEM_ID;
	private String ITEM_NAME;
	/**
	 * A free string code; nothing in this class limits which values it may take.
	 */
	private String ITEM_TYPE;
	private String COMMUNITY_NAME;
	/**
	 * Price, area and floor are stored as text, so this class implies no unit or number format,
	 * and any arithmetic must parse them first.
	 */
	private String ITEM_PRICE;
	private String SP_TAG;
	/**
	 * Kept in whatever text form the server sends; it is never parsed here.
	 */
	private String CREATE_DATE;
	private String ROOM_COMBO_TEXT;
	private String AREA;
	private String FLOOR;
	/**
	 * A plain URL string of the kind NetworkImageView.setImageUrl takes.
	 */
	private String PIC_URL;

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

	public String getITEM_TYPE() {
		return ITEM_TYPE;
	}

	public void setITEM_TYPE(String iTEM_TYPE) {
		ITEM_TYPE = iTEM_TYPE;
	}

	public String getCOMMUNITY_NAME() {
		return COMMUNITY_NAME;
	}

	public void setCOMMUNITY_NAME(String cOMMUNITY_NAME) {
		COMMUNITY_NAME = cOMMUNITY_NAME;
	}

	public String getITEM_PRICE() {
		return ITEM_PRICE;
	}

	public void setITEM_PRICE(String iTEM_PRICE) {
		ITEM_PRICE = iTEM_PRICE;
	}

	public String getSP_TAG() {
		return SP_TAG;
	}

	public void setSP_TAG(String sP_TAG) {
		SP_TAG = sP_TAG;
	}

	public String getCREATE_DATE() {
		return CREATE_DATE;
	}

	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}

	public String getROOM_COMBO_TEXT() {
		return ROOM_COMBO_TEXT;
	}

	public void setROOM_COMBO_TEXT(String rOOM_COMBO_TEXT) {
		ROOM_COMBO_TEXT = rOOM_COMBO_TEXT;
	}

	public String getAREA() {
		return AREA;
	}

	public void setAREA(String aREA) {
		AREA = aREA;
	}

	public String getFLOOR() {
		return FLOOR;
	}

	public void setFLOOR(String fLOOR) {
		FLOOR = fLOOR;
	}

	public String getPIC_URL() {
		return PIC_URL;
	}

	public void setPIC_URL(String pIC_URL) {
		PIC_URL = pIC_URL;
	}

}
