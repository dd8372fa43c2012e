// Stand-in for the Baidu search SDK's PoiResult (not the real SDK): one page of places of a nearby search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
	private final List<PoiInfo> allPoi;
	private final int totalPageNum;

	PoiResult(List<PoiInfo> allPoi, int totalPageNum) {
		this.allPoi = allPoi;
		this.totalPageNum = totalPageNum;
	}

	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}

	/** This stand-in never suggests other cities. */
	public List<String> getSuggestCityList() {
		return new ArrayList<String>();
	}
}
