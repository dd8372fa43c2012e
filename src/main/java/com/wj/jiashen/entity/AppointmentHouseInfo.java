/*
 * Wraps a response whose payload is a list of appointment rows; the getter returns the stored list
 * itself, which is null until set.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

public class AppointmentHouseInfo extends ResBaseInfo implements Serializable {

	/**
	 * 预约房源信息
	 */
	private List<AppointmentHouseInfoList> rspList;

	public List<AppointmentHouseInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<AppointmentHouseInfoList> rspList) {
		this.rspList = rspList;
	}

}
