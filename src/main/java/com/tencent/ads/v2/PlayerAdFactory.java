/*
 * Builds PlayerAd instances by ad type. findAdClassName maps a type code to a fully qualified
 * class name. createAd loads that class by reflection and calls its constructor that takes a
 * Context. If the type has no mapping, the class is absent, the constructor is missing, or
 * construction throws, createAd returns a DefaultPlayerAd instead. That default does nothing
 * except report error 510 on loadAd, so callers always get a usable object.
 */
package com.tencent.ads.v2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.ErrorCode;

public class PlayerAdFactory {
    /**
     * These names are resolved at runtime. Each target must exist under exactly this name,
     * implement PlayerAd and have a public (Context) constructor, or createAd silently falls back
     * to the default.
     */
    private static final String anchorAdClassName = "com.tencent.ads.v2.anchorad.AnchorAdView";
    private static final String barrageAdClassName = "com.tencent.ads.v2.normalad.barrage.BarrageAdView";
    private static final String clickbuyAdClassName = "com.tencent.ads.v2.normalad.ivb.ClickBuyAdView";
    private static final String cmidrollAdClassName = "com.tencent.ads.v2.normalad.cmidroll.CMidrollAdImpl";
    private static final String cornerAdClassName = "com.tencent.ads.v2.normalad.corner.CornerAdView";
    private static final String ivbAdClassName = "com.tencent.ads.v2.normalad.ivb.IvbAdView";
    private static final String liveSuperCornerAdClassName = "com.tencent.ads.v2.normalad.supercorner.LiveSuperCornerAdView";
    private static final String midrollAdClassName = "com.tencent.ads.v2.videoad.midroll.MidrollAdView";
    private static final String pauseAdClassName = "com.tencent.ads.v2.normalad.pause.PauseAdView";
    private static final String postrollAdClassName = "com.tencent.ads.v2.videoad.postroll.PostrollAdView";
    private static final String prerollAdClassName = "com.tencent.ads.v2.videoad.preroll.PrerollAdView";
    private static final String prerollQQLiveAdClassName = "com.tencent.ads.v2.videoad.preroll.LinkageAdView";
    private static final String supercornerAdClassName = "com.tencent.ads.v2.normalad.supercorner.SuperCornerAdView";
    private static final String wholeAdClassName = "com.tencent.ads.v2.normalad.whole.WholeAdImpl";
    private static final String TAG = PlayerAdFactory.class.getSimpleName();

    // Fallback used when no ad implementation exists for the requested type
    public static class DefaultPlayerAd implements PlayerAd {
        /**
         * Stored only so loadAd can report failure; close clears it.
         */
        private AdListener adListener;

        public DefaultPlayerAd(Context context) {
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void attachTo(ViewGroup viewGroup) {
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void close() {
            // After close, a later loadAd reports nothing because the listener is gone.
            this.adListener = null;
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void closeLandingView() {
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void createUI(ViewGroup viewGroup) {
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public AdListener getAdListener() {
            return this.adListener;
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public boolean hasLandingView() {
            return false;
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void informAppStatus(int status) {
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void informPlayerStatus(int status) {
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void loadAd(AdRequest adRequest) {
            // Copies the field to a local before the null check and the call.
            AdListener adListener = this.adListener;
            if (adListener != null) {
                // Error 510 tells the listener that this ad type has no implementation.
                adListener.onFailed(new ErrorCode(510, "ad type not support."));
            }
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public boolean onTouchEvent(View view, MotionEvent motionEvent) {
            return false;
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void setAdListener(AdListener adListener) {
            this.adListener = adListener;
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void setAdServieHandler(AdServiceHandler adServiceHandler) {
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void setEnableClick(boolean enable) {
        }

        @Override // com.tencent.ads.v2.PlayerAd
        public void setMiniView(boolean miniView) {
        }
    }

    /**
     * Never returns null. The broad catch also covers a ClassCastException from a class that does
     * not implement PlayerAd, and any exception the constructor throws.
     */
    public static PlayerAd createAd(Context context, int adType) {
        Class cls = null;
        PlayerAd playerAd = null;
        try {
            String findAdClassName = findAdClassName(adType);
            if (findAdClassName != null) {
                // An unknown or missing class throws ClassNotFoundException, which the catch below
                // absorbs.
                cls = Class.forName(findAdClassName);
            }
            if (cls != null) {
                // getConstructor finds only public constructors, so a non-public (Context)
                // constructor also ends in the default ad.
                playerAd = (PlayerAd) cls.getConstructor(Context.class).newInstance(context);
            }
        } catch (Exception unused) {
        }
        // Reached with null when the type is unmapped or any reflective step failed.
        if (playerAd == null) {
            return new DefaultPlayerAd(context);
        }
        return playerAd;
    }

    /**
     * The nested ifs work like one switch. Types 1 to 8 are checked directly, and 9 and 15 to 18
     * are handled in the switch. For example, adType 10 passes every check and returns null.
     */
    private static String findAdClassName(int adType) {
        if (adType != 1) {
            if (adType != 2) {
                if (adType != 3) {
                    if (adType != 4) {
                        if (adType != 5) {
                            if (adType != 6) {
                                if (adType != 7) {
                                    if (adType != 8) {
                                        switch (adType) {
                                            case 9:
                                                return supercornerAdClassName;
                                            case 15:
                                                return anchorAdClassName;
                                            case 16:
                                                return wholeAdClassName;
                                            case 17:
                                                return cmidrollAdClassName;
                                            case 18:
                                                return liveSuperCornerAdClassName;
                                            default:
                                                // Null leaves cls unset, so createAd builds a
                                                // DefaultPlayerAd.
                                                return null;
                                        }
                                    }
                                    return clickbuyAdClassName;
                                }
                                return barrageAdClassName;
                            }
                            return cornerAdClassName;
                        }
                        return ivbAdClassName;
                    }
                    return midrollAdClassName;
                }
                return postrollAdClassName;
            }
            return pauseAdClassName;
        }
        // Type 1 picks between two preroll implementations at call time, using the offline-ad
        // feature flag.
        if (FeatureUtils.isSupportOfflineAd()) {
            return prerollQQLiveAdClassName;
        }
        return prerollAdClassName;
    }
}
