/*
 * Holds one keyed value. set stores a new value and calls IPC.get().notifyCacheChange with the key
 * only when isDifferent reports a change, so setting an equal value sends nothing.
 */
package com.tencent.qqmusic.module.ipcframework.cache;

import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPCLog;

/**
 *
 *
 * 利用Watcher辅助IPC服务的缓存模块，监听一个缓存实体。当缓存发生变化时，调用set方法。 调用set方法后，缓存的客户端将感知到数据更新。
 *
 */
public class Watcher<T> {

	public final String key;
	public T value;

	public Watcher(String key, T value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * Null-safe test: both null means unchanged, one null means changed, otherwise equals decides.
	 */
	public boolean isDifferent(T newValue) {
		if (newValue == null && value == null) {
			return false;
		}
		if (newValue != null && value != null) {
			return !value.equals(newValue);
		}
		return true;
	}

	public T get() {
		return value;
	}

	public void notifyChange() {
		IPC.get().notifyCacheChange(key);
	}

	public void set(T newValue) {
		if (isDifferent(newValue)) {
			IPCLog.i("Watcher", "[%s][set] data changed: <" + value + "> to <"
					+ newValue + ">", key);
			value = newValue;

			notifyChange();
		}
	}


}
