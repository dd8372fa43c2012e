/*
 * Summarises one viewing schedule as String fields with direct getters and setters and no
 * validation. PROG_STATUS, SUBSCRIBE_ADDR and SUBSCRIBE_TIME also appear in
 * SeeHouseAgendaDescInfo, but the two classes share no supertype or code. A change to the meaning
 * of one of these fields must therefore be made in both.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * 我的看房日程
 */
public class SeeHouseAgendaInfoList implements Serializable {
	private String PROG_ID;
	private String CUST_ID;
	private String PROG_STATUS;// 排期状态
	private String SUBSCRIBE_ADDR;// 预约地点
	private String SUBSCRIBE_TIME;// 预约时间
	/**
	 * ITEM_CNT is a count held as a string, and it is not tied to any list in this class.
	 */
	private String ITEM_CNT;// 房源数量

	public String getPROG_ID() {
		return PROG_ID;
	}

	public void setPROG_ID(String pROG_ID) {
		PROG_ID = pROG_ID;
	}

	public String getCUST_ID() {
		return CUST_ID;
	}

	public void setCUST_ID(String cUST_ID) {
		CUST_ID = cUST_ID;
	}

	public String getPROG_STATUS() {
		return PROG_STATUS;
	}

	public void setPROG_STATUS(String pROG_STATUS) {
		PROG_STATUS = pROG_STATUS;
	}

	public String getSUBSCRIBE_ADDR() {
		return SUBSCRIBE_ADDR;
	}

	public void setSUBSCRIBE_ADDR(String sUBSCRIBE_ADDR) {
		SUBSCRIBE_ADDR = sUBSCRIBE_ADDR;
	}

	public String getSUBSCRIBE_TIME() {
		return SUBSCRIBE_TIME;
	}

	public void setSUBSCRIBE_TIME(String sUBSCRIBE_TIME) {
		SUBSCRIBE_TIME = sUBSCRIBE_TIME;
	}

	public String getITEM_CNT() {
		return ITEM_CNT;
	}

	public void setITEM_CNT(String iTEM_CNT) {
		ITEM_CNT = iTEM_CNT;
	}

}
