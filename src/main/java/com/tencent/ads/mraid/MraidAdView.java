/*
 * Sets up an MRAID ad view on top of the shared core view class. The constructors only forward
 * their arguments to the superclass, and initMraidBridge pushes the page's starting properties and
 * events through mraidBridge in a fixed order. Ticker timing from a RichMediaAdView is sent as
 * JSON by fireSetTickerInfo. Each constructor and method first asks PatchRedirectCenter for a
 * redirector under its own id. The methods hand the call over and skip their body when one is
 * returned, while the constructors hand it over only after super has run.
 */
package com.tencent.ads.mraid;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.plugin.RichMediaAdView;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ams.adcore.mraid.AdCoreMraidAdView;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MRAID广告视图
 * 
 */
public class MraidAdView extends AdCoreMraidAdView {

    private static final String TAG = "MraidAdView";

    /**
     * Passes 0 as the placement value to the superclass; the other two constructors take the
     * placement from the caller.
     */
    public MraidAdView(Context context, RichMediaAdView adView, ViewGroup parent, AdServiceHandler handler,
            boolean closeVisible, boolean countdownVisible) {
        super(context, adView, parent, handler, closeVisible, countdownVisible, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22124, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, adView, parent, handler, Boolean.valueOf(closeVisible),
                    Boolean.valueOf(countdownVisible));
        }
    }
    
    public MraidAdView(Context context, RichMediaAdView adView, ViewGroup parent, AdServiceHandler handler,
            boolean closeVisible, boolean countdownVisible, int placementType) {
        super(context, adView, parent, handler, closeVisible, countdownVisible, placementType);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22124, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, adView, parent, handler, Boolean.valueOf(closeVisible),
                    Boolean.valueOf(countdownVisible), Integer.valueOf(placementType));
        }
    }

    public MraidAdView(Context context, RichMediaAdView adView, ViewGroup parent, AdServiceHandler handler,
            boolean closeVisible, boolean countdownVisible, PlacementType placementType, ExpandType expandType) {
        super(context, adView, parent, handler, closeVisible, countdownVisible, placementType, expandType);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22124, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, adView, parent, handler, Boolean.valueOf(closeVisible),
                    Boolean.valueOf(countdownVisible), placementType, expandType);
        }
    }

    /**
     * Sends the ticker's time and index as one JSON string under the setTickerInfo property; the
     * caller checks that tickerInfo is non-null first.
     */
    private void fireSetTickerInfo(AdTickerInfo tickerInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22124, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, tickerInfo);
            return;
        }
        // Builds an object such as {"time":..., "index":...}; a JSONException is swallowed, so
        // whatever was put before the failure is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("time", tickerInfo.getTime());
            jsonObject.put("index", tickerInfo.getIndex());
        } catch (JSONException e) {
        }
        mraidBridge.firePropertyEvent("setTickerInfo", jsonObject.toString());
    }

    /**
     * Order matters here. Placement, feature support, app context, ticker, network and size are
     * pushed first, and then the view state is chosen. Only after that are the state change, ready
     * and viewable events fired, so scripts that react to ready already see every property.
     */
    @Override
    public void initMraidBridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22124, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The enum name is sent lower-cased, e.g. INTERSTITIAL becomes "interstitial".
        mraidBridge.firePropertyEvent("placementType", mPlacementType.toString().toLowerCase());
        fireSetSupports();
        fireSetApiSupports();
        mraidBridge.fireSetAppContext(getContext());
        // Ticker info is sent only when the hosting view is a RichMediaAdView and actually has
        // ticker info; otherwise that property is never fired.
        if (mRichMediaAdView instanceof RichMediaAdView) {
            RichMediaAdView richMediaAdView = (RichMediaAdView) mRichMediaAdView;
            if (richMediaAdView.getTickerInfo() != null) {
                fireSetTickerInfo(richMediaAdView.getTickerInfo());
            }
        }
        onNetworkStatusChange(AdCoreSystemUtil.getMraidNetworkStatus(getContext()));
        updateSizeChanged();

        // Any expand mode other than DISABLED starts the view as EXPANDED rather than DEFAULT.
        if (mExpandType == ExpandType.DISABLED) {
            mViewState = ViewState.DEFAULT;
        } else {
            mViewState = ViewState.EXPANDED;
        }
        // 处理插屏广告
        if (mPlacementType == PlacementType.INTERSTITIAL) {
            // 显示插屏广告
            showInterstital();
        }

        mraidBridge.fireStateChange(mViewState.getValue());
        mraidBridge.fireReadyEvent();
        mraidBridge.fireViewableChange(true);
    }

}
