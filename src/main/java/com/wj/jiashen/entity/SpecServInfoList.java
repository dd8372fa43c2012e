/*
 * Describes one service entry as String fields with direct getters and setters. No value is
 * checked or converted, so the bean holds exactly what it was given, and unset fields read back as
 * null.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * 特色服务
 */
public class SpecServInfoList implements Serializable {
	private String SERV_ID;// 服务Id
	private String SERV_NAME;// 服务名称
	private String SERV_DESC;// 服务描述
	private String SERV_STATE;// 服务状态
	private String SERV_CONTACT;// 服务联系方式
	/**
	 * SERV_ORDER is text, so sorting entries on it directly compares strings: "10" sorts before
	 * "9" unless the caller first parses it to a number.
	 */
	private String SERV_ORDER;// 服务顺序
	private String ICON_ID;// 服务ICON标识
	private String POP_URL;// 点击后的跳转链接
	/**
	 * PIC_URL sits beside ICON_ID and POP_URL with no rule between them, so the bean accepts any
	 * combination of the three being set or left null.
	 */
	private String PIC_URL;

	public String getSERV_ID() {
		return SERV_ID;
	}

	public void setSERV_ID(String sERV_ID) {
		SERV_ID = sERV_ID;
	}

	public String getSERV_NAME() {
		return SERV_NAME;
	}

	public void setSERV_NAME(String sERV_NAME) {
		SERV_NAME = sERV_NAME;
	}

	public String getSERV_DESC() {
		return SERV_DESC;
	}

	public void setSERV_DESC(String sERV_DESC) {
		SERV_DESC = sERV_DESC;
	}

	public String getSERV_STATE() {
		return SERV_STATE;
	}

	public void setSERV_STATE(String sERV_STATE) {
		SERV_STATE = sERV_STATE;
	}

	public String getSERV_CONTACT() {
		return SERV_CONTACT;
	}

	public void setSERV_CONTACT(String sERV_CONTACT) {
		SERV_CONTACT = sERV_CONTACT;
	}

	public String getSERV_ORDER() {
		return SERV_ORDER;
	}

	public void setSERV_ORDER(String sERV_ORDER) {
		SERV_ORDER = sERV_ORDER;
	}

	public String getICON_ID() {
		return ICON_ID;
	}

	public void setICON_ID(String iCON_ID) {
		ICON_ID = iCON_ID;
	}

	public String getPOP_URL() {
		return POP_URL;
	}

	public void setPOP_URL(String pOP_URL) {
		POP_URL = pOP_URL;
	}

	public String getPIC_URL() {
		return PIC_URL;
	}

	public void setPIC_URL(String pIC_URL) {
		PIC_URL = pIC_URL;
	}

}
