/*
 * Two-level in-memory store: values are keyed first by an integer type and then by a string key,
 * with one inner HashMap per type. Every access is synchronized on the instance. Empty keys are
 * ignored: get and remove return null and put skips them, as it also does for null values.
 */
package com.tencent.news.cache.item;

import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import java.util.HashMap;

/**
 * 内存缓存，这里只放关键的数据在内存中Cache
 */
public class MemoryCache2 {

	public static MemoryCache2 instance = new MemoryCache2();

	public static synchronized MemoryCache2 getInstance() {
		return instance;
	}

	public LongSparseArray<HashMap<String, Object>> cacheMap;

	public MemoryCache2() {
		cacheMap = new LongSparseArray<>();
	}

	public synchronized void clear(){
		cacheMap.clear();
	}

	public synchronized Object remove(int Type, String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		// The int type is widened to the long key of the LongSparseArray, so type 5 and key 5L
		// refer to the same inner map.
		HashMap<String, Object> map = cacheMap.get(Type);
		if (null != map) {
			return map.remove(key);
		}
		return null;
	}

	public synchronized Object get(int Type, String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		HashMap<String, Object> map = cacheMap.get(Type);
		if (null != map) {
			return map.get(key);
		}
		return null;
	}

	public synchronized  void put(int Type, String key, Object value) {
		if (TextUtils.isEmpty(key) || null == value) {
			return;
		}
		HashMap<String, Object> map = cacheMap.get(Type);
		// The inner map is created only by put, so get and remove on a type never written return
		// null without allocating anything.
		if (null == map) {
			map = new HashMap<>();
			cacheMap.put(Type, map);
		}
		map.put(key, value);
	}
}
