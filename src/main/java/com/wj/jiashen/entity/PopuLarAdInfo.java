/*
 * Wraps a list of ad entries, each a PopuLarAdInfoList, on top of the fields inherited from
 * ResBaseInfo.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 热度栏广告
 */
public class PopuLarAdInfo extends ResBaseInfo implements Serializable {
	private List<PopuLarAdInfoList> rspList;

	public List<PopuLarAdInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<PopuLarAdInfoList> rspList) {
		this.rspList = rspList;
	}

}
