// Stand-in for the Baidu search SDK's GeoCodeResult (not the real SDK): answer of an address lookup (none is made here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
