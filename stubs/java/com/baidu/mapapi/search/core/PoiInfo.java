// Stand-in for the Baidu search SDK's PoiInfo (not the real SDK): one place of a POI search
// (for bus stops the address lists the bus lines, separated by ';').
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String name;
	public String address;
	public LatLng location;
}
