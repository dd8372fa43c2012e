// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not the real SDK): answer of a
// coordinates-to-address lookup (none is made here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	public static class AddressComponent {
		public String city;
		public String district;
		public String street;
		public String streetNumber;
	}

	private AddressComponent addressDetail = new AddressComponent();

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}
}
