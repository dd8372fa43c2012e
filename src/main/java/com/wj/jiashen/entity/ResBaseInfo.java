package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * Common part of every server reply: rspCode "0000" means success, rspDesc is the message to show.
 */
public class ResBaseInfo implements Serializable {
	private String rspCode;// 返回码
	private String rspDesc;// 返回描述

	public String getRspCode() {
		return rspCode;
	}

	public void setRspCode(String rspCode) {
		this.rspCode = rspCode;
	}

	public String getRspDesc() {
		return rspDesc;
	}

	public void setRspDesc(String rspDesc) {
		this.rspDesc = rspDesc;
	}

}
