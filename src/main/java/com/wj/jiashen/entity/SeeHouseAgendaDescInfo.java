/*
 * Carries the detail of one viewing schedule. It combines the inherited ResBaseInfo fields, a
 * house list that reuses RecommendHouseInfoList, and flat String fields for the schedule, its
 * scores and the assigned staff member. Nothing links the list to the counts or computes one from
 * the other; each value is set on its own through plain setters, and unset values read as null.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的看房日程
 */
public class SeeHouseAgendaDescInfo extends ResBaseInfo implements Serializable {
	/**
	 * setRspList stores the given list reference itself, so later changes the caller makes to that
	 * list show through getRspList. Serializing this object also requires the list implementation
	 * passed in to be Serializable.
	 */
	private List<RecommendHouseInfoList> rspList;
	/**
	 * VALID_CNT and INVALID_CNT are text, not numbers, and are never checked against the size of
	 * rspList here. A caller must parse them before adding or comparing them.
	 */
	private String VALID_CNT;
	private String INVALID_CNT;
	private String PROG_STATUS;// 日程状态
	private String SUBSCRIBE_ADDR;// 预约地点
	private String SUBSCRIBE_TIME;// 预约时间
	private String REMARK;// 客户需求
	/**
	 * The three scores are plain strings with no range enforced. BEAR_SCORE, ATTI_SCORE and
	 * KNOW_SCORE must each be parsed before they can be averaged or compared.
	 */
	private String BEAR_SCORE;// 顾问态度
	private String ATTI_SCORE;// 服务态度
	private String KNOW_SCORE;// 顾问知识
	private String DESC1;// 顾问描述
	private String STAFF_ID;// 派单人编号
	private String STAFF_NAME;// 派单人姓名
	private String SERIAL_NUMBER;// 派单人联系方式
	private String PIC_URL;// 派单人图片地址

	public List<RecommendHouseInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<RecommendHouseInfoList> rspList) {
		this.rspList = rspList;
	}

	public String getVALID_CNT() {
		return VALID_CNT;
	}

	public void setVALID_CNT(String vALID_CNT) {
		VALID_CNT = vALID_CNT;
	}

	public String getINVALID_CNT() {
		return INVALID_CNT;
	}

	public void setINVALID_CNT(String iNVALID_CNT) {
		INVALID_CNT = iNVALID_CNT;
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

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getBEAR_SCORE() {
		return BEAR_SCORE;
	}

	public void setBEAR_SCORE(String bEAR_SCORE) {
		BEAR_SCORE = bEAR_SCORE;
	}

	public String getATTI_SCORE() {
		return ATTI_SCORE;
	}

	public void setATTI_SCORE(String aTTI_SCORE) {
		ATTI_SCORE = aTTI_SCORE;
	}

	public String getKNOW_SCORE() {
		return KNOW_SCORE;
	}

	public void setKNOW_SCORE(String kNOW_SCORE) {
		KNOW_SCORE = kNOW_SCORE;
	}

	public String getDESC1() {
		return DESC1;
	}

	public void setDESC1(String dESC1) {
		DESC1 = dESC1;
	}

	public String getSTAFF_ID() {
		return STAFF_ID;
	}

	public void setSTAFF_ID(String sTAFF_ID) {
		STAFF_ID = sTAFF_ID;
	}

	public String getSTAFF_NAME() {
		return STAFF_NAME;
	}

	public void setSTAFF_NAME(String sTAFF_NAME) {
		STAFF_NAME = sTAFF_NAME;
	}

	public String getSERIAL_NUMBER() {
		return SERIAL_NUMBER;
	}

	public void setSERIAL_NUMBER(String sERIAL_NUMBER) {
		SERIAL_NUMBER = sERIAL_NUMBER;
	}

	public String getPIC_URL() {
		return PIC_URL;
	}

	public void setPIC_URL(String pIC_URL) {
		PIC_URL = pIC_URL;
	}

}
