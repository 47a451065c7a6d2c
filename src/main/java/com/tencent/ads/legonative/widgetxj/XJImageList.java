/*
 * Builds a vertical list of images, each with optional tappable hot areas, from a JSON config, and
 * reports image load results to its event controller. applyProperties collects the download proxy,
 * app info and id, then hands the "config" object to updateConfig. updateConfig parses each item
 * through loadImageJson and loadHotAreaJson, which leave their results in shared fields that
 * updateConfig reads right away. It then builds one XJSingleImage per item and attaches XJHotArea
 * views. onEvent pushes later app info into existing hot areas and turns image load events into a
 * 31000 event carrying this list.
 */
package com.tencent.ads.legonative.widgetxj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.ads.legonative.DeviceDetails;
import com.tencent.ads.legonative.LNError;
import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.loader.ResourceLoader;
import com.tencent.ads.legonative.service.AppInfo;
import com.tencent.ads.legonative.service.DownloadProxy;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XJImageList extends LinearLayout implements LNWidget, ResourceLoader.LoadListener {

    private final String TAG = XJImageList.class.getSimpleName();
    private String widgetId;
    /**
     * Maps the widget id of each image's inner XJImageView to its child index, so onEvent can
     * recognise load events coming from this list's own images.
     */
    private Map<String, Integer> imageIndexMap = new HashMap<>();
    private ArrayList<XJSingleImage> xjSingleImages = new ArrayList<>();

    /**
     * Bound to the main looper so app info updates from onEvent reach the views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AppInfo globalAppInfo = null;
    private DownloadProxy downloadProxy = null;

    /**
     * Scratch state shared by the parsers and updateConfig. margin_left and margin_top hold
     * density-scaled pixels after loadImageJson, but hot-area percentages after loadHotAreaJson.
     */
    private String image_url = "";
    private String target_url = "";
    private int image_width;
    private int image_height;
    private int margin_left;
    private int margin_right;
    private int margin_top;
    private int margin_bottom;
    private int hotArea_width;  //percent
    private int hotArea_height;
    private int hotArea_number;
    private int screen_width;
    private float density;

    /**
     * Screen width and density are read once here and used for every later pixel conversion.
     */
    public XJImageList(Context context) {
        super(context);
        setOrientation(VERTICAL);
        screen_width = DeviceDetails.INSTANCE.getScreenWidth();
        density = DeviceDetails.INSTANCE.getDensity();
    }

    /**
     * The id comes from the image's inner XJImageView. An empty id, as when that view is null,
     * leaves the image out of imageIndexMap, so its load events are ignored.
     */
    private XJSingleImage addImage(String url, int margin_left, int margin_top, int margin_right, int margin_bottom) {
        XJSingleImage singleImg = new XJSingleImage(getContext(),url, margin_left, margin_top, margin_right, margin_bottom);
        xjSingleImages.add(singleImg);
        addView(singleImg);
        String widgetId = singleImg.getWidgetId();
        int index = indexOfChild(singleImg);
        if (index > -1 && !TextUtils.isEmpty(widgetId)) {
            imageIndexMap.put(widgetId, index);
        }
        return singleImg;
    }

    /**
     * All five keys are required. A missing one returns false, but any fields already assigned
     * keep their new values. Each number is clamped to 0..100 and treated as a percentage.
     */
    private boolean loadHotAreaJson(JSONObject hotAreaJson) {
        try {
            margin_left = Utils.constrainRange(hotAreaJson.getJSONObject("position").getInt("left"), 0, 100);
            margin_top = Utils.constrainRange(hotAreaJson.getJSONObject("position").getInt("top"), 0, 100);
            hotArea_width = Utils.constrainRange(hotAreaJson.getJSONObject("style").getInt("width"), 0, 100);
            hotArea_height = Utils.constrainRange(hotAreaJson.getJSONObject("style").getInt("height"), 0, 100);
            target_url = hotAreaJson.getJSONObject("link").getString("url");
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "incomplete hotArea configs");
            return false;
        }
    }

    /**
     * Only the image url is required; failing that returns false and the item is skipped. Missing
     * size or padding is logged and leaves the previous field values in place. updateConfig resets
     * the size to 0 before each item.
     */
    private boolean loadImageJson(JSONObject oneImageJson) {
        try {
            this.image_url = oneImageJson.getJSONObject("image").getString("url");
        } catch (Exception e1) {
            Log.e(TAG, "extract image image_url failed");
            return false;
        }
        try {
            this.image_width = oneImageJson.getJSONObject("image").getInt("width");
            this.image_height = oneImageJson.getJSONObject("image").getInt("height");
        } catch (Exception e2) {
            Log.e(TAG, "extract image size failed");
        }
        try {
            // Left and right are clamped to 0..100 and top and bottom to 0..50, then multiplied by
            // density and truncated. For example, left 10 at density 2.75 gives 27 pixels.
            this.margin_left = (int) (Utils.constrainRange(oneImageJson.getJSONObject("padding").getInt("left"), 0, 100) * density);
            this.margin_top= (int) (Utils.constrainRange(oneImageJson.getJSONObject("padding").getInt("top"), 0, 50) * density);
            this.margin_right = (int) (Utils.constrainRange(oneImageJson.getJSONObject("padding").getInt("right"), 0, 100) * density);
            this.margin_bottom = (int) (Utils.constrainRange(oneImageJson.getJSONObject("padding").getInt("bottom"), 0, 50) * density);
        } catch (Exception e3) {
            Log.e(TAG, "extract padding values failed");
        }
        try {
            // The hot-area count is capped at 3, so at most keys hotArea1 to hotArea3 are read. A
            // missing or unset "hotArea" gives 0.
            if (oneImageJson.getJSONObject("hotArea").getBoolean("isSet")) {
                this.hotArea_number = Utils.constrainRange(oneImageJson.getJSONObject("hotArea").getInt("num"), 0, 3);
            } else {
                this.hotArea_number = 0;
            }
        } catch (Exception e4) {
            Log.e(TAG, "incomplete hotArea configs");
            this.hotArea_number = 0;
        }
        return true;
    }

    private void updateAppInfo(@NonNull AppInfo appInfo) {
        for (XJSingleImage image : xjSingleImages) {
            image.updateHotAreaAppInfo(appInfo);
        }
    }

    private void updateTargetUrl(@NonNull String targetUrl) {
        for (XJSingleImage image : xjSingleImages) {
            image.updateHotAreaUrl(targetUrl);
        }
    }

    /**
     * Config is applied after the loop, whatever the property order, so the download proxy, app
     * info and its apk url are already set when the hot areas are built.
     */
    @Override
    public void applyProperties(List<LNProperty> properties) {
        JSONObject config = null;
        for (LNProperty p : properties) {
            if ("config".equals(p.getName())) {
                if (p.getValue() instanceof JSONObject) {
                    config = (JSONObject) p.getValue();
                }
            } else if ("appInfo".equals(p.getName())) {
                if ((p.getValue() != null)) {
                    if ((p.getValue() instanceof DownloadProxy)) {
                        downloadProxy = (DownloadProxy) p.getValue();
                        globalAppInfo = downloadProxy.getAppInfo();
                        if (globalAppInfo != null) {
                            this.target_url = globalAppInfo.getApkUrl();
                        }
                    }
                }
            } else if ("id".equals(p.getName())) {
                widgetId = p.getValueString();
            }
        }
        // Falls back to a generated id when no "id" property was given or it was empty.
        if (TextUtils.isEmpty(widgetId)) {
            widgetId = Utils.makeWidgetId(this);
        }
        if (config != null) {
            updateConfig(config);
        }
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {

    }

    @Override
    public boolean interceptProperty(String key) {
        return false;
    }

    @Override
    public String getWidgetId() {
        return widgetId;
    }

    @Override
    public void setWidgetWidth(int w) {

    }

    @Override
    public void setWidgetHeight(int h) {

    }

    @Override
    public int getWidgetWidth() {
        return 0;
    }

    @Override
    public int getWidgetHeight() {
        return 0;
    }

    @Override
    public boolean onEvent(EventMessage message) {
        // Event 30020 carries the app info.
        if (message.getId() == 30020) {
            if (message.getMessage() instanceof AppInfo) {
                globalAppInfo = (AppInfo) message.getMessage();
                // The runnable reads the globalAppInfo field when it runs, not when it is posted,
                // so a later event replaces what an earlier pending update applies.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (globalAppInfo != null) {
                            updateAppInfo(globalAppInfo);
                            try {
                                // The apk url is used only when no target url is set yet. A url
                                // already taken from a hot area's link or an earlier app info is
                                // kept.
                                if (TextUtils.isEmpty(target_url)) {
                                    target_url = globalAppInfo.getApkUrl();
                                    updateTargetUrl(target_url);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, e);
                            }
                        }
                    }
                });
            }
        } else if (message.getId() == 31002) {
            Object obj = message.getMessage();
            if (obj instanceof LNWidget) {
                LNWidget widget = (LNWidget) obj;
                try {
                    String widgetId = widget.getWidgetId();
                    if (imageIndexMap.containsKey(widgetId)) {
                        int index = imageIndexMap.get(widgetId);
                        EventMessage msg = EventMessage.makeEvent(31000, this);
                        EventController.find(this).postEvent(msg);
                    }
                } catch (Throwable e) {
                    Log.e(TAG, e);
                }
            }
        } else if (message.getId() == 31003) {
            Object obj = message.getMessage();
            if (obj instanceof LNWidget) {
                LNWidget widget = (LNWidget) obj;
                try {
                    String widgetId = widget.getWidgetId();
                    if (imageIndexMap.containsKey(widgetId)) {
                        int index = imageIndexMap.get(widgetId);
                        EventMessage msg = EventMessage.makeEvent(31000, this);
                        EventController.find(this).postEvent(msg);
                        Log.w(TAG, "onEvent -> page(index:" + index + ", id:" + widgetId + ") load failed");
                    }
                } catch (Throwable e) {
                    Log.e(TAG, e);
                }
            }
        }

        return false;
    }

    /**
     * Each call appends new images; children from earlier calls are not removed. Items that are
     * not objects or lack an image url are skipped.
     */
    public void updateConfig(JSONObject jsonDataArray) {
        JSONArray imageArray = jsonDataArray.optJSONArray("images");
        if (imageArray == null) {
            return;
        }

        for (int imageIndex = 0; imageIndex < imageArray.length(); imageIndex++) {
            // Resetting the size means an item without a size cannot reuse the previous item's
            // size, so its hot areas fail the check below.
            image_width = 0;
            image_height = 0;
            JSONObject item = imageArray.optJSONObject((imageIndex));
            if (item != null) {
                if (!loadImageJson(item)){
                    continue;
                }
                XJSingleImage image = addImage(image_url, margin_left, margin_top, margin_right, margin_bottom);
                int paddingLeft = margin_left;
                int paddingTop = margin_top;
                // A hot area that is missing, incomplete or out of bounds is skipped with
                // "continue" without stopping the remaining ones.
                for (int i = 1; i <= hotArea_number; i++) {
                    JSONObject hotAreaJson = item.optJSONObject("hotArea" + i);
                    if (hotAreaJson != null) {
                        if (!loadHotAreaJson(hotAreaJson)){
                            continue;
                        }
                        // Left plus width and top plus height must each stay within 100 percent.
                        // For example, left 80 with width 30 gives 110 and is rejected.
                        if (!((margin_left+hotArea_width<=100)&&(margin_top+hotArea_height<=100)&&(margin_left>=0)&&(margin_top>=0))){
                            Log.e(TAG, "add hotArea failed: hotArea should not exceed image area");
                            continue;
                        }
                        //防止异常情况导致【点击热区】所用图片尺寸为0
                        if (!((image_width>0)&&(image_height>0)))
                        {
                            Log.e(TAG, "add hotArea failed: invalid image size: width = " + image_width + " height = " + image_height);
                            continue;
                        }
                        // Left and width are percentages of screen width. Top and height are
                        // percentages of the image height, scaled as if the image fills the screen
                        // width at its aspect ratio. Example: a 750x1500 image on a 1080 screen
                        // with top 20 gives 20*1500/750 = 40, then 40*1080/100 = 432 pixels. The
                        // size check above keeps image_width from being zero here.
                        XJHotArea hotArea = new XJHotArea(getContext(), margin_left*screen_width/100, (margin_top*image_height/image_width)*screen_width/100 ,hotArea_width*screen_width/100, hotArea_height*image_height/image_width*screen_width/100);
                        hotArea.setDownloadProxy(downloadProxy);
                        // Whatever target_url holds now is used, normally the link url just read
                        // by loadHotAreaJson.
                        hotArea.setUrl(this.target_url);
                        if (globalAppInfo != null) {
                            hotArea.setAppInfo(globalAppInfo);
                        }
                        image.addHotArea(hotArea);
                    }
                }
                // Restores the image padding. Without this, an item whose padding is missing would
                // inherit hot-area percentages as its pixel margins.
                margin_left = paddingLeft;
                margin_top = paddingTop;
            }
        }
    }

    public static LNError preCheckConfig(JSONObject configJson) {
        return null;
    }

    @Override
    public void onLoadStart(String url) {

    }

    @Override
    public void onLoadFinish(String url, Object image) {

    }

    @Override
    public void onLoadFailed(String url, String errorMsg) {

    }
}
