/*
 * Wraps a response carrying a list of service choice rows in rspList, returned as the same
 * reference that was set.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

public class ChooseServiceInfo extends ResBaseInfo implements Serializable {

	/**
	 * 选择服务
	 */
	private List<ChooseServiceInfoList> rspList;

	public List<ChooseServiceInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<ChooseServiceInfoList> rspList) {
		this.rspList = rspList;
	}

}
