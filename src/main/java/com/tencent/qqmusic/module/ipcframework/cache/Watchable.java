/*
 * Lets a watched value decide whether it changed and give a short form for logs.
 */
package com.tencent.qqmusic.module.ipcframework.cache;

public interface Watchable {

	public boolean isChanged(Object newValue);

	public String shortMessage();
}
