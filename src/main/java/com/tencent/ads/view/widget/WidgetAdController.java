/*
 * Drives the widget ads for one playback. loadAd stores the request, picks its live or on-demand
 * lookup key, prepares the AdMonitor and builds a shared AdResponse from the manager's VideoInfo.
 * getAd then selects an AdItem by lid, then pid, then cid, caching one WidgetAd per item in
 * widgetAds and returning it only with network and a downloaded image. informAdExposure flags a
 * WidgetAd as shown and sends its exposure, extra and third-party pings. destroy reports per-ad
 * monitor results for the last media key getAd tried, then saves cookies on the AdDaemon looper,
 * so it depends on the monitor that loadAd set up.
 */
package com.tencent.ads.view.widget;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdCookie;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.PingService;
import com.tencent.ads.service.ReportEvent;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.common.utils.AdDaemon;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频组件广告控制器
 *
 */
public class WidgetAdController {

	private static String TAG;

	static {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 13);
		if (redirector != null) {
			redirector.redirect((short) 13);
		} else {
			TAG = WidgetAdController.class.getSimpleName();
		}
	}

	private String cid;

	// 实时mid
	private String pid;

	private String lid;

	/**
	 * mediaId and mediaType hold the last key getAd tried, even one that found nothing; addAd,
	 * findAdid and handlerMonitorPing read them afterwards.
	 */
	private String mediaId;

	private String mediaType;

	private AdRequest request;

	private WidgetAdManager manager;

	/**
	 * One response is built per loadAd and shared by every WidgetAd this controller creates.
	 */
	private AdResponse response;

	private AdMonitor monitor;

	/**
	 * Cache of WidgetAds for the current load; loadAd empties it through handlerPreLoadData and
	 * resetData.
	 */
	private List<WidgetAd> widgetAds;

	public WidgetAdController() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
			return;
		}
		widgetAds = new ArrayList<WidgetAd>();
		manager = WidgetAdManager.getInstance();
	}

	/**
	 * 添加指定广告数据
	 *
	 * @param adItem
	 *            广告数据
	 */
	private void addAd(AdItem adItem) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 11);
		if (redirector != null) {
			redirector.redirect((short) 11, this, adItem);
			return;
		}
		// Skips null items and any item whose oid matches one already cached, so each oid gets one
		// WidgetAd here.
		if (adItem == null) {
			return;
		}
		for (WidgetAd widgetAd : widgetAds) {
			if (adItem.getOid() == widgetAd.getAdItem().getOid()) {
				return;
			}
		}
		// 使用对应的广告数据创建广告对象
		WidgetAd widgetAd = new WidgetAd(adItem);
		VideoInfo videoInfo = manager.getVideoInfo();
		// Setting the AID changes the shared response, so every WidgetAd holding it sees the
		// latest value found for mediaId.
		if (response != null) {
			if (videoInfo != null) {
				// 设置广告返回对象的AID
				response.setAid(findAdid(videoInfo, mediaId));
			}
			// 设置广告返回对象到广告item中
			widgetAd.setAdResponse(response);
		}
		// 添加广告对象到对应的广告列表中
		widgetAds.add(widgetAd);
	}

	/**
	 * 进行Url形式的曝光上报
	 *
	 * @param urlItem
	 *            曝光信息
	 */
	private void doUrlPing(ReportItem urlItem) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 9);
		if (redirector != null) {
			redirector.redirect((short) 9, this, urlItem);
			return;
		}
		if (urlItem == null) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		String url = urlItem.getUrl();
		// The [VID] placeholder is filled only when the URL and the request's vid are both
		// present; otherwise the URL is sent as given, always with an empty data map.
		if (url != null && request != null
				&& !TextUtils.isEmpty(request.getVid())) {
			url = url.replace("[VID]", request.getVid());
		}
		// The item is marked pinged before the event is handed to PingService, not after the ping
		// succeeds.
		urlItem.setPinged(true);
		ReportEvent reportEvent = new ReportEvent();
		reportEvent.setUrl(url);
		reportEvent.setData(map);
		PingService.getInstance().doPing(reportEvent);
	}

	/**
	 * 查找素材ID对应的广告AID
	 *
	 * @param videoInfo
	 *            视频信息
	 * @param mediaId
	 *            素材ID
	 * @return 找到返回广告AID，否则返回null
	 */
	private String findAdid(VideoInfo videoInfo, String mediaId) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 4);
		if (redirector != null) {
			return (String) redirector.redirect((short) 4, this, videoInfo, mediaId);
		}
		// Returns the adid of the first media item whose mediaId matches; an empty mediaId, a null
		// VideoInfo or a missing media list yields null.
		if (!TextUtils.isEmpty(mediaId) && videoInfo != null
				&& videoInfo.getMediaItems() != null) {
			for (VideoInfo.MediaItem mediaItem : videoInfo.getMediaItems()) {
				if (mediaId.equals(mediaItem.mediaId)) {
					return mediaItem.adid;
				}
			}
		}
		return null;
	}

	/**
	 * 处理上报广告监测
	 */
	private void handlerMonitorPing() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 10);
		if (redirector != null) {
			redirector.redirect((short) 10, this);
			return;
		}
		// 获取监测信息
		AdItem adItems[] = manager.getAllAdItems(mediaId, mediaType);
		// Every item known for the current media key is first merged into widgetAds, so ads never
		// fetched through getAd still get a report point.
		for (AdItem adItem : adItems) {
			// 1、添加widgetAd
			addAd(adItem);
		}
		for (WidgetAd widgetAd : widgetAds) {
			// 2、获取oid
			String oid = String.valueOf(widgetAd.getAdItem().getOid());
			// Later checks overwrite earlier ones: an unexposed ad whose cost is -1 is reported
			// with code 220, not 301, and an exposed ad with a positive cost gets a null code.
			// Items with oid 1 are never given 301.
			ErrorCode error = null;
			// 3、判断广告曝光
			if (!widgetAd.isExposure() && widgetAd.getAdItem() != null
					&& widgetAd.getAdItem().getOid() != 1) {
				// 广告没有曝光
				error = new ErrorCode(301,
						"ad not played.");
			}
			// 4、获取花费成本
			long costTime = manager.getOrderCost(oid);
			if (costTime == -1) {
				error = new ErrorCode(220,
						"Failed loading ad image or video failed.");
			} else if (costTime == 0) {
				error = new ErrorCode(222,
						"widget ad image is loading");
			}
			// 5、添加ReportPoint
			monitor.addReportPoint(new AdMonitor.ReportPoint(String
					.valueOf(widgetAd.getAdItem().getOid()),
					(error != null) ? String.valueOf(error.getCode()) : null,
					costTime));
		}
		// 6、进行监测上报
		if (widgetAds.size() > 0) {
			// No monitor ping is sent when widgetAds is empty.
			AdPing.doMonitorPing(monitor);
		}
	}

	/**
	 * 处理预请求数据
	 */
	private void handlerPreLoadData() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 3);
		if (redirector != null) {
			redirector.redirect((short) 3, this);
			return;
		}
		// 1、重置数据
		resetData();
		// 2、获取ad返回数据
		VideoInfo videoInfo = manager.getVideoInfo();
		// resetData has already emptied widgetAds; with no VideoInfo the response field keeps its
		// value from any earlier load.
		if (videoInfo == null) {
			// videoInfo为空
			return;
		}
		// 3、设置ad返回数据信息
		response = new AdResponse(request, null, null,
				request.getAdType());
		// 设置vid请求信息
		response.setVid(request.getVid());
		// 设置cid请求信息
		response.setCid(request.getCid());
		// 设置tpid请求信息
		response.setTpid(request.getSingleRequestInfo("tpid"));
		// 设置OAID
		response.setOaid(videoInfo.getOaid());
		// 设置锚点广告规则
		response.setAnchorRuleItems((videoInfo.getAnchorRuleItems()));
		// 设置vip标志
		response.setIsVip(videoInfo.isVip());
		// 设置视频广告的信息
		response.setAdFlag(videoInfo.getAdFlag());
		// 设置视频的播放时间
		response.setVideoDuration(videoInfo.getVideoDuration());
		// 设置广告选择器
		response.setAdSelector(videoInfo.isAdSlector());
	}

	/**
	 * 标记离线广告信息
	 *
	 * @param request
	 *            广告请求信息
	 */
	private void markOffline(AdRequest request) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 6);
		if (redirector != null) {
			redirector.redirect((short) 6, this, request);
			return;
		}
		if (request == null) {
			return;
		}
		// Only play mode 2 is classified. Wi-Fi is checked first, so offline is 1 whenever Wi-Fi
		// is connected, and 3 when neither Wi-Fi nor 3G is detected, in which case the video
		// duration is also copied to the monitor.
		if (request.getPlayMode() == 2) {
			if (AdCoreSystemUtil.isWifiConnected()) {
				// Wifi下播放
				request.setOffline(1);
			} else if (AdCoreSystemUtil.is3G()) {
				// 移动网络下播放
				request.setOffline(2);
			} else {
				// 没有网络下 播放
				request.getAdMonitor().setVideoDuration(request.getVideoDura());
				request.setOffline(3);
			}
		}
	}

	/**
	 * 重置内部数据
	 */
	private void resetData() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 5);
		if (redirector != null) {
			redirector.redirect((short) 5, this);
			return;
		}
		widgetAds.clear();
	}

	/**
	 * 销毁资源、监测上报、保存cookie等
	 */
	public void destroy() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 12);
		if (redirector != null) {
			redirector.redirect((short) 12, this);
			return;
		}
		// 监测数据上报
		handlerMonitorPing();
		// handlerMonitorPing has already run synchronously; saving the cookie is posted to the
		// AdDaemon looper, so it runs later on that looper's thread and any Throwable from it is
		// dropped.
		if (Build.VERSION.SDK_INT >= 9) {
			Handler handler = new Handler(AdDaemon.looper());
			Runnable Action = new Runnable() {

				{
					IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22581, (short) 1);
					if (initRedirector != null) {
						initRedirector.redirect((short) 1, this, WidgetAdController.this);
					}
				}

				@Override
				public void run() {
					IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(22581, (short) 2);
					if (runRedirector != null) {
						runRedirector.redirect((short) 2, this);
						return;
					}
					try {
						AdCookie.getInstance().saveCookie();
					} catch (Throwable e) {
						// 保存cookie失败时忽略
					}
				}
			};
			handler.post(Action);
		}
	}

	/**
	 * 获取指定组件广告
	 *
	 * @param widget
	 *            组件类型
	 * @return 指定的组件广告
	 */
	public WidgetAd getAd(int widget) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 7);
		if (redirector != null) {
			return (WidgetAd) redirector.redirect((short) 7, this, widget);
		}
		// 1.根据lid获取
		AdItem adItem = null;
		// Each lookup runs only when the earlier ones found nothing; for example, with an empty
		// lid and a pid set, mediaType becomes "2" and mediaId the pid.
		if (!TextUtils.isEmpty(lid)) {
			mediaType = "3";
			mediaId = lid;
			adItem = manager.selectAdItem(mediaId, mediaType, widget);
		}

		// 2.根据pid获取
		if (adItem == null && !TextUtils.isEmpty(pid)) {
			mediaType = "2";
			mediaId = pid;
			adItem = manager.selectAdItem(mediaId, mediaType, widget);
		}

		// 3.根据cid获取
		if (adItem == null && !TextUtils.isEmpty(cid)) {
			mediaType = "1";
			mediaId = cid;
			adItem = manager.selectAdItem(mediaId, mediaType, widget);
		}

		// 4.如果没有找到对应的广告，则直接返回
		if (adItem == null) {
			return null;
		}

		// 5.如果网络不可用，则直接返回
		if (!AdCoreSystemUtil.isNetworkAvailable()) {
			// The network check comes after selection, so mediaId and mediaType are already
			// updated when null is returned here.
			return null;
		}

		// 6.检测该广告是否已经保存
		WidgetAd returnWidgetAd = null;
		for (WidgetAd widgetAd : widgetAds) {
			if (adItem.equals(widgetAd.getAdItem())) {
				returnWidgetAd = widgetAd;
				break;
			}
		}
		// 7.没创建过，就添加起来
		if (returnWidgetAd == null) {
			// The WidgetAd is cached before the image check below, so it stays in widgetAds and is
			// counted in monitor reporting even when getAd returns null for a missing image.
			returnWidgetAd = new WidgetAd(adItem);
			// 设置广告返回数据
			returnWidgetAd.setAdResponse(response);
			// 添加广告
			widgetAds.add(returnWidgetAd);
		}

		// 8.如果没有下载到图片，则直接返回
		if (adItem.getAdImage() == null) {
			return null;
		}
		return returnWidgetAd;
	}

	/**
	 * 通知组件广告已经曝光
	 *
	 * @param widgetAd
	 *            广告数据
	 */
	public void informAdExposure(WidgetAd widgetAd) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 8);
		if (redirector != null) {
			redirector.redirect((short) 8, this, widgetAd);
			return;
		}
		// The exposure flag is set before any null check, so handlerMonitorPing will not report
		// code 301 for this ad even when no ping is sent.
		widgetAd.setExposure(true);
		AdItem adItem = widgetAd.getAdItem();
		if (adItem == null) {
			return;
		}
		ReportItem reportItem = adItem.getReportItem();
		AdResponse adResponse = widgetAd.getAdResponse();
		if (adResponse == null) {
			return;
		}
		// The main exposure ping carries the response's ping map plus t=0, is encrypted, and is
		// tagged with the request id, which is null if no request was set on the WidgetAd.
		reportItem.setPinged(true);
		ReportEvent reportEvent = new ReportEvent();
		reportEvent.setLivep(true);
		Map<String, String> map = AdPing.getPingMap(adResponse,
				adItem.getLcount());
		map.put("t", "0");
		reportEvent.setUrl(reportItem.getUrl());
		reportEvent.setData(map);
		reportEvent.setNeedEncryptData(true);
		reportEvent.reqId = widgetAd.getRequestId();
		PingService.getInstance().doPing(reportEvent);

		// 上报自定义的普通监测地址
		ReportItem[] otherUrls = adItem.getReportUrlOther();
		if (otherUrls != null) {
			for (ReportItem item : otherUrls) {
				doUrlPing(item);
			}
		}

		// 上报第三方SDK的监测地址
		if (AdConfig.getInstance().isUseMma()
				&& AppAdConfig.getInstance().isUseMma()) {
			// Third-party SDK URLs are pinged only when both AdConfig and AppAdConfig enable MMA;
			// items with an empty URL are just marked pinged.
			ReportItem[] items = adItem.getReportSdkItem();
			if (items != null) {
				for (ReportItem item : items) {
					if (item != null) {
						item.setPinged(true);
						if (TextUtils.isEmpty(item.getUrl())) {
							item.setPinged(true);
						} else {
							AdPing.doMmaPing(item.getUrl());
						}
					}
				}
			}
		}
	}

	/**
	 * 预加载广告
	 *
	 * @param request
	 *            广告请求信息
	 */
	public void loadAd(AdRequest request) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22582, (short) 2);
		if (redirector != null) {
			redirector.redirect((short) 2, this, request);
			return;
		}
		if (request == null) {
			return;
		}
		this.request = request;
		// Live requests set pid from livepid and others set cid; the key not touched keeps its
		// value from an earlier loadAd, while lid is always replaced.
		if (request.getLive() == 1) {
			pid = request.getSingleRequestInfo("livepid");
		} else {
			cid = request.getCid();
		}
		lid = request.getSingleRequestInfo("lid");
		// 初始化数据
		monitor = request.getAdMonitor();
		monitor.init();
		monitor.setRequestId(manager.getRequestId());
		// Request info is copied before report info, so on a shared key the report value wins.
		Map<String, String> otherInfo = new HashMap<String, String>();
		// 记录参数信息
		if (request.getRequestInfoMap() != null) {
			otherInfo.putAll(request.getRequestInfoMap());
		}
		// 记录上报信息
		if (request.getReportInfoMap() != null) {
			otherInfo.putAll(request.getReportInfoMap());
		}
		monitor.setOtherInfo(otherInfo);

		// 1.数据初始化
		// 1.1 非预加载数据
		monitor.setPreLoad(false);
		// 1.2更新开始时间
		monitor.setStartReqTime(System.currentTimeMillis());
		// 1.3标记localad
		markOffline(request);
		// 1.4配置部分信息
		monitor.setAdType(request.getAdType(), false);
		monitor.setTpid(request.getSingleRequestInfo("tpid"));

		// 2.预加载数据
		handlerPreLoadData();
	}
}
