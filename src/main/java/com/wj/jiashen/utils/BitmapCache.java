/*
 * Volley ImageCache backed by an LruCache keyed by image URL.
 */
package com.wj.jiashen.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * In-memory image cache for one Volley ImageLoader, bounded to 10 MB of bitmaps.
 */
public class BitmapCache implements ImageCache {
	private LruCache<String, Bitmap> mCache;

	public BitmapCache() {
		// sizeOf counts bytes, so the capacity 10*1024*1024 = 10,485,760 is a byte limit. Past it,
		// the least recently used bitmaps are evicted.
		mCache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Row bytes times height: a 100x100 ARGB_8888 bitmap weighs 400*100 = 40,000
				// bytes.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}
}
