/*
 * Wraps a list of service entries, each a SpecServInfoList, on top of the fields inherited from
 * ResBaseInfo.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 特色服务
 */
public class SpecServInfo extends ResBaseInfo implements Serializable {
	private List<SpecServInfoList> rspList;

	public List<SpecServInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<SpecServInfoList> rspList) {
		this.rspList = rspList;
	}

}
