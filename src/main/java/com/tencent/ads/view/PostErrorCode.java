/*
 * Plain integer error codes 2001 to 2007, one per kind of failure.
 */
package com.tencent.ads.view;

public class PostErrorCode {

	//状态错误
	public static final int EC2001 = 2001;
	
	//超时错误
	public static final int EC2002 = 2002;
	
	//解析错误
	public static final int EC2003 = 2003;
	
	// zip解压错误
	public static final int EC2004 = 2004;
	
	// 网络错误
	public static final int EC2005 = 2005;
	
	//异常错误
	public static final int EC2006 = 2006;
	
	// 广告数据没有广告
	public static final int EC2007 = 2007;
	
	
	/**
	 * Kept far from the 200x block, so it never collides with them.
	 */
	public static final int EC_NO_POSITION = 1000001;
}
