/*
 * Holds one appointment row, pairing the appointment's own id, state, flag and update time with a
 * full copy of the listing it refers to. That copy runs from location and layout through to fee
 * settings, price and one picture. Every value is a String, and each getter or setter reads or
 * writes exactly one field with no check, trimming or conversion, so null and empty values pass
 * through unchanged.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * Each instance is one element of the rspList in AppointmentHouseInfo; it keeps no link back to
 * that wrapper and shares no state with other rows.
 */
public class AppointmentHouseInfoList implements Serializable {

	/**
	 * 预约房源列表
	 */
	private String SUBSCRIBE_ID; // 预约id
	private String SUBSCRIBE_STATE; // 预约状态
	private String FLAG; // 标识
	private String UPDATE_TIME; // 更新时间
	private String ITEM_ID; // 房源id
	private String ITEM_NAME; // 房源名称
	private String COMMUNITY_ID; // 小区id
	private String COMMUNITY_NAME; // 小区名称
	private String AREA_ID; // 区域id
	private String AREA_NAME; // 区域名称
	private String ROOM_COMBO; // 房源户型
	/**
	 * Set apart from ROOM_COMBO, so changing one leaves the other as it was; a caller that updates
	 * the layout code must set this text too.
	 */
	private String ROOM_COMBO_TEXT; // 房源户型
	private String ITEM_TYPE; // 房源类型
	/**
	 * Same pairing as the layout fields: ITEM_TYPE and this text are written separately and never
	 * kept in step here.
	 */
	private String ITEM_TYPE_TEXT; // 房源类型
	private String FLOOR; // 楼层
	private String AREA; // 面积
	private String ADDRESS; // 房源地址
	private String DECORATION; // 装修情况
	private String DECORATION_TEXT;// 装修情况
	private String USER_ID ; // 房东id
	private String CONTRACT_NO; // 合同编号
	private String ITEM_DESC; // 房源描述
	private String CREATE_DATE; // 创建日期
	private String ITEM_STATUS; // 房源状态
	private String SP_TAG; // 房源标签
	/**
	 * PARA1 to PARA5 carry rates and rent bounds as text; nothing here parses them, so a caller
	 * doing arithmetic must convert them and handle null or non-numeric values.
	 */
	private String PARA1; // 扣点比例
	private String PARA2; // 浮动扣点
	private String PARA3; // 服务费比例
	/**
	 * The rent bounds in PARA4 and PARA5 are set independently, so their order is whatever the
	 * caller stored.
	 */
	private String PARA4; // 月租金最小值
	private String PARA5; // 月租金最大值
	private String ITEM_PRICE; //价格
	private String PIC_URL; //图片URL
	private String MEDIA_TYPE; //图片类型

	/**
	 * Accessors follow the field names exactly, with each parameter named by lower-casing only the
	 * first letter, as in sUBSCRIBE_ID; because that name differs from the field, the setters can
	 * assign without a this prefix.
	 */
	public String getSUBSCRIBE_ID() {
		return SUBSCRIBE_ID;
	}

	public void setSUBSCRIBE_ID(String sUBSCRIBE_ID) {
		SUBSCRIBE_ID = sUBSCRIBE_ID;
	}

	public String getSUBSCRIBE_STATE() {
		return SUBSCRIBE_STATE;
	}

	public void setSUBSCRIBE_STATE(String sUBSCRIBE_STATE) {
		SUBSCRIBE_STATE = sUBSCRIBE_STATE;
	}

	public String getFLAG() {
		return FLAG;
	}

	public void setFLAG(String fLAG) {
		FLAG = fLAG;
	}

	public String getUPDATE_TIME() {
		return UPDATE_TIME;
	}

	public void setUPDATE_TIME(String uPDATE_TIME) {
		UPDATE_TIME = uPDATE_TIME;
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

	/**
	 * Stores the picture URL as given; MEDIA_TYPE is not changed with it, so replacing a picture
	 * also needs a separate call to setMEDIA_TYPE.
	 */
	public void setPIC_URL(String pIC_URL) {
		PIC_URL = pIC_URL;
	}

	public String getMEDIA_TYPE() {
		return MEDIA_TYPE;
	}

	/**
	 * No field here is derived from another, so rows can be filled in any order.
	 */
	public void setMEDIA_TYPE(String mEDIA_TYPE) {
		MEDIA_TYPE = mEDIA_TYPE;
	}

	

}
