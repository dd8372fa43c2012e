// Stand-in for the Baidu search SDK's PoiSearch (not the real SDK): answers nearby searches from the
// place table places.tsv next to this class on the class path (name, address, keyword, latitude,
// longitude; tab separated). Places of the keyword within the radius (haversine metres) of the
// location, nearest first, at most pageCapacity; RESULT_NOT_FOUND when none. The result reaches the
// listener later, posted to the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
	private static final double EARTH_RADIUS = 6371000;

	private static List<String[]> places;

	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		final PoiResult result = findNearby(option);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	private static PoiResult findNearby(PoiNearbySearchOption option) {
		final LatLng centre = option.location;
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (String[] place : places()) {
			// Rows are matched only when their keyword column equals the search keyword exactly;
			// the Baidu SDK instead sends the search to Baidu's servers, which do not require an
			// exact match.
			if (!place[2].equals(option.keyword)) {
				continue;
			}
			PoiInfo info = new PoiInfo();
			info.name = place[0];
			info.address = place[1];
			info.location = new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4]));
			if (distance(centre, info.location) <= option.radius) {
				found.add(info);
			}
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(distance(centre, a.location), distance(centre, b.location));
			}
		});
		int capacity = option.pageCapacity;
		int pages = (found.size() + capacity - 1) / capacity;
		// Only the first page is ever returned, since this option has no page number, unlike the
		// Baidu SDK's option, whose pageNum picks a later page.
		PoiResult result = new PoiResult(new ArrayList<PoiInfo>(found.subList(0, Math.min(capacity, found.size()))), pages);
		result.error = found.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		return result;
	}

	static double distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
	}

	private static synchronized List<String[]> places() {
		if (places == null) {
			List<String[]> rows = new ArrayList<String[]>();
			InputStream in = PoiSearch.class.getResourceAsStream("places.tsv");
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.length() == 0 || line.startsWith("#")) {
						continue;
					}
					rows.add(line.split("\t"));
				}
				reader.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			places = rows;
		}
		return places;
	}
}
