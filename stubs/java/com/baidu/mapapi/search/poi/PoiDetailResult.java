// Stand-in for the Baidu search SDK's PoiDetailResult (not the real SDK): never delivered here, since no detail search is made.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
