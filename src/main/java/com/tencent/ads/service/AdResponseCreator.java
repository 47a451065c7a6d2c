package com.tencent.ads.service;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.data.AnchorBindingItem;
import com.tencent.ads.data.CacheHit;
import com.tencent.ads.data.LinkageInfo;
import com.tencent.ads.data.VidInfo;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

/**
 * Turns a parsed VideoInfo into an AdResponse for the AdRequest it wraps. It checks whether the
 * response can be used, then attaches an AdVideoItem to each ad that needs one, using a cached
 * file, a stream URL or a URL lookup. Each method first asks PatchRedirectCenter for a redirector
 * under its class and method index, and when one is returned the call is handed to it and the body
 * below is skipped.
 */
public class AdResponseCreator {

    /**
     * The request this creator serves. create() writes the response, aid, request id and possibly
     * vid into it, and reads ad type, fmt, offline flags and the AdMonitor from it.
     */
    private AdRequest adRequest;

    /**
     * If a redirector exists for index 1, the field is left unset, and later calls to create()
     * rely on their own redirector.
     */
    public AdResponseCreator(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22183, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adRequest);
            return;
        }
        this.adRequest = adRequest;
    }

    /**
     * Builds the response, copies fields from videoInfo, then runs checks in a fixed order
     * (aid/oid, video duration, null ad array, ad type). Each failed check throws AdException with
     * codes 200, 201, 605, 202 or 502.
     */
    public AdResponse create(LivesRequest request, VideoInfo videoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22183, (short) 2);
        if (redirector != null) {
            return (AdResponse) redirector.redirect((short) 2, this, request, videoInfo);
        }
        // The response is attached to the request before any check runs, so the request already
        // holds it even when a later check throws.
        AdResponse response = new AdResponse(this.adRequest, null, null, this.adRequest.getAdType());
        this.adRequest.setAdResponse(response);
        this.adRequest.setAid(videoInfo.getAid());
        this.adRequest.setRequestId(request.requestId());

        // The request's own vid wins; videoInfo's vid is used only when the request has none.
        if (TextUtils.isEmpty(this.adRequest.getVid()) && !TextUtils.isEmpty(videoInfo.getVid())) {
            this.adRequest.setVid(videoInfo.getVid());
        }

        String tpidStr = videoInfo.getTpid();
        // A tpid from the video info is also recorded in the request info map; otherwise the
        // response falls back to the tpid already stored there.
        if (!TextUtils.isEmpty(tpidStr)) {
            this.adRequest.addRequestInfoMap("tpid", tpidStr);
            response.setTpid(tpidStr);
        } else {
            tpidStr = this.adRequest.getSingleRequestInfo("tpid");
            response.setTpid(tpidStr);
        }

        String aid = videoInfo.getAid();
        String oid = videoInfo.getOaid();
        response.setAid(aid);
        response.setOaid(oid);

        int videoDuration = videoInfo.getVideoDuration();
        // The value -99 turns the minimum-duration check below off entirely.
        int minVideoDurationForAd = AppAdConfig.getInstance().getMinVideoDurationForAd();
        response.setVideoDuration(videoDuration);

        AdItem[] adItemArray = videoInfo.getAdItem();
        response.setAdItemArray(adItemArray);
        response.setAdSelector(videoInfo.isAdSlector());
        response.setAnchorRuleItems(videoInfo.getAnchorRuleItems());
        response.setAnchorBindingItems(videoInfo.getAnchorBindingItems());
        response.setIsVip(videoInfo.isVip());
        response.setAdFlag(videoInfo.getAdFlag());
        response.setVideoDuration(videoDuration);
        // Without an AdMonitor, quality stats and soid are not recorded. The soid comes from the
        // "soid" parameter of the report URL of the first anchor binding of the first ad item.
        if (this.adRequest.getAdMonitor() != null) {
            this.adRequest.getAdMonitor().setAdQualityArray(response.getMediaItemStats());
            if (videoInfo.getAdItem() != null && videoInfo.getAdItem().length>0) {
                AnchorBindingItem[] abInfoArray = videoInfo.getAdItem()[0].getAnchorBindingItems();
                if (abInfoArray != null && abInfoArray.length > 0) {
                    String reportUrl = abInfoArray[0].getReportUrl();
                    String soid = Utils.getValueFromLink(reportUrl, "soid");
                    this.adRequest.getAdMonitor().setSoid(soid);
                }
            }
        }

        // The lookup counts as successful when at least one of aid and oid is non-empty.
        boolean request2Successed = true;
        if (TextUtils.isEmpty(aid) && TextUtils.isEmpty(oid)) {
            request2Successed = false;
        }

        // Offline CPD requests skip this check. For example, with both ids empty and a VIP
        // request, the code is 200; for a non-VIP request it is 201.
        if (!this.adRequest.isOfflineCPD() && !request2Successed) {
            if (this.adRequest.isVip()) {
                throw new AdException(new ErrorCode(200, "User is vip."));
            } else {
                throw new AdException(new ErrorCode(201, "transform adid from video vid failed."));
            }
        }

        // 防刷量: 视频时长小于广告限制时长，不走广告
        if ((this.adRequest.getAdType() == 1 ||
                this.adRequest.getAdType() == 3 ||
                this.adRequest.getAdType() == 4) &&
                minVideoDurationForAd != -99 &&
                videoDuration > 0 && videoDuration < minVideoDurationForAd) {
            // Only ad types 1, 3 and 4 are checked. For example, a 30-second video with a
            // 60-second minimum throws 605, while a duration of 0 or less skips the check.
            throw new AdException(new ErrorCode(605, "The duration of current video is shorter than the MinVideoDurationForAd."));
        }

        // Only a null array fails here; an empty array passes and later yields a response with no
        // ads.
        if (adItemArray == null) {
            throw new AdException(new ErrorCode(202, "transform oid from adid failed."));
        }
        // Types 5, 6, 7, 8, 9, 15, 17 and 18 return the response as is. Types 1 to 4 get video
        // items. Any other type falls through to the 502 error.
        if (this.adRequest.getAdType() == 6 ||
                this.adRequest.getAdType() == 5 ||
                this.adRequest.getAdType() == 8 ||
                this.adRequest.getAdType() == 7 ||
                this.adRequest.getAdType() == 15 ||
                this.adRequest.getAdType() == 9 ||
                this.adRequest.getAdType() == 17 ||
                this.adRequest.getAdType() == 18) {
            // 这些类型无需再准备广告视频
        } else if (this.adRequest.getAdType() == 1 ||
                this.adRequest.getAdType() == 3 ||
                this.adRequest.getAdType() == 4 ||
                this.adRequest.getAdType() == 2) {
            // Linkage images are preloaded on a separate thread and only for type 1, so this call
            // does not wait for the downloads.
            if (this.adRequest.getAdType() == 1 && Utils.isLinkageInfoInAditems(adItemArray)) {
                new PreLoadLinkageAdThread(adItemArray).start();
            }
            boolean isOfflineCPM = this.adRequest.isOfflineCPM();
            String dst = videoInfo.getHlsUrl();
            boolean isStreaming = !TextUtils.isEmpty(dst);
            // Non-streaming, unmerged, non-offline-CPM videos resolve ad URLs through getvMind.
            // When such a request is offline CPD, no video items are prepared here. Streaming,
            // merged or offline CPM videos are handled locally in the else branch.
            if (!isStreaming && videoInfo.getMerged() != 1 && !isOfflineCPM) {
                if (!this.adRequest.isOfflineCPD() && !isOfflineCPM) {
                    response = getvMind(response, adItemArray);
                }
            } else {
                ArrayList<AdItem> linkagedItemList = new ArrayList<AdItem>();
                boolean isSupportOfflineAd = FeatureUtils.isSupportOfflineAd() && this.adRequest.isOfflineCPD() ? true : false;
                String fmt = this.adRequest.getFmt();
                boolean enableVideoCache = AdConfig.getInstance().isEnableVideoCache();
                // 直播流的编码格式和码率
                int code = videoInfo.getId();
                // The codec id and bitrate come from the video info and are applied to every ad
                // item that is not served from cache.
                int br = videoInfo.getBr();
                ArrayList<String> urlList = new ArrayList<String>();
                // When streaming, every ad item shares this single list that holds the stream URL.
                urlList.add(dst);
                for (AdItem adItem : adItemArray) {
                    if (adItem != null) {
                        String vid = adItem.getVid();
                        if (!TextUtils.isEmpty(vid)) {
                            boolean isCacheHit = false;
                            String videoFileName = AdVideoCache.getCacheFileName(vid, fmt, false);
                            AdVideoItem adVideoItem = new AdVideoItem(vid, fmt);
                            adVideoItem.setDuration(adItem.getDuration());
                            // A cached file is used only when the video is not streaming, caching
                            // is enabled and the cache lookup found a file name. Streaming items
                            // always take the stream URL.
                            if (!isStreaming && enableVideoCache && videoFileName != null) {
                                // 视频已缓存
                                adVideoItem.setSavePath(videoFileName);
                                ArrayList<String> list = new ArrayList<String>();
                                list.add(videoFileName);
                                adVideoItem.setUrlList(list);
                                adVideoItem.setIsCache(true);
                                isCacheHit = true;
                                // For offline CPM only cached ads are kept. For example, three ads
                                // with two cached leave a response holding those two.
                                if (isOfflineCPM) {
                                    linkagedItemList.add(adItem);
                                }
                            } else {
                                videoFileName = AdVideoCache.getVideoFileName(vid, fmt, false);
                                adVideoItem.setFileSize(adItem.getFileSize());
                                adVideoItem.setSavePath(videoFileName);
                                // For non-streaming items the ad's own URL list is used unchanged.
                                adVideoItem.setUrlList(isStreaming ? urlList : adItem.getUrlList());
                                adVideoItem.setCodeFormat(code);
                                adVideoItem.setCodeRate(br);
                                adVideoItem.setIsCache(false);
                                adVideoItem.setIsStreaming(isStreaming);
                            }
                            adItem.setAdVideoItem(adVideoItem);

                            // 视频缓存统计
                            CacheHit cacheHit = new CacheHit(vid, fmt, isCacheHit);
                            // Cache-hit statistics are not recorded for offline CPM requests.
                            if (!isOfflineCPM) {
                                this.adRequest.getAdMonitor().getVideoCacheStat().addCacheHit(cacheHit);
                            }
                        }
                    }
                }
                // Replaces the ad array set at the start with the cached-only list built above.
                if (isOfflineCPM) {
                    AdItem[] adItems = new AdItem[linkagedItemList.size()];
                    linkagedItemList.toArray(adItems);
                    response.setAdItemArray(adItems);
                }
                if (response.isAdSelector()) {
                    // Selector images are loaded in the background for the full original array,
                    // not the filtered one.
                    WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new AdSelectorRunnable(adItemArray));
                }
            }
        } else {
            // Reached only for ad types not listed in either group above.
            throw new AdException(new ErrorCode(502, "ad request is successful, but no ad was returned due to problems such as xml parsing."));
        }
        return response;
    }

    /**
     * Resolves playable URLs in two passes. The first pass gives cached ads a local-file video
     * item and collects the vids of the rest. A single VidInfo lookup is then made for those vids,
     * and the second pass attaches the returned URLs to the ads whose vids match.
     */
    private AdResponse getvMind(AdResponse response, AdItem[] adItemArray) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22183, (short) 3);
        if (redirector != null) {
            return (AdResponse) redirector.redirect((short) 3, this, response, adItemArray);
        }
        AdMonitor adMonitor = this.adRequest.getAdMonitor();
        int length = adItemArray.length;
        ArrayList<String> oidList = new ArrayList<String>();
        String fmt = this.adRequest.getFmt();
        boolean enableVideoCache = AdConfig.getInstance().isEnableVideoCache();
        boolean hasCacheHit = false;
        // Ads with an empty vid are skipped in both the cache pass and the statistics.
        for (int i = 0; i < length; i++) {
            AdItem adItem = adItemArray[i];
            String vid = adItem.getVid();
            if (!TextUtils.isEmpty(vid)) {
                boolean isCacheHit = false;
                String videoFileName = AdVideoCache.getCacheFileName(vid, fmt, false);
                // Uncached vids are only collected here; their video items are created after the
                // batch lookup.
                if (!enableVideoCache || videoFileName == null) {
                    oidList.add(vid);
                } else {
                    AdVideoItem adVideoItem = new AdVideoItem(vid, fmt);
                    adVideoItem.setDuration(adItem.getDuration());
                    adVideoItem.setSavePath(videoFileName);
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(videoFileName);
                    adVideoItem.setUrlList(list);
                    adVideoItem.setIsCache(true);
                    adItem.setAdVideoItem(adVideoItem);
                    isCacheHit = true;
                    hasCacheHit = true;
                }
                CacheHit cacheHit = new CacheHit(vid, fmt, isCacheHit);
                adMonitor.getVideoCacheStat().addCacheHit(cacheHit);
            }
        }
        // When every ad was cached, or none had a vid, no lookup is made and oid2url is left
        // untouched.
        if (oidList.size() > 0) {
            // Set to -1 first, so the value stays -1 when the lookup returns no URLs.
            adMonitor.setOid2url(-1);
            long startTime = System.currentTimeMillis();
            // The vids are joined with "|", so vids v1 and v3 become "v1|v3" in one request.
            String vidStr = TextUtils.join("|", oidList);
            // The elapsed time recorded below is measured around this construction.
            VidInfo vidInfo = new VidInfo(adRequest, vidStr);
            long endTime = System.currentTimeMillis();
            ArrayList<VidInfo.UrlItem> urlItemList = vidInfo.getUrlItemList();
            // An empty result is an error (203) only when no ad was served from cache; otherwise
            // the cached ads are kept and the rest get no video item.
            if (urlItemList == null || urlItemList.size() == 0) {
                if (!hasCacheHit) {
                    throw new AdException(new ErrorCode(203, "transform ad video vid from oid failed."));
                }
            } else {
                adMonitor.setOid2url(endTime - startTime);
                String formatStr = vidInfo.getCodeFormat();
                String rateStr = vidInfo.getCodeRate();
                // mp4格式的编码格式和码率
                int code = Utils.isNumeric(formatStr) ? Integer.parseInt(formatStr) : 0;
                int br = Utils.isNumeric(rateStr) ? Integer.parseInt(rateStr) : 0;
                for (int i = 0; i < length; i++) {
                    AdItem adItem = adItemArray[i];
                    String vid = adItem.getVid();
                    // The first URL item with an equal vid is used; ads with no match keep
                    // whatever video item they already had.
                    for (VidInfo.UrlItem urlItem : urlItemList) {
                        if (urlItem.getVid().equals(vid)) {
                            AdVideoItem adVideoItem = new AdVideoItem(vid, fmt);
                            adVideoItem.setFileSize(urlItem.getFileSize());
                            adVideoItem.setSavePath(AdVideoCache.getVideoFileName(vid, fmt, false));
                            adVideoItem.setUrlList(urlItem.getUrlList());
                            adVideoItem.setCodeFormat(code);
                            adVideoItem.setCodeRate(br);
                            adVideoItem.setDuration(adItem.getDuration());
                            adVideoItem.setIsCache(false);
                            adItem.setAdVideoItem(adVideoItem);
                            break;
                        }
                    }
                }
            }
        }
        // The same array object is set back, now with its items updated in place.
        response.setAdItemArray(adItemArray);
        if (response.isAdSelector()) {
            WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new AdSelectorRunnable(adItemArray));
        }
        return response;
    }

    /**
     * Loads selector preview images in the background and records the time taken on the outer
     * request's AdMonitor.
     */
    public class AdSelectorRunnable implements Runnable {

        public AdItem[] adItems;

        public AdSelectorRunnable(AdItem[] adItems) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22181, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, AdResponseCreator.this, adItems);
                return;
            }
            this.adItems = adItems;
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22181, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // A null array ends the task without touching the monitor.
            if (adItems == null) {
                return;
            }
            // Either the SDK config turning the selector off or the app-level switch disabling it
            // skips the work.
            if (!AdConfig.getInstance().isAdSelectorEnabled() || AppConfigController.getInstance().isAdSelectorDisabled()) {
                return;
            }
            AdMonitor adMonitor = adRequest.getAdMonitor();
            long startTime = System.currentTimeMillis();
            // Set to -1 before loading and overwritten with the elapsed milliseconds once the loop
            // completes.
            adMonitor.setOid2img(-1);
            for (int i = 0; i < adItems.length; i++) {
                AdItem adItem = adItems[i];
                // Ads whose oid is 1 are skipped.
                if (adItem.getOid() != 1) {
                    String sampleImg = adItem.getAdSelectorImgUrl();
                    if (sampleImg != null) {
                        // A failed load leaves the ad's selector image unset, and the loop
                        // continues with the next ad.
                        Bitmap loadImage = FileCache.loadImage(sampleImg, null);
                        if (loadImage != null) {
                            adItem.setAdSelectorImage(loadImage);
                        }
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            adMonitor.setOid2img(endTime - startTime);
        }
    }

    /**
     * Fetches linkage images synchronously on its own thread. It is static, so it holds only the
     * array it was given.
     */
    public static class PreLoadLinkageAdThread extends Thread {

        private AdItem[] adList;

        public PreLoadLinkageAdThread(AdItem[] adList) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22182, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, adList);
                return;
            }
            this.adList = adList;
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22182, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // A null or empty array ends the thread at once.
            if (adList == null || adList.length < 1) {
                return;
            }
            for (AdItem adItem : adList) {
                LinkageInfo linkageInfo = adItem.getLinkageInfo();
                if (linkageInfo != null) {
                    // The image MD5 is passed along with the URL to the synchronous fetch; ads
                    // without linkage info are skipped.
                    FileCache.fetchImageSynchronizedByImgUrl(linkageInfo.getImageUrl(), linkageInfo.getImageMd5());
                }
            }
        }
    }
}
