/*
 * Builds and configures an ad web view for MRAID content and loads HTML into it. create makes the
 * wrapper and attaches the bridge's chrome client. It then hides scrollbars, clears the
 * background, enables multiple windows, plugins and media playback without a gesture, and installs
 * a web view client chosen by engine type. Both client classes are found by reflection and receive
 * this helper in their constructor. loadFragment does nothing until create has stored a wrapper.
 */
package com.tencent.ams.adcore.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCoreWebViewHelper;
import com.tencent.ams.adcore.webview.AdWebViewWrapper;

/**
 * webview
 * 
 */
public class AdCoreMraidWebViewHelper {
	/**
	 * 日志tag
	 */
	private static final String TAG = "AdCoreMraidWebViewHelper";

	/**
	 * Public so the owner can assign it; the web view clients are constructed with a reference to
	 * this helper.
	 */
	public Handler handler = null;
	/**
	 * 是否已经load完成
	 */
	public boolean loaded = false;
	/**
	 * AdWebViewWrapper
	 */
	public AdWebViewWrapper mAdWebViewWrapper = null;

	/**
	 * create wrapper
	 * 
	 * @param context
	 *            Context
	 * @param supportCrossProcess
	 *            是否支持跨进程
	 * @param jsBridge
	 *            AdCoreJsBridge
	 * @param appType
	 *            广告类型
	 * @return AdWebViewWrapper
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public AdWebViewWrapper create(Context context, boolean supportCrossProcess,
			AdCoreJsBridge jsBridge, int appType) {
		// 创建AdWebViewWrapper
		mAdWebViewWrapper = AdWebViewWrapper.create(context, false,
				appType);

		// This field is already set before the checks, so after the early return below for a
		// missing inner view, loadFragment still loads into the unconfigured wrapper.
		if (mAdWebViewWrapper == null) {
			SLog.e(TAG, "create, mAdWebViewWrapper == null.");
			return mAdWebViewWrapper;
		}

		final View innerWebView = mAdWebViewWrapper.getWebview();
		if (innerWebView == null) {
			SLog.e(TAG, "create, innerWebView == null.");
			return mAdWebViewWrapper;
		}

		// 设置WebChromeClient
		AdCoreWebViewHelper.setJsWebChromeClient(mAdWebViewWrapper, jsBridge,
				null);

		// 是否显示滚动条
		innerWebView.setScrollContainer(false);
		innerWebView.setVerticalScrollBarEnabled(false);
		innerWebView.setHorizontalScrollBarEnabled(false);
		// A transparent background lets the parent view show through wherever the HTML paints
		// nothing.
		innerWebView.setBackgroundColor(Color.TRANSPARENT);

		// 支持多窗口
		mAdWebViewWrapper.setSupportMultipleWindows(true);
		// 支持打开插件
		mAdWebViewWrapper.setPluginState(AdWebViewWrapper.AdPluginState.ON);

		// 系统版本
		final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// Only API levels 11 through 15 switch to a software layer; setLayerType does not exist
		// below 11.
		if (currentapiVersion < 16 && currentapiVersion >= 11) {// 关闭硬件加速
			innerWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// setMediaPlaybackRequiresUserGesture exists from API 17, so playback without a tap is
		// enabled only there.
		if (currentapiVersion >= 17) {
			mAdWebViewWrapper.setMediaPlaybackRequiresUserGesture(false);
		}

		Object client = null;
		// X5的逻辑
		if (mAdWebViewWrapper.isX5()) {
			client = createAppMraidWebViewClient(jsBridge, supportCrossProcess);
		} else {
			client = createAdCoreMraidWebViewClient(jsBridge,
					supportCrossProcess);
		}

		// A null client is passed through here unchanged.
		mAdWebViewWrapper.setWebViewClient(client);

		return mAdWebViewWrapper;
	}

	/**
	 * createAdCoreMraidWebViewClient
	 * 
	 * @param jsBridge
	 *            AdCoreJsBridge
	 * @param supportCrossProcess
	 *            是否支持跨进程
	 * @return
	 */
	private Object createAdCoreMraidWebViewClient(AdCoreJsBridge jsBridge,
			boolean supportCrossProcess) {
		Object instance = null;
		if (jsBridge == null) {
			return instance;
		}
		try {
			// Reflection avoids a compile-time dependency on the client class. A missing class or
			// constructor, or a constructor that throws, is logged and yields null.
			instance = Class
					.forName(
							"com.tencent.ams.adwebview.adapter.client.MraidWebViewClient")
					.getConstructor(AdCoreJsBridge.class,
							AdCoreMraidWebViewHelper.class, boolean.class)
					.newInstance(jsBridge, this, supportCrossProcess);
		} catch (Throwable e) {
			SLog.e(TAG, "createAdCoreMraidWebViewClient error.", e);
		}
		return instance;
	}

	/**
	 * createAppMraidWebViewClient
	 * 
	 * @param jsBridge
	 *            AdCoreJsBridge
	 * @param supportCrossProcess
	 *            是否支持跨进程
	 * @return
	 */
	private Object createAppMraidWebViewClient(AdCoreJsBridge jsBridge,
			boolean supportCrossProcess) {
		Object instance = null;
		if (jsBridge == null) {
			return instance;
		}
		try {
			// Same reflective pattern as createAdCoreMraidWebViewClient, using the X5 app client
			// class.
			instance = Class
					.forName(
							"com.tencent.adwebview.appwebview.AppMraidWebViewClient")
					.getConstructor(AdCoreJsBridge.class,
							AdCoreMraidWebViewHelper.class, boolean.class)
					.newInstance(jsBridge, this, supportCrossProcess);
		} catch (Throwable e) {
			SLog.e(TAG, "AppMraidWebViewClient error.", e);
		}
		return instance;
	}

	/**
	 * 加载数据
	 * 
	 * @param baseUrl
	 *            url
	 * @param data
	 *            内容
	 */
	public void loadFragment(String baseUrl, String data) {
		if (mAdWebViewWrapper != null) {
			// baseUrl resolves the relative links in data; a null history url is passed.
			mAdWebViewWrapper.loadDataWithBaseURL(baseUrl, data, "text/html",
					"UTF-8", null);
		}
	}

	public interface Handler {
		/**
		 * 控制url是否继续跳转
		 * 
		 * @param wrapper
		 *            AdWebViewWrapper
		 * @param url
		 *            url
		 * @return boolean
		 */
		boolean webViewShouldOverrideUrlLoading(final AdWebViewWrapper wrapper,
				String url);

		/**
		 * 错误处理
		 * 
		 * @param wrapper
		 *            AdWebViewWrapper
		 * @param error
		 *            int
		 * @param message
		 *            message
		 * @param url
		 *            url
		 */
		void webViewReceivedError(final AdWebViewWrapper wrapper, int error,
				String message, String url);

		/**
		 * 页面开始加载的回调
		 * 
		 * @param view
		 */
		void webViewPageStarted(final AdWebViewWrapper view);

		/**
		 * 页面加载完毕的回调
		 * 
		 * @param view
		 */
		void webViewPageFinished(final AdWebViewWrapper view);
	}
}
