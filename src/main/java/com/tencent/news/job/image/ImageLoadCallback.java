/*
 * Declares the three callbacks that receive an ImageLoader.ImageResult: a response, an error, and
 * a receiving call that carries two extra ints.
 */
package com.tencent.news.job.image;

public interface ImageLoadCallback {

	/**
	 * 图片请求返回 
	 * 
	 */
	public abstract void onResponse(ImageLoader.ImageResult param);

	public abstract void onReceiving(ImageLoader.ImageResult imageresult, int i, int j);

	/**
	 * 图片请求失败
	 * 
	 */
	public abstract void onError(ImageLoader.ImageResult result);
}
