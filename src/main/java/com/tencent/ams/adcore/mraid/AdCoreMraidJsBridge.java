/*
 * Bridges an ad page's JavaScript and native code: each @AdJavascriptInterface method is a call
 * the page can make, which either forwards plain arguments to the Handler or first parses a JSON
 * string into typed values. When parsing fails, sendErrorMessage injects a
 * mraidview.fireErrorEvent call so the page learns which action failed. In the other direction the
 * fire* methods push events to the page by injecting window.mraidview.fireEvent calls.
 * handleInterceptRequest serves the bundled mraid.js asset for requests ending in the import key.
 * initDelegate registers the annotated methods through the base class.
 */
package com.tencent.ams.adcore.mraid;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.adcore.webview.AdWebViewWrapper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoreMraidJsBridge extends AdCoreJsBridge {

    private static final String TAG = "AdCoreMraidJsBridge";

    /**
     * Same object that is passed to the base constructor, kept here with the MRAID Handler type so
     * the extra callbacks can be called without casts.
     */
    private final Handler handler;

    /**
     * getActivity, used in handleInterceptRequest, is not declared here and comes from the base
     * Handler.
     */
    public interface Handler extends AdCoreJsBridge.Handler {

        // mraid interface
        void mraidClose();

        void mraidExpand(int width, int height, boolean useCustomClose, boolean isModal,
                String url);

        void mraidUseCustomClose(Boolean useCustomClose);

        void mraidOpen(String url);

        void mraidResize(int width, int height, int offsetX, int offsetY, String customClosePosition,
                boolean allowOffscreen);

        void mraidPlayVideo(String videoURL);

        void mraidStorePicture(String url);

        void mraidCreateCalendarEvent(String description, String summary,
                String location, String start, String end);

        int adGetPlayedPosition();

        float adGetProgress();

        void adVideoSeek(int seekTime);

        void adPauseVideo();

        void adResumeVideo();

        void adSetRichmediaVideoPlaying(boolean playing);

        void adGetUrlsForVids(String[] vids, String handler);

        void mraidStageReady();

        void mraidLoaded();

        void mraidSkipAd();

        void mraidCancelSplashAdCountdown();

        void mraidSetOrientationProperties(boolean allowOrientationChange, String forceOrientation);

        void mraidRichMediaClickPing(boolean onoff);

        void mraidRichMediaViewPing();

        void mraidRichMediaArea(float x, float y, float w, float h);
    }

    public AdCoreMraidJsBridge(String importKey, boolean isSafe, Handler handler,
            AdCoreServiceHandler serviceHandler) {
        // Java requires the super call first, so the base class is built before the null check; a
        // null handler still ends in IllegalArgumentException.
        super(importKey, isSafe, handler, serviceHandler);
        if (handler == null) {
            throw new IllegalArgumentException("handler null");
        }
        this.handler = handler;
    }

    @AdJavascriptInterface
    public void close() {
        handler.mraidClose();
    }

    @AdJavascriptInterface
    public void expand(String expandProperties, String urlString) {
        try {
            // All four keys are required, e.g.
            // {"width":320,"height":480,"useCustomClose":false,"isModal":true}; a missing or
            // unconvertible value throws JSONException, the handler is not called and an "expand"
            // error event goes to the page.
            JSONObject json = new JSONObject(expandProperties);
            int width = json.getInt("width");
            int height = json.getInt("height");
            boolean useCustomClose = json.getBoolean("useCustomClose");
            boolean isModal = json.getBoolean("isModal");
            handler.mraidExpand(width, height, useCustomClose, isModal, urlString);
        } catch (JSONException e) {
            sendErrorMessage("Error occured when parsing expandProperties", "expand");
        }
    }

    @AdJavascriptInterface
    public void useCustomClose(boolean useCustomClose) {
        handler.mraidUseCustomClose(useCustomClose);
    }

    @AdJavascriptInterface
    public void open(String url) {
        handler.mraidOpen(url);
    }

    @AdJavascriptInterface
    public void resize(String resizeProperties) {
        int width;
        int height;
        int offsetX;
        int offsetY;
        String customClosePosition;
        boolean allowOffscreen;
        try {
            // All six keys must be present; one missing key aborts the whole resize with a
            // "resize" error event, and none of the values reach the handler.
            JSONObject json = new JSONObject(resizeProperties);
            width = json.getInt("width");
            height = json.getInt("height");
            customClosePosition = json.getString("customClosePosition");
            offsetX = json.getInt("offsetX");
            offsetY = json.getInt("offsetY");
            allowOffscreen = json.getBoolean("allowOffscreen");
            handler.mraidResize(width, height, offsetX, offsetY, customClosePosition,
                    allowOffscreen);
        } catch (JSONException e) {
            sendErrorMessage("Error occured when parsing resizeProperties", "resize");
        }
    }

    @AdJavascriptInterface
    public void playVideo(String videoUrl) {
        handler.mraidPlayVideo(videoUrl);
    }

    @AdJavascriptInterface
    public void storePicture(String uri) {
        handler.mraidStorePicture(uri);
    }

    @AdJavascriptInterface
    public void createCalendarEvent(String calendarEventParams) {
        try {
            JSONObject json = new JSONObject(calendarEventParams);
            // The three text fields are optional and default to an empty string, while start and
            // end are mandatory.
            String description = json.has("description") ? json.getString("description") : "";
            String summary = json.has("summary") ? json.getString("summary") : "";
            String location = json.has("location") ? json.getString("location") : "";
            String start = null;
            String end = null;
            if (json.has("start")) {
                start = json.getString("start");
            }

            if (json.has("end")) {
                end = json.getString("end");
            }

            // Start is checked first, so input with neither time reports only "Missing start
            // time"; input with a start but no end reports "Missing end time".
            if (start == null) {
                sendErrorMessage("Missing start time", "createCalendarEvent");
                return;
            }

            if (end == null) {
                sendErrorMessage("Missing end time", "createCalendarEvent");
                return;
            }

            handler.mraidCreateCalendarEvent(description, summary, location, start, end);
        } catch (JSONException e) {
            sendErrorMessage("Error occured when parsing calendar event properties",
                    "createCalendarEvent");
        }
    }

    @AdJavascriptInterface
    public int getPlayedPosition() {
        // Returned synchronously to the calling JavaScript.
        return handler.adGetPlayedPosition();
    }

    @AdJavascriptInterface
    public void videoSeek(int seekTime) {
        handler.adVideoSeek(seekTime);
    }

    @AdJavascriptInterface
    public void pause() {
        handler.adPauseVideo();
    }

    @AdJavascriptInterface
    public void resume() {
        handler.adResumeVideo();
    }

    @AdJavascriptInterface
    public float getProgress() {
        return handler.adGetProgress();
    }

    @AdJavascriptInterface
    public void adSetRichmediaVideoPlaying(boolean playing) {
        handler.adSetRichmediaVideoPlaying(playing);
    }

    @AdJavascriptInterface
    public void getUrlsForVids(String[] vids, String handler) {
        // The String parameter shadows the field, so the field is reached through this.handler and
        // the string is passed on unchanged.
        this.handler.adGetUrlsForVids(vids, handler);
    }

    // Simulates a tap on the web view at the given position
    @AdJavascriptInterface
    public void callForMotionEvent(int x, int y) {
        // Both events use 0 for downTime, eventTime and metaState, and the coordinates are taken
        // as view pixels.
        MotionEvent down = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, x, y, 0);
        AdWebViewWrapper wrapper = this.webViewWrapper;
        // Down is dispatched before up at the same point so the web view sees a complete tap.
        if (wrapper != null && wrapper.getWebview() != null) {
            this.webViewWrapper.getWebview().onTouchEvent(down);
            this.webViewWrapper.getWebview().onTouchEvent(up);
        }
        // The events are recycled whether or not a web view was present, returning them to the
        // MotionEvent pool.
        down.recycle();
        up.recycle();
    }

    @Override
    @AdJavascriptInterface
    public void mraidLoaded() {
        // Base bookkeeping runs before the handler is told the page has loaded.
        super.mraidLoaded();
        handler.mraidLoaded();
    }

    @AdJavascriptInterface
    public void stageReady() {
        handler.mraidStageReady();
    }

    @AdJavascriptInterface
    public void skipAd() {
        handler.mraidSkipAd();
    }

    @AdJavascriptInterface
    public void cancelSplashAdCountdown() {
        handler.mraidCancelSplashAdCountdown();

    }

    @AdJavascriptInterface
    public void setOrientationProperties(String orientationProperties) {
        // {"allowOrientationChange":true,"forceOrientation":"none"}
        try {
            JSONObject json = new JSONObject(orientationProperties);
            // Both keys are required; forceOrientation is passed on as the raw string without
            // checking its value.
            boolean allowOrientationChange = json.getBoolean("allowOrientationChange");
            String forceOrientation = json.getString("forceOrientation");
            handler.mraidSetOrientationProperties(allowOrientationChange, forceOrientation);
        } catch (JSONException e) {
            sendErrorMessage("Error occured when parsing orientationProperties",
                    "setOrientationProperties");
        }
    }

    @AdJavascriptInterface
    public void richMediaClickPing(boolean onoff) {
        handler.mraidRichMediaClickPing(onoff);
    }

    @AdJavascriptInterface
    public void richMediaClickPing() {
        // No-argument overload; it behaves like richMediaClickPing(true).
        handler.mraidRichMediaClickPing(true);
    }

    @AdJavascriptInterface
    public void richMediaViewPing() {
        handler.mraidRichMediaViewPing();
    }

    @AdJavascriptInterface
    public void richMediaArea(String areaProperties) {
        // {"x":"0","y":"0","w":"320","h":"480"}
        float x = 0;
        float y = 0;
        float w = 0;
        float h = 0;
        try {
            // A key missing altogether throws JSONException instead and aborts the whole call with
            // a "richMediaArea" error event.
            JSONObject json = new JSONObject(areaProperties);
            try {
                x = Float.valueOf(json.getString("x"));
            } catch (NumberFormatException e) {

            }
            try {
                y = Float.valueOf(json.getString("y"));
            } catch (NumberFormatException e) {

            }
            try {
                w = Float.valueOf(json.getString("w"));
            } catch (NumberFormatException e) {

            }
            try {
                h = Float.valueOf(json.getString("h"));
            } catch (NumberFormatException e) {

            }
            handler.mraidRichMediaArea(x, y, w, h);
        } catch (JSONException e) {
            sendErrorMessage("Error occured when parsing richMediaAreaProperties",
                    "richMediaArea");
        }
    }

    public void sendErrorMessage(String message, String action) {
        // Message and action are placed inside single-quoted JavaScript string literals.
        injectJavaScript("mraidview.fireErrorEvent('" + message + "','" + action + "');");
    }

    public void fireStateChange(String state) {
        injectJavaScript("window.mraidview.fireEvent('stateChange', '" + state + "');");
    }

    public void fireViewableChange(boolean viewable) {
        // Booleans and ints are inserted as bare JavaScript literals, while string arguments in
        // the sibling methods are wrapped in single quotes.
        injectJavaScript("window.mraidview.fireEvent('viewableChange', " + viewable + ");");
    }

    public void fireNetworkStatusChanged(String networkStatus) {
        injectJavaScript(
                "window.mraidview.fireEvent('networkStatusChange','" + networkStatus + "');");
    }

    public void fireStartPlay(String videoId) {
        injectJavaScript("window.mraidview.fireEvent('startPlay','" + videoId + "');");
    }

    public void fireVideoDurationChange(int duration) {
        injectJavaScript("window.mraidview.fireEvent('durationChange', " + duration + ");");
    }

    public void fireSizeChange(int width, int height) {
        // Width and height go to the page as two separate event arguments, e.g.
        // fireSizeChange(320, 480) injects fireEvent('sizeChange', 320, 480).
        injectJavaScript("window.mraidview.fireEvent('sizeChange', " + width + ", " + height + ");");
    }

    @Override
    public void fireApplicationBecomeActive() {
        injectJavaScript("window.mraidview.fireEvent('applicationBecomeActive');");
    }

    @Override
    public void fireApplicationResignActive() {
        injectJavaScript("window.mraidview.fireEvent('applicationResignActive');");
    }

    public void fireLandingPageDismiss() {
        injectJavaScript("window.mraidview.fireEvent('landingPageDismiss');");
    }

    @Override
    public InputStream handleInterceptRequest(String url) {
        InputStream is = null;
        // Intercepts only when both the URL and the import key are non-empty and the URL ends with
        // the key; with key "abc", any URL ending in "abc" gets mraid.js.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(getImportKey()) && url
                .endsWith(getImportKey())) {
            try {
                SLog.d(TAG, "handleInterceptRequest, url: " + url);

                is = handler.getActivity().getAssets().open("adcore/js/mraid.js");
                SLog.d(TAG, "handleInterceptRequest, finish load mraid.js, is: " + is);
            } catch (IOException e) {
                SLog.e(TAG, "handleInterceptRequest, load mraid.js error.", e);
            }
        }
        // Any other URL, or a failed asset load, is handled by the base implementation.
        if (is != null) {
            return is;
        } else {
            return super.handleInterceptRequest(url);
        }
    }

    @Override
    public void initDelegate() {
        // Passes the base class's isSafe flag and limits registration to methods carrying
        // AdJavascriptInterface, which is every JavaScript-callable method in this class.
        initJsMap(isSafe, AdJavascriptInterface.class);
    }

}
