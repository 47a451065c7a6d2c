/*
 * Static helpers test the two lowest bits of an int status value.
 */
package com.lanvenex.tencent.volley;

public class RequestFlags {
	public static boolean isBit1Set(int status) {
		return (status & 1) != 0;
	}
	
	public static boolean isBit2Set(int status) {
		// Masks with 2, so status 3 or 6 gives true and 5 gives false.
		return (status & 2) != 0;
	}
	
}
