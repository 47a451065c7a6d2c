/*
 * One mutable static flag shared process-wide, with no synchronization.
 */
package com.tencent.ads.view;

public class PreConstants {
	public static boolean sIsPreAdShow = false;
}
