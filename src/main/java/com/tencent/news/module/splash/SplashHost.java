/*
 * Exposes a Context and a root ViewGroup for splash code to work with.
 */
package com.tencent.news.module.splash;

import android.content.Context;
import android.view.ViewGroup;

public interface SplashHost {
	Context getContext();

	ViewGroup getRoot();
}
