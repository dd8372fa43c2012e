/*
 * Wraps a list of schedule summaries, each a SeeHouseAgendaInfoList, on top of the fields
 * inherited from ResBaseInfo.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的看房日程
 */
public class SeeHouseAgendaInfo extends ResBaseInfo implements Serializable {
	private List<SeeHouseAgendaInfoList> rspList;

	public List<SeeHouseAgendaInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<SeeHouseAgendaInfoList> rspList) {
		this.rspList = rspList;
	}

}
