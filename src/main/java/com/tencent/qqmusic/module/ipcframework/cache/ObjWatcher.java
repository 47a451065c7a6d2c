/*
 * Watcher whose change test uses the Watchable's own isChanged, and whose log shows shortMessage
 * text instead of the whole value.
 */
package com.tencent.qqmusic.module.ipcframework.cache;

import com.tencent.qqmusic.module.ipcframework.toolbox.IPCLog;

public class ObjWatcher<T extends Watchable> extends Watcher<T> {

	public ObjWatcher(String key, T value) {
		super(key, value);
	}

	@Override
	public boolean isDifferent(T newValue) {
		// Two nulls count as unchanged; a null on exactly one side counts as changed.
		if (newValue == null && value == null) {
			return false;
		}
		if (newValue != null && value != null) {
			return value.isChanged(newValue);
		}
		return true;
	}

	@Override
	public void set(T newValue) {
		if (isDifferent(newValue)) {
			IPCLog.i("ObjectWatcher", "[%s][set] data changed: <%s> to <%s>",
					key, value == null ? "null" : value.shortMessage(),
					newValue == null ? "null" : newValue.shortMessage());
			value = newValue;

			notifyChange();
		}
	}

}
