package com.tencent.qqmusic.module.ipcframework.cache;

/**
 * 缓存存储接口
 */
public interface CacheStore {

	/**
	 * 获取缓存实体
	 *
	 * @param key 实体key
	 * @return 缓存实体对象
	 */
	IPCCache.CacheEntry getEntry(String key);

	/**
	 * 加入缓存实体
	 *
	 * @param key 实体key
	 * @param entry 缓存实体对象
	 * @return 是否成功
	 */
	boolean putEntry(String key, IPCCache.CacheEntry entry);

	/**
	 * 清理所有缓存
	 *
	 * @return 是否成功
	 */
	boolean clearAll();

}
