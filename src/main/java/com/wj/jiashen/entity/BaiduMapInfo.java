/*
 * Wraps a response carrying a list of map rows in rspList, returned as the same reference that was
 * set.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

public class BaiduMapInfo extends ResBaseInfo implements Serializable {

	/**
	 * 百度地图信息
	 */
	private List<BaiduMapInfoList> rspList;

	public List<BaiduMapInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<BaiduMapInfoList> rspList) {
		this.rspList = rspList;
	}

}
