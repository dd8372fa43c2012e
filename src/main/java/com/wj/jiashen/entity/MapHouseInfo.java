/*
 * Wraps a response carrying a list of map search rows in rspList; the field stays null until the
 * setter runs.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

public class MapHouseInfo extends ResBaseInfo implements Serializable {

	/**
	 * 地图找房
	 */
	private List<MapHouseInfoList> rspList;

	public List<MapHouseInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<MapHouseInfoList> rspList) {
		this.rspList = rspList;
	}


}
