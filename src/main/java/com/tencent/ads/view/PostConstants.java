/*
 * Mutable static flags and counters shared process-wide, read and written directly without
 * synchronization.
 */
package com.tencent.ads.view;

public class PostConstants {

	//当前剧集是否播放过贴片广告
	public static boolean sIsFirstPostAdShow = false;
	
	public static int sBackGroundGap = -1;
	//进入后台时对激活时间的一些处理
	public static int sIsSensitiveCoefficient = 0;
	
	public static int sLastPostAdGapCount = 0;
}
