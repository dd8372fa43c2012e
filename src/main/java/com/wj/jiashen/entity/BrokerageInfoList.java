/*
 * Serializable pair of strings for one staff entry, type and picture, read and written through
 * plain accessors with no checks.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * 客户的经纪人
 */
public class BrokerageInfoList implements Serializable {
	private String STAFF_TYPE;
	private String STAFF_PIC;

	public String getSTAFF_TYPE() {
		return STAFF_TYPE;
	}

	public void setSTAFF_TYPE(String sTAFF_TYPE) {
		STAFF_TYPE = sTAFF_TYPE;
	}

	public String getSTAFF_PIC() {
		return STAFF_PIC;
	}

	public void setSTAFF_PIC(String sTAFF_PIC) {
		STAFF_PIC = sTAFF_PIC;
	}

}
