/*
 * Looks up backup URLs for a set of video ids and hands them to an MRAID view's JavaScript
 * callback. run() joins the ids with '|', fetches URL items through VidInfo and maps each id to
 * its first URL. It then injects callback("<json text>") into the view. The request and the view
 * are both held weakly, so this runnable does not keep either of them alive.
 */
package com.tencent.ads.v2.utils;

import android.text.TextUtils;

import com.tencent.ads.data.VidInfo;
import com.tencent.ads.view.AdRequest;
import com.tencent.ams.adcore.plugin.AdCoreBaseMraidAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 获取备用地址
 */
public class GetUrlsForVidsRunnable implements Runnable {

    private WeakReference<AdRequest> adRequestWeakReference;
    private WeakReference<AdCoreBaseMraidAdView> baseMraidAdViewWeakReference;
    private String vidArray[];
    private String callback;

    public GetUrlsForVidsRunnable(String[] vidArray, AdRequest adRequest, AdCoreBaseMraidAdView baseMraidAdView, String callback) {
        this.vidArray = vidArray;
        adRequestWeakReference = new WeakReference<>(adRequest);
        baseMraidAdViewWeakReference = new WeakReference<>(baseMraidAdView);
        this.callback = callback;
    }

    @Override
    public void run() {

        try {
            String vData = TextUtils.join("|", vidArray);
            AdRequest adRequest = adRequestWeakReference.get();
            // If the request has been collected, nothing is injected, not even the empty result.
            if (adRequest == null) return;
            ArrayList<VidInfo.UrlItem> urlItemList = new VidInfo(adRequest, vData).getUrlItemList();
            JSONObject jsonObject = new JSONObject();
            for (String tmpVid : vidArray) {
                for (VidInfo.UrlItem urlItem : urlItemList) {
                    // Ids with no matching item or with an empty URL list are left out. If several
                    // items match one id, the last one's first URL wins because put replaces the
                    // earlier value.
                    if (tmpVid.equals(urlItem.getVid()) && !urlItem.getUrlList().isEmpty()) {
                        /** Mraid只取video1的url */
                        jsonObject.put(tmpVid, urlItem.getUrlList().get(0));
                    }
                }
            }

            AdCoreBaseMraidAdView baseMraidAdView = baseMraidAdViewWeakReference.get();
            if (baseMraidAdView != null) {
                // pass the JSON text as an escaped string literal
                baseMraidAdView.injectJavaScript(callback + "(" + JSONObject.quote(jsonObject.toString()) + ")");
            }
        } catch (Exception ignored) {
            // Any failure still calls the callback, with an empty JSON object as its string
            // argument, so the page always gets an answer while the view exists.
            AdCoreBaseMraidAdView baseMraidAdView = baseMraidAdViewWeakReference.get();
            if (baseMraidAdView != null) {
                baseMraidAdView.injectJavaScript(callback + "(" + JSONObject.quote("{}") + ")");
            }
        }
    }
}
