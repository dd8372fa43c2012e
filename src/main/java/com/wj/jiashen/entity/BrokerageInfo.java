/*
 * Wraps a response carrying a list of brokerage rows in rspList; the field stays null until the
 * setter runs.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

public class BrokerageInfo extends ResBaseInfo implements Serializable {
	
	/**
	 * 佣金信息
	 */
	private List<BrokerageInfoList> rspList;

	public List<BrokerageInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<BrokerageInfoList> rspList) {
		this.rspList = rspList;
	}


}
