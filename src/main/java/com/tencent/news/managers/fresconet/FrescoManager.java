/*
 * Keeps one process-wide FrescoManager, whose constructor creates the image disk cache config that
 * getFresco returns.
 */
package com.tencent.news.managers.fresconet;

import com.tencent.news.config.SimpleFrescoLibConfig;
import com.tencent.news.fresco.ImageDiskCache;

public class FrescoManager{

	public ImageDiskCache fresco;

	/**
	 * Holder idiom: INSTANCE is built when InstanceHolder first initializes, so the config is
	 * created once and lazily.
	 */
	public static class InstanceHolder {
		public static final FrescoManager INSTANCE = new FrescoManager();

		public static FrescoManager getInstance() {
			return INSTANCE;
		}
	}

	public FrescoManager(){
		//实例化网络图片加载库
		fresco = new SimpleFrescoLibConfig();
	}

	public static FrescoManager getInstance(){
		return InstanceHolder.getInstance();
	}

	public ImageDiskCache getFresco(){
		return fresco;
	}
}
