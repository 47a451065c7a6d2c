package com.tencent.news.module.splash;

/**
 * Single callback run when a splash action fires.
 */
public interface SplashAction {
	void onAction();
}
