/*
 * Provides a process-wide download-assistant object whose base behaviour is inert: getConstValue()
 * returns null, init() does nothing and start() returns false. getInstance() builds it lazily
 * once. When AdDownloader asks for the downloader SDK, it loads the class named in className by
 * reflection, but falls back to the plain base when AdDownloader reports the SDK is not ready. The
 * Context given to setContext() lives in a static field shared by every instance, including the
 * reflected one. Each method defers to PatchRedirectCenter under class id 22197 when a redirector
 * is returned.
 */
package com.tencent.ads.service;

import android.content.Context;
import android.os.Bundle;

import com.tencent.ads.utility.Utils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TMAssistantBase {
	private static TMAssistantBase mTMAssistantBase = null;
	private static final String className = "com.tencent.ads.download.TMAssistantService";
	private static Context mContext;

	/**
	 * Index values 1 to 8 for getConstValue(); the base class ignores the index and returns null.
	 */
	public final static int PackageName = 1;
	public final static int VersionCode = 2;
	public final static int ChannelID = 3;
	public final static int Via = 4;
	public final static int AutoDownload = 5;
	public final static int AutoInstall = 6;
	public final static int TaskAppID = 7;
	public final static int SNGAppID = 8;

	public TMAssistantBase() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22197, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
		}
	}

	public static synchronized TMAssistantBase getInstance() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22197, (short) 2);
		if (redirector != null) {
			return (TMAssistantBase) redirector.redirect((short) 2);
		}
		// The method is synchronized on the class, so concurrent first calls build only one
		// instance.
		if (mTMAssistantBase == null) {
			if (AdDownloader.getUserDownloaderSDK()) {
				try {
					Class<?> cls = Class.forName(className);
					// The loaded class must extend TMAssistantBase and have an accessible
					// no-argument constructor; otherwise newInstance or the cast throws and the
					// catch below runs.
					mTMAssistantBase = (TMAssistantBase) cls.newInstance();
					// The reflected instance is discarded when the SDK is not ready, so callers
					// get the inert base instead.
					if (!AdDownloader.isDownloaderSDKReady()) {
						mTMAssistantBase = new TMAssistantBase();
					}
				} catch (Exception e) {
					// If Utils.unignoreableException returns, the field stays null, this call
					// returns null, and a later call retries the load.
					Utils.unignoreableException("TMAssistantService Create Failed", e);
				}
			} else {
				mTMAssistantBase = new TMAssistantBase();
			}
		}
		return mTMAssistantBase;
	}

	public Context getContext() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22197, (short) 3);
		if (redirector != null) {
			return (Context) redirector.redirect((short) 3, this);
		}
		return mContext;
	}

	public void setContext(Context context) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22197, (short) 4);
		if (redirector != null) {
			redirector.redirect((short) 4, this, context);
			return;
		}
		mContext = context;
	}

	
	
	
	public String getConstValue(int index) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22197, (short) 7);
		if (redirector != null) {
			return (String) redirector.redirect((short) 7, this, index);
		}
		return null;
	}

	public void init(Context context) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22197, (short) 5);
		if (redirector != null) {
			redirector.redirect((short) 5, this, context);
		}
	}

	public boolean start(Bundle bundle) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22197, (short) 6);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 6, this, bundle);
		}
		return false;
	}
}
