/*
 * Wraps a page of collection rows in rspList together with a __pagination value kept as one
 * unparsed string; the two are set independently.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;
import java.util.List;

public class MyCollectionInfo extends ResBaseInfo implements Serializable {

	private String __pagination;
	private List<MyCollectionInfoList> rspList;

	public String get__pagination() {
		return __pagination;
	}

	public void set__pagination(String __pagination) {
		this.__pagination = __pagination;
	}

	public List<MyCollectionInfoList> getRspList() {
		return rspList;
	}

	public void setRspList(List<MyCollectionInfoList> rspList) {
		this.rspList = rspList;
	}

}
