/*
 * Static helpers that sit between the bridge's data objects and the ad SDK. createAdRequest builds
 * an AdRequest from video, user and common info: the login cookie, extra request parameters,
 * play-type flags and a pu level. The AdVideoItem helpers convert an ad playlist into QAdVideoItem
 * objects, sum its durations and check whether every entry is cached, and all of them skip null
 * entries. addViewToParentCenter adds a view that fills its parent, with the centering chosen by
 * parent type, and isPreloadReq reads an "isPreload" flag from a data map. Each method first
 * consults PatchRedirectCenter and, when a redirector exists, returns its result instead.
 */
package com.tencent.ads.tvkbridge.videoad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.tvkbridge.data.QAdCommonInfo;
import com.tencent.ads.tvkbridge.data.QAdUserInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoItem;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QAdUtils
{
    private static final String TAG = QAdUtils.class.getSimpleName();

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22285, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        }
    }

    public QAdUtils() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22285, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static AdRequest createAdRequest(int platfrom, Context context, QAdVideoInfo adVideoInfo,
            QAdUserInfo userInfo, QAdCommonInfo videoCommInfo)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22285, (short) 2);
        if (redirector != null) {
            return (AdRequest) redirector.redirect((short) 2, Integer.valueOf(platfrom), context, adVideoInfo, userInfo, videoCommInfo);
        }
        // Any missing input yields null rather than a partial request, so callers must handle a
        // null result.
        if (context == null || userInfo == null
                || adVideoInfo == null || videoCommInfo == null) {
            return null;
        }

        AdRequest adRequest = new AdRequest(adVideoInfo.getVid(), adVideoInfo.getCid(), platfrom);
        adRequest.setUin(userInfo.getUin());
        String loginCookie = null;
        // With an access token, the cookie is built from the open id, token, consumer key and pf,
        // and any stored login cookie is appended after ";". Without a token, the stored login
        // cookie is used as is, and it may be empty or null.
        if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
            loginCookie = "openid="+userInfo.getOpenId()+";access_token="
                    +userInfo.getAccessToken()
                    +";oauth_consumer_key="+userInfo.getOauthConsumeKey()+";pf="+userInfo.getPf();
            if (!TextUtils.isEmpty(userInfo.getLoginCookie())) {
                loginCookie += ";"+userInfo.getLoginCookie();
            }
        } else {
            loginCookie = userInfo.getLoginCookie();
        }
        adRequest.setLoginCookie(loginCookie);
        adRequest.setIsNextVideoAdvert(adVideoInfo.getIsNextVideoAdvert());
        adRequest.setGuid(videoCommInfo.getStaGuid());
        adRequest.setMid(videoCommInfo.getMid());
        adRequest.setPlatform(QAdCommonInfo.getPlatform());
        adRequest.setSdtfrom(QAdCommonInfo.getSdtform());

        // This may be null. A map is created only when one of the two additions below needs it;
        // otherwise the value passes to setRequestInfoMap unchanged.
        Map<String, String> adRequestParam = adVideoInfo.getAdRequestParamMap();
        // Free-flow parameters are merged only when an original UPC is set, the free-flow map
        // exists and the network is mobile. putAll overwrites keys already in the map.
        if (!TextUtils.isEmpty(QAdCommonInfo.getOriginalUpc()) && QAdCommonInfo.getFreeNetFlowRequestMap() != null
                && videoCommInfo.isNetworkTypeMobile()) {
            if (adRequestParam == null) {
                adRequestParam = new HashMap<String, String>();
            }
            adRequestParam.putAll(QAdCommonInfo.getFreeNetFlowRequestMap());
        }

        if (!TextUtils.isEmpty(adVideoInfo.getSecondPlayVid())) {
            if (adRequestParam == null) {
                adRequestParam = new HashMap<String, String>();
            }
            // "previd" carries the second-play vid and replaces any earlier value under that key.
            adRequestParam.put("previd", adVideoInfo.getSecondPlayVid());
        }

        adRequest.setRequestInfoMap(adRequestParam);
        adRequest.setAppInfoMap(adVideoInfo.getAdParamsMap());
        adRequest.setReportInfoMap(adVideoInfo.getAdReportInfoMap());
        adRequest.setPlayMode(adVideoInfo.getPlayMode());
        // A DisplayView entry of "surface" turns surface playback on, any other value turns it
        // off, and with no entry the AdRequest default is left untouched.
        if (adVideoInfo.getAdParamsMap() != null && adVideoInfo.getAdParamsMap().get("DisplayView") != null) {
            adRequest.setSurfacePlayer("surface".equals(adVideoInfo.getAdParamsMap().get("DisplayView")));
        }

        // Play type 1 marks the request live, and 3 or 4 mark it cached and pass the video
        // duration cast to int; any other type sets neither.
        if(1 == adVideoInfo.getPlayType()) {
            adRequest.setLive(1);
        } else if (3 == adVideoInfo.getPlayType() || 4 == adVideoInfo.getPlayType()) {
            adRequest.setCache(true);
            adRequest.setVideoDura((int) adVideoInfo.getVideoDuration());
        }

        // Examples: no token and no cookie gives pu 0; a VIP user with a cookie gives 2, even if
        // vip type is 2; a non-VIP user of vip type 2 gives 11; any other logged-in user gives 1.
        if (TextUtils.isEmpty(userInfo.getAccessToken()) && TextUtils.isEmpty(userInfo.getLoginCookie())) {
            adRequest.setPu(0);
        } else {
            if(userInfo.isVip()) {
                adRequest.setPu(2);
            } else if(userInfo.getVipType() == 2) {
                adRequest.setPu(11);
            } else {
                adRequest.setPu(1);
            }
        }

        return adRequest;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<QAdVideoItem> convertQAdVideoList(
        AdVideoItem[]  QAdVideoItemList, String cid)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22285, (short) 5);
        if (redirector != null) {
            return (ArrayList<QAdVideoItem>) redirector.redirect((short) 5, QAdVideoItemList, cid);
        }
        // Null or empty input returns null, not an empty list, while input whose items are all
        // unusable yields an empty list.
        if (QAdVideoItemList == null || QAdVideoItemList.length == 0) {
            return null;
        }
        ArrayList<QAdVideoItem> list = new ArrayList<QAdVideoItem>();
        for (AdVideoItem item : QAdVideoItemList) {
            if(item == null) {
                continue;
            }
            // Every converted item gets the caller's cid, whatever the source item held.
            QAdVideoItem QAdVideoItem = new QAdVideoItem();
            QAdVideoItem.setCid(cid);
            QAdVideoItem.setVid(item.getVid());
            QAdVideoItem.setDuration(item.getDuration());
            // The code format is stored as its string form.
            QAdVideoItem.setEncodeFormat(String.valueOf(item.getCodeFormat()));
            QAdVideoItem.setFileSize(item.getFileSize());
            QAdVideoItem.setCachePath(item.getSavePath());
            QAdVideoItem.setDefinition(item.getDefinition());
            QAdVideoItem.setCached(item.isCache());
            ArrayList<String> urlList = item.getUrlList();
            // An item with no URLs is filled in but never added, and only the first URL is kept as
            // the play URL.
            if (!Utils.isEmpty(urlList)) {
                QAdVideoItem.setPlayUrl(urlList.get(0));
                list.add(QAdVideoItem);
            }
        }
        return list;
    }


    public static int getAllDuration(AdVideoItem[] videoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22285, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, (Object) videoList);
        }
        // Null or empty input sums to 0 and null entries add nothing; for example, durations 15,
        // null and 30 give 45.
        int duration = 0;
        if (videoList == null || videoList.length == 0) {
            return duration;
        }
        for (AdVideoItem video : videoList) {
            if(video == null) {
                continue;
            }
            duration += video.getDuration();
        }
        return duration;
    }

    public static boolean isAllAdVideoCached(AdVideoItem[] adVideoItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22285, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, (Object) adVideoItems);
        }
        // Null or empty input counts as not cached, and the loop returns false at the first
        // non-null item that is not cached.
        boolean isAllCached = false;
        if (adVideoItems == null || adVideoItems.length == 0) {
            return isAllCached;
        }
        for (AdVideoItem item : adVideoItems) {
            if(item == null) {
                continue;
            }
            if (!item.isCache()) {
                return isAllCached;
            }
        }
        // Reached only when no non-null item is uncached, so an array holding only nulls returns
        // true.
        return true;
    }

    public static void addViewToParentCenter(ViewGroup viewgroup, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22285, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, viewgroup, view);
            return;
        }
        if (null == viewgroup || null == view) {
            return;
        }
        // Each branch uses -1 (MATCH_PARENT) for both sizes. Gravity 17 is Gravity.CENTER, and the
        // RelativeLayout branch uses CENTER_IN_PARENT for the same effect.
        if (viewgroup instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(-1, -1);
            layoutparams.gravity = 17;
            viewgroup.addView(view, layoutparams);
        } else if (viewgroup instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(-1, -1);
            layoutparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewgroup.addView(view, layoutparams1);
        } else if(viewgroup instanceof LinearLayout){
            LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(-1, -1);
            layoutparams2.gravity = 17;
            viewgroup.addView(view, layoutparams2);
        } else {
            // Any other parent type gets plain match-parent params with no centering.
            ViewGroup.LayoutParams layoutparams3 = new ViewGroup.LayoutParams(-1, -1);
            viewgroup.addView(view, layoutparams3);
        }
    }

    public static boolean isPreloadReq(Map<String, Object> dataMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22285, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, dataMap);
        }
        // This is true only when the string form of the "isPreload" value parses to 1, as with "1"
        // or Integer 1. A missing key, a null value or another number gives false.
        if (!Utils.isEmpty(dataMap)) {
            Object obj = dataMap.get("isPreload");
            if (obj != null && Utils.parseInt(obj.toString(), 0) == 1) {
                return true;
            }
        }
        return false;
    }

}
