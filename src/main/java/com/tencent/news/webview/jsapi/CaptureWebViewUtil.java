/*
 * Turns a JSON crop request into a pixel rectangle for a WebView and crops a bitmap of a view to
 * that rectangle. getCaptureParams builds the CaptureParams first; captureBitmap then applies its
 * x, y, width and height to the view's drawing cache. captureBitmap saves the view's cache
 * settings and puts them back afterwards, so the view's own state is unchanged.
 */
package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.webview.api.WebViewBridge;

import org.json.JSONObject;

public class CaptureWebViewUtil {
    public static final String TAG = "CaptureWebViewUtil";

    /**
     * 捕捉WebView这一块的截图,而不是截取整个屏幕
     */
    public static Bitmap captureBitmap(View v, CaptureParams captureParams) {
        // Saves the three cache settings so they can be restored after the crop.
        boolean cacheEnabled = v.isDrawingCacheEnabled();
        int drawingCacheBackgroundColor = v.getDrawingCacheBackgroundColor();
        boolean willDrawn = v.willNotCacheDrawing();
        v.setDrawingCacheBackgroundColor(0);
        // A cache built with a different background color is dropped, so the next build uses color
        // 0.
        if (drawingCacheBackgroundColor != 0) {
            v.destroyDrawingCache();
        }
        v.setWillNotCacheDrawing(false);
        v.buildDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap cacheBitmap = v.getDrawingCache();
        // Bitmap.createBitmap throws IllegalArgumentException if the rectangle reaches past the
        // cached bitmap, so the params must fit inside the view.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap, captureParams.x, captureParams.y, captureParams.width, captureParams.height);
        // Drops the cache built for this capture, then restores the saved settings.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(cacheEnabled);
        v.setDrawingCacheBackgroundColor(drawingCacheBackgroundColor);
        v.setWillNotCacheDrawing(willDrawn);
        return bitmap;
    }

    /**
     * type = 0 : 根据指定的描述进行测量
     * type = 1 : 使用百分比去测量
     */
    @Nullable
    public static CaptureParams getCaptureParams(Activity activity, WebViewBridge webView, JSONObject json) {
        CaptureParams captureParams = new CaptureParams();
        try {
            int type = json.getInt("type");
            int xParam = json.getInt("x");
            int yParam = json.getInt("y");
            int widthParam = json.getInt("width");
            int heightParam = json.getInt("height");

            // The WebView's screen top is read first because type 1 needs it to find the height
            // below that top.
            int[] location = new int[2];
            webView.getWebView().getLocationOnScreen(location);
            captureParams.webViewTop = location[1];
            if (type == 0) {
                // Type 0 treats the JSON values as dp and converts them to pixels.
                captureParams.x = DimenUtils.dpToPx(xParam);
                captureParams.y = DimenUtils.dpToPx(yParam);
                captureParams.width = DimenUtils.dpToPx(widthParam);
                captureParams.height = DimenUtils.dpToPx(heightParam);
            } else if (type == 1) {
                int screenWidth = ScreenUtils.getScreenWidthPixels(activity);
                // Height percentages are taken against the screen height minus the WebView's top;
                // for example, a 2400 px screen with top 200 and y=50 gives y = 1100.
                int screenHeight = ScreenUtils.getScreenHeightPixels(activity) - captureParams.webViewTop;
                // Each value is 0.01 * percent * size, truncated; for example, x=25 on a 1080 px
                // screen gives 270.
                captureParams.x = (int) (0.01 * xParam * screenWidth);
                captureParams.y = (int) (0.01 * yParam * screenHeight);
                captureParams.width = (int) (0.01 * widthParam * screenWidth);
                captureParams.height = (int) (0.01 * heightParam * screenHeight);
            } else {
                throw new IllegalArgumentException("invalid captureParams type " + type);
            }
            return captureParams;
        } catch (Exception e) {
            SLog.logException(e);
        }
        return null;
    }

}
