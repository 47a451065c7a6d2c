/*
 * Wraps one AdItem for the player widget slots, holding beside it a request, a response and an
 * exposure flag that WidgetAdController sets and later reads when it builds monitor reports.
 * getAdType turns the item's type string into a numeric code. getAdImage uses that code to choose
 * between a plain BitmapDrawable and, for the progress-bar code 11, a 32 dp wide image played as a
 * one-shot fade-in. Every method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, hands the call to it and skips its own body.
 */
package com.tencent.ads.view.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.security.InvalidParameterException;

/**
 * 视频组件广告
 * 
 */
public class WidgetAd {
	
	/* 广告条目信息 */
	private AdItem adItem;
	
	/* 广告请求对象 */
	private AdRequest adRequest;
	
	/* 广告返回对象 */
	private AdResponse adResponse;
	
	/* 当前广告是否曝光 */
	private boolean isExposure;

	/* 对外暴露的构造函数 */
	public WidgetAd(AdItem adItem) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this, adItem);
			return;
		}
		// A null item is rejected with InvalidParameterException, so on the normal path adItem is
		// never null for the other methods.
		if (adItem == null) {
			throw new InvalidParameterException(
					"Create an videoAd from a null adItem is invalid !");
		}
		this.adItem = adItem;
	}

	/**
	 * Builds a one-shot fade-in from copies of src whose alpha rises evenly from 0 to 255; returns
	 * null when src is null, fadeNum is below 1, or src has no ConstantState to copy from.
	 */
	private AnimationDrawable genFadeAnimationDrawable(Drawable src,
			int fadeNum) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 13);
		if (redirector != null) {
			return (AnimationDrawable) redirector.redirect((short) 13, this, src, fadeNum);
		}
		if (src == null || fadeNum < 1) {
			return null;
		}
		Drawable.ConstantState constantState = src.getConstantState();
		if (constantState == null) {
			return null;
		}
		AnimationDrawable fadeAnimationDrawable = new AnimationDrawable();
		// Step between frames: with fadeNum 6 it is 255/5 = 51, giving alphas 0, 51, 102, 153, 204
		// and 255, while fadeNum 1 gives a step of 0 and a single fully opaque frame.
		double increaseAlpha = (fadeNum == 1) ? 0 : (255.0 / (fadeNum - 1));
		for (int i = 0; i < fadeNum; i++) {
			// mutate gives each copy its own state, so setting one frame's alpha does not change
			// the other frames built from the same ConstantState.
			Drawable drawable = constantState.newDrawable().mutate();
			int alpha = (int) Math.round((increaseAlpha == 0) ? 255
					: (i * increaseAlpha));
			drawable.setAlpha(alpha);
			// First and last frames show for 10 ms and the middle ones for 50 ms, so six frames
			// run 10 + 4×50 + 10 = 220 ms in total.
			int duration = (i == 0 || i == fadeNum - 1) ? 10 : 50;
			fadeAnimationDrawable.addFrame(drawable, duration);
		}
		fadeAnimationDrawable.setOneShot(true);
		return fadeAnimationDrawable;
	}

	/**
	 * Scales src uniformly so its width becomes mini, with the height following the same ratio;
	 * for a 64×40 bitmap and mini 32 the ratio is 0.5 and the result is 32×20.
	 */
	private Bitmap zoomBitmap(Bitmap src, int mini) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 14);
		if (redirector != null) {
			return (Bitmap) redirector.redirect((short) 14, this, src, mini);
		}
		if (src == null) {
			return null;
		}
		int width = src.getWidth();
		int height = src.getHeight();
		// A bitmap that is already mini wide is returned as is, without creating a new bitmap or
		// touching adItem.
		if (width == mini) {
			return src;
		}
		Matrix matrix = new Matrix();
		float scaleRatio = (float) mini / (float) width;
		matrix.postScale(scaleRatio, scaleRatio);
		Bitmap trgBitmap = Bitmap.createBitmap(src, 0, 0, width, height,
				matrix, true);
		// The scaled bitmap is written back into adItem, replacing the image that was passed in.
		adItem.setAdImage(trgBitmap);
		return trgBitmap;
	}

	/**
	 * 获取广告图片
	 * 
	 * @return 广告图片
	 */
	public Drawable getAdImage() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 10);
		if (redirector != null) {
			return (Drawable) redirector.redirect((short) 10, this);
		}
		// 处理进度条广告，将他转成动态广告
		adItem.getAdImage();
		// Progress-bar ads (code 11) are scaled to 32 dp converted to pixels and wrapped in a
		// six-frame fade-in, which is null if genFadeAnimationDrawable rejects its input; every
		// other type gets the stored bitmap unchanged.
		int adType = getAdType();
		if (adType == 11) {
			int width = Utils.dip2px(32);
			Bitmap bitmap = zoomBitmap(adItem.getAdImage(), width);
			BitmapDrawable bitmapDraw = new BitmapDrawable(
					PlayerAdManager.getContext().getResources(), bitmap);
			return genFadeAnimationDrawable(bitmapDraw, 6);
		} else {
			return new BitmapDrawable(adItem.getAdImage());
		}
	}

	/**
	 * 获取广告条目信息
	 * 
	 * @return 广告条目信息
	 */
	public AdItem getAdItem() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 2);
		if (redirector != null) {
			return (AdItem) redirector.redirect((short) 2, this);
		}
		return adItem;
	}

	/**
	 * 获取广告请求对象
	 * 
	 * @return 广告请求对象
	 */
	public AdRequest getAdRequest() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 3);
		if (redirector != null) {
			return (AdRequest) redirector.redirect((short) 3, this);
		}
		return adRequest;
	}

	/**
	 * 获取广告返回对象
	 * 
	 * @return 广告返回对象
	 */
	public AdResponse getAdResponse() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 5);
		if (redirector != null) {
			return (AdResponse) redirector.redirect((short) 5, this);
		}
		return adResponse;
	}

	/**
	 * 获取广告名称
	 * 
	 * @return 广告名称
	 */
	public String getAdTitle() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 11);
		if (redirector != null) {
			return (String) redirector.redirect((short) 11, this);
		}
		return adItem.getTitle();
	}

	/**
	 * 获取广告类型
	 * 
	 * @return 广告类型：10 视频加载，11 进度条，12 清晰度，0 其他
	 */
	public int getAdType() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 12);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 12, this);
		}
		// Compares the type string against the three AdParam constants; any value matching none of
		// them maps to 0.
		String adType = adItem.getType();
		if (AdParam.AD_TYPE_VIDEO_LOADING.equals(adType)) {
			return 10;
		} else if (AdParam.AD_TYPE_PROGRESS_BAR.equals(adType)) {
			return 11;
		} else if (AdParam.AD_TYPE_DIFINITION.equals(adType)) {
			return 12;
		}
		return 0;
	}

	/**
	 * 获取广告请求信息
	 * 
	 * @return 广告请求id
	 */
	public String getRequestId() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 7);
		if (redirector != null) {
			return (String) redirector.redirect((short) 7, this);
		}
		// Returns null while no request has been set on this ad.
		if (adRequest == null) {
			return null;
		}
		return adRequest.getRequestId();
	}

	/**
	 * 获取广告是否曝光
	 * 
	 * @return true 广告已曝光<br>false 广告未曝光
	 */
	public boolean isExposure() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 8);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 8, this);
		}
		return isExposure;
	}

	/**
	 * 设置广告请求对象
	 * 
	 * @param adRequest
	 *            广告请求对象
	 */
	public void setAdRequest(AdRequest adRequest) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 4);
		if (redirector != null) {
			redirector.redirect((short) 4, this, adRequest);
			return;
		}
		this.adRequest = adRequest;
	}

	/**
	 * 设置广告返回对象
	 * 
	 * @param adResponse
	 *            广告返回对象
	 */
	public void setAdResponse(AdResponse adResponse) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 6);
		if (redirector != null) {
			redirector.redirect((short) 6, this, adResponse);
			return;
		}
		this.adResponse = adResponse;
	}

	/**
	 * 设置广告曝光标记
	 * 
	 * @param isExposure
	 *            广告曝光标记
	 */
	public void setExposure(boolean isExposure) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 9);
		if (redirector != null) {
			redirector.redirect((short) 9, this, isExposure);
			return;
		}
		this.isExposure = isExposure;
	}

	@Override
	public String toString() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22580, (short) 15);
		if (redirector != null) {
			return (String) redirector.redirect((short) 15, this);
		}
		// Prints the item's oid; the super fallback is reached only if adItem is null.
		if (adItem != null) {
			return "oid:" + adItem.getOid();
		} else {
			return super.toString();
		}
	}

}
