package com.tencent.news.module.splash;

/**
 * The splash screen's manager as the main page sees it: told when the main page's UI is ready.
 */
public interface SplashAction {
	void onMainPageUiInitFinish();
}
