/*
 * Stores Object[] results per string key in a CacheStore, which defaults to an in-memory map, and
 * marks entries stale instead of removing them. Store reads take the read lock, while new inserts
 * and clear take the write lock. A separate per-key ReentrantLock lets callers run work on one key
 * in series by pairing lock and unlock. Each key's CacheState records whether the key was
 * activated and whether the peer was already told, so notifyCacheChange sends at most one
 * invalidateCache per activation.
 */
package com.tencent.qqmusic.module.ipcframework.cache;

import com.tencent.qqmusic.module.ipcframework.core.IPCSocket;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPCLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * IPC服务器缓存，自带同key锁可保证同key串行执行
 *
 */
public class IPCCache {
	private static final String TAG = "IPCCache";

	/*
		叶失效成功
	 */
	public static final int INVALIDATE_SUCCESS = 1;

	/*
		叶存在，失效出错
	 */
	public static final int INVALIDATE_FAIL = 0;

	/*
		找不到叶
	 */
	public static final int INVALIDATE_MISS = -1;

	/**
	 * 缓存实体
	 *
	 */
	public class CacheEntry {

		/**
		 * Returned by get; put replaces it in place when the entry already exists.
		 */
		public Object[] data;

		/**
		 * Set by invalidate and cleared by put; while it is true, get returns null just as for a
		 * miss.
		 */
		public boolean stale;

		public CacheEntry(Object[] data) {
			this.data = data;
			this.stale = false;
		}
	}

	/**
	 * 内存缓存存储器
	 *
	 */
	public class MemoryCacheStore implements CacheStore {

		/**
		 * Plain HashMap with no locking of its own; IPCCache guards it with its read-write lock.
		 */
		private HashMap<String, CacheEntry> entries;

		public MemoryCacheStore() {
			this.entries = new HashMap<String, CacheEntry>();
		}

		@Override
		public CacheEntry getEntry(String key) {
			return this.entries.get(key);
		}

		@Override
		public boolean putEntry(String key, CacheEntry entry) {
			this.entries.put(key, entry);
			return true;
		}

		@Override
		public boolean clearAll() {
			this.entries.clear();
			return true;
		}

	}

	/**
	 * active means active() marked the key as used; notified means an invalidation was already
	 * sent since the last activation.
	 */
	public class CacheState {

		private final String key;
		private boolean active;
		private AtomicBoolean notified;
		public final Object monitor = new Object();

		public CacheState(String key) {
			this.key = key;
			this.active = false;
			this.notified = new AtomicBoolean(false);
		}

		public boolean isActive() {
			synchronized (monitor) {
				return active;
			}
		}

		/**
		 * Clearing notified here lets the next data change send a fresh invalidation once the key
		 * is used again.
		 */
		public void activate() {
			synchronized (monitor) {
				active = true;
				notified.set(false);
			}
		}

		public void deactivate() {
			synchronized (monitor) {
				active = false;
			}
		}

		public void resetNotified() {
			notified.set(false);
		}

		/**
		 * Returns the previous value, so after a reset only the first caller sees false and sends
		 * the notice.
		 */
		public boolean testAndSetNotified() {
			return notified.getAndSet(true);
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder("CacheState[");
			sb.append("key=").append(key);
			sb.append(",active=").append(active);
			sb.append(",notified=").append(notified.get());
			sb.append("]");
			return sb.toString();
		}

	}

	private final CacheStore store;

	/**
	 * A state is created on the first active() call and never removed; the map is guarded by its
	 * own monitor.
	 */
	private HashMap<String, IPCCache.CacheState> cacheStates = new HashMap<String, IPCCache.CacheState>();

	/**
	 * 读写锁，保证缓存并发安全
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	/**
	 * 每个key对应的锁
	 */
	private volatile HashMap<String, ReentrantLock> lockMap;

	public IPCCache() {
		this(null);
	}

	/**
	 * A null store falls back to a new MemoryCacheStore, so store is never null afterward.
	 */
	public IPCCache(CacheStore store) {
		if (store == null) {
			store = new MemoryCacheStore();
		}
		this.store = store;
		lockMap = new HashMap<String, ReentrantLock>();
	}

	/**
	 * The shared read lock keeps this read from overlapping clear or a new insert.
	 */
	private CacheEntry getEntry(String key) {
		try {
			rwLock.readLock().lock();
			return store.getEntry(key);
		} finally {
			rwLock.readLock().unlock();
		}
	}

	/**
	 * 激活缓存，用于mark当前缓存有被使用
	 *
	 * @param key 实体key
	 */
	public void active(String key) {
		// Check and insert are done together under the map's monitor.
		IPCCache.CacheState state;
		synchronized (cacheStates) {
			state = cacheStates.get(key);
			if (state == null) {
				state = new IPCCache.CacheState(key);
				cacheStates.put(key, state);
				IPCLog.i(TAG, "[%s][response] put state=%s", key, state.toString());
			}
		}
		state.activate();
	}

	/**
	 * 清空缓存
	 */
	public void clear() {
		try {
			rwLock.writeLock().lock();
			store.clearAll();
			IPCLog.e(TAG, "[clear]");
		} finally {
			rwLock.writeLock().unlock();
		}
	}

	/**
	 * 获取缓存
	 *
	 * @param key 实体key
	 * @return 实体数据
	 */
	public Object[] get(String key) {
		// A null key is logged and returns null, like a miss or a stale entry.
		if (key != null) {
			CacheEntry cb = getEntry(key);
			if (cb != null && !cb.stale) {
				return cb.data;
			}
		} else {
			IPCLog.e(TAG, "[get] key=null");
		}
		return null;
	}

	/**
	 * 索引相应CacheEntry并置为stale状态
	 *
	 * @param key 实体key
	 * @return 索引成功或失败的状态码 {@link IPCCache#INVALIDATE_SUCCESS},
	 *         {@link IPCCache#INVALIDATE_FAIL},
	 *         {@link IPCCache#INVALIDATE_MISS}
	 */
	public int invalidate(String key) {
		// An existing entry returns 1 (INVALIDATE_SUCCESS) and stays in the store, an unknown key
		// returns -1, and a null key returns 0.
		if (key != null) {
			CacheEntry cb = getEntry(key);
			if (cb != null) {
				cb.stale = true;
				return INVALIDATE_SUCCESS;
			}
			return INVALIDATE_MISS;
		} else {
			IPCLog.e(TAG, "[invalidate] key=null");
		}
		return INVALIDATE_FAIL;
	}

	/**
	 * 对key对应的锁上锁，必要时创建该锁
	 *
	 * @param key 实体key
	 * @return 上锁成功或失败
	 */
	public boolean lock(String key) {
		boolean result = false;
		if (key != null) {
			ReentrantLock lock = lockMap.get(key);
			// The first lookup skips the monitor when the lock already exists. The second lookup,
			// under synchronized(this), stops two threads from installing different locks for one
			// key.
			if (lock == null) {
				IPCLog.i(TAG, "[%s][lock] lock=null", key);
				synchronized (this) {
					lock = lockMap.get(key);
					if (lock == null) {
						IPCLog.i(TAG, "[%s][lock] synchronized lock=null", key);
						lock = new ReentrantLock();
						lockMap.put(key, lock);
						IPCLog.i(TAG, "[%s][lock] put new lock", key);
					}
				}
			}
			// Blocks until the key is free; the lock is reentrant, so each lock call needs a
			// matching unlock.
			lock.lock();
			result = true;
		} else {
			IPCLog.e(TAG, "[lock] key=null");
		}
		return result;
	}

	/**
	 * 若key对应的缓存处于激活状态且尚未通知，则通知对端使该缓存失效
	 */
	public void notifyCacheChange(IPCSocket target, String key) {
		CacheState state;
		synchronized (cacheStates) {
			state = cacheStates.get(key);
		}
		if (state != null) {
			IPCLog.i(TAG, "[%s][notifyCacheChange] state=%s", key, state.toString());
			if (state.isActive()) {
				if (!state.testAndSetNotified()) {
					int ret = target.invalidateCache(key);
					IPCLog.i(TAG, "[%s][notifyCacheChange] notify ret=%d,state=%s", key, ret, state.toString());
					// If ret is 0 (the peer failed), notified is cleared so the next change
					// retries. If ret is -1 (the peer has no entry), the key is deactivated and
					// later changes send nothing until active() runs. If ret is 1, notified stays
					// set and repeats are suppressed.
					if (ret == 0) {
						IPCLog.e(TAG, "[%s][notifyCacheChange] Invalidate Fail.", key);
						state.resetNotified();
					} else {
						if (ret == -1) {
							IPCLog.e(TAG, "[%s][notifyCacheChange] Invalidate Miss.", key);
							state.deactivate();
						}
					}

				}
			}
		} else {
			IPCLog.i(TAG, "[%s][notifyCacheChange] state=null", key);
		}
	}

	/**
	 * 在key指向的缓存加入初始数据，如果相应CacheEntry已存在，则刷新内容
	 *
	 * @param key 实体key
	 * @return 缓存是否添加成功
	 */
	public boolean put(String key, Object[] data) {
		boolean ret = false;
		if (key != null) {
			CacheEntry cb = getEntry(key);
			if (cb != null) {
				cb.stale = false;
				cb.data = data;
				IPCLog.i(TAG, "[%s][put] update cache", key);
			} else {
				CacheEntry newCb = new CacheEntry(data);
				try {
					rwLock.writeLock().lock();
					ret = store.putEntry(key, newCb);
				} finally {
					rwLock.writeLock().unlock();
				}
				IPCLog.i(TAG, "[%s][put] put new cache", key);
			}
		} else {
			IPCLog.e(TAG, "[put] key=null");
		}
		return ret;
	}

	/**
	 * 解锁
	 *
	 * @param key 实体key
	 * @return 是否解锁成功，如果key指向的lock不存在则解锁失败
	 */
	public boolean unlock(String key) {
		boolean result = false;
		if (key != null) {
			// Must be called by the thread holding the lock, since ReentrantLock.unlock throws
			// IllegalMonitorStateException otherwise; returns false when lock() never created a
			// lock for the key.
			ReentrantLock lock = lockMap.get(key);
			if (lock != null) {
				lock.unlock();
				result = true;
			} else {
				IPCLog.e(TAG, "[%s][unlock] lock=null", key);
			}
		} else {
			IPCLog.e(TAG, "[unlock] key=null");
		}
		return result;
	}
}
