/*
 * Serializable code and name pair for one area, held as strings and passed through plain accessors
 * with no validation or defaults.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * 区域
 */
public class ChooseServiceInfoList implements Serializable {
	private String AREA_CODE;
	private String AREA_NAME;

	public String getAREA_CODE() {
		return AREA_CODE;
	}

	public void setAREA_CODE(String aREA_CODE) {
		AREA_CODE = aREA_CODE;
	}

	public String getAREA_NAME() {
		return AREA_NAME;
	}

	public void setAREA_NAME(String aREA_NAME) {
		AREA_NAME = aREA_NAME;
	}

}
