/*
 * Blocks any call arriving less than one second after the last unblocked call, using a shared
 * static timestamp.
 */
package com.tencent.falco.utils;

public class ClickDebouncer {

    public static long lastCallTime = 0l;
	public static boolean shouldBlock(){
		long current = System.currentTimeMillis();
		long deltaTime = current - lastCallTime;
		if(0 < deltaTime && deltaTime < 1000){
			return true;
		}
		lastCallTime = current;
		return false;
	}
}
