/*
 * Holds two optional callback handlers for an MRAID ad view: one told about activity
 * attach/detach, expand, collapse, resize and new-window requests, and one asked which device
 * features the ad may use. Both fields start as null and the getters return whatever was last set,
 * so callers must handle null. setFeatureSupportHandlerAllTrue swaps in a built-in handler that
 * answers Boolean.TRUE to each feature query.
 */
package com.tencent.ams.adcore.mraid;

public final class AdCoreMraidAdDelegate {

    public static interface AdActivityEventHandler {
        void onAdAttachedToActivity(AdCoreMraidAdView adView);

        void onAdDetachedFromActivity(AdCoreMraidAdView adView);

        void onAdExpanded(AdCoreMraidAdView adView, int width, int height);

        void onAdCollapsed(AdCoreMraidAdView adView);

        void onAdResized(AdCoreMraidAdView adView, int width, int height);

        /**
         * Unlike the other callbacks this one returns a boolean to its caller; what true or false
         * leads to is decided by the code that calls it.
         */
        boolean onAdOpenNewWindow(AdCoreMraidAdView adView, String url);
    }

    /**
     * Answers are boxed Boolean, so an implementation may return null as well as TRUE or FALSE,
     * and callers must allow for that.
     */
    public static interface FeatureSupportHandler {
        Boolean shouldShouldPlayVideo();

        Boolean shouldSupportStorePicture();

        Boolean shouldSupportCalendar();

        Boolean shouldSupportPhone();

        Boolean shouldSupportSMS();
    }

    private FeatureSupportHandler featureSupportHandler = null;
    private AdActivityEventHandler adActivityEventHandler = null;
    /**
     * Created once per delegate and reused; installing it means every feature query (video,
     * picture storing, calendar, phone, SMS) gets TRUE.
     */
    private FeatureSupportHandler defaultFeatureSupportHandler =
            new FeatureSupportHandler() {
                @Override
                public Boolean shouldShouldPlayVideo() {
                    return Boolean.TRUE;
                }

                @Override
                public Boolean shouldSupportStorePicture() {
                    return Boolean.TRUE;
                }

                @Override
                public Boolean shouldSupportCalendar() {
                    return Boolean.TRUE;
                }

                @Override
                public Boolean shouldSupportPhone() {
                    return Boolean.TRUE;
                }

                @Override
                public Boolean shouldSupportSMS() {
                    return Boolean.TRUE;
                }
            };

    public AdActivityEventHandler getAdActivityEventHandler() {
        return adActivityEventHandler;
    }

    public FeatureSupportHandler getFeatureSupportHandler() {
        return featureSupportHandler;
    }

    public void setAdActivityEventHandler(AdActivityEventHandler adActivityEventHandler) {
        this.adActivityEventHandler = adActivityEventHandler;
    }

    /**
     * Passing null clears any handler, including the all-true one.
     */
    public void setFeatureSupportHandler(FeatureSupportHandler featureSupportHandler) {
        this.featureSupportHandler = featureSupportHandler;
    }

    public void setFeatureSupportHandlerAllTrue() {
        this.featureSupportHandler = defaultFeatureSupportHandler;
    }

}
