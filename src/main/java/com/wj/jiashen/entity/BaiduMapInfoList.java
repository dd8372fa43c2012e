/*
 * Serializable holder for one map bubble's server fields: area code, name and type, item count,
 * and coordinates. Every value is kept as a string, including the count, latitude and longitude,
 * so callers must parse them before doing any numeric or map placement work.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * 地图上的区域/小区气泡
 */
public class BaiduMapInfoList implements Serializable {
	private String AREA_CODE;
	private String AREA_NAME;
	private String AREA_TYPE;
	private String ITEM_COUNT;
	private String LATITUDE;
	private String LONGITUDE;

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

	public String getAREA_TYPE() {
		return AREA_TYPE;
	}

	public void setAREA_TYPE(String aREA_TYPE) {
		AREA_TYPE = aREA_TYPE;
	}

	public String getITEM_COUNT() {
		return ITEM_COUNT;
	}

	public void setITEM_COUNT(String iTEM_COUNT) {
		ITEM_COUNT = iTEM_COUNT;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}

}
