/*
 * Mutable holder that pairs a java.net HttpCookie with an expiry Date. The constructor and setters
 * store whatever they are given, including null, and the getters return the same references.
 * Nothing here checks the date against the cookie's own max-age.
 */
package com.tencent.ams.adcore.network;

import java.net.HttpCookie;
import java.util.Date;

/**
 * cookie信息类
 * 
 */
public class AdCoreCompatibleCookie {

	private HttpCookie cookie;
	private Date expiredTime;

	/**
	 * 构造方法
	 * 
	 * @param cookie
	 *            HttpCookie
	 * @param expiredTime
	 *            过期时间
	 */
	public AdCoreCompatibleCookie(HttpCookie cookie, Date expiredTime) {
		this.cookie = cookie;
		this.expiredTime = expiredTime;
	}

	/**
	 * 获取当前cookie
	 * 
	 * @return
	 */
	public HttpCookie getCookie() {
		return cookie;
	}

	/**
	 * 获取过期时间
	 * 
	 * @return
	 */
	public Date getExpiredTime() {
		return expiredTime;
	}

	public void setCookie(HttpCookie cookie) {
		this.cookie = cookie;
	}

	public void setExpiredTime(Date expiredTime) {
		this.expiredTime = expiredTime;
	}
}
