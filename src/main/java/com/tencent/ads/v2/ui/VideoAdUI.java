/*
 * Extends PlayerAdUI with a nested listener whose callbacks take no arguments, plus flag setters
 * and a mini-mode trigger.
 */
package com.tencent.ads.v2.ui;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.v2.PlayerAdUI;

public interface VideoAdUI extends PlayerAdUI {

	public static interface VideoAdUIListener {
		void onDetailClick();

		void onFullScreenClick();

		void onSkipTipClick();

		void onVolumeChanged(float volumeRate);

		void onVolumeClick();

		void onWarnerClick();
	}

	void setAdItem(AdItem adItem);

	void setDownloadAd(boolean b);

	void setEnableClick(boolean b);

	void setIsOfflineCPD(boolean b);

	/**
	 * Takes this file's listener type, not the PlayerAdUIBase listener that shares its name.
	 */
	void setListener(VideoAdUIListener listener);

	void setShouleBeExpanded(boolean b);

	void setShowCountDown(boolean b);

	void setShowSkip(boolean b);

	void triggerMiniMode(int paramInt);
}
