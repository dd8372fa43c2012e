/*
 * Wraps a list of recommended-house entries on top of the fields inherited from ResBaseInfo;
 * setRspList keeps the caller's list reference.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐房源
 */
public class RecommendHouseInfo extends ResBaseInfo implements Serializable {
	private List<RecommendHouseInfoList> rspList;

	public List<RecommendHouseInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<RecommendHouseInfoList> rspList) {
		this.rspList = rspList;
	}

}
