package com.wj.jiashen.utils;

/**
 * App-wide image cache shared by the ImageLoaders that use instance().
 */
public class LruImageCache extends BitmapCache {
	private static LruImageCache lruImageCache;

	private LruImageCache() {
	}

	public static synchronized LruImageCache instance() {
		if (lruImageCache == null) {
			lruImageCache = new LruImageCache();
		}
		return lruImageCache;
	}
}
