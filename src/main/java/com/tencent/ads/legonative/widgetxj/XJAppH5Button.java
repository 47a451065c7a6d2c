/*
 * Renders a download button driven by a JSON config and a DownloadProxy. applyProperties collects
 * the config, the proxy and the widget id, then calls updateConfig. updateConfig creates an
 * LNProgressbar child on first use and restyles it on each later call. It sizes the button from
 * the config, applies margins and alignment, and on click asks the proxy for a download action.
 * The event controller links the widget to the rest of the page: attaching posts event 31000, and
 * an incoming event 30020 can replace the stored AppInfo.
 */
package com.tencent.ads.legonative.widgetxj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.tencent.ads.legonative.widget.LNProgressbar;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 下载组件
 */
public class XJAppH5Button extends RelativeLayout implements LNWidget, ResourceLoader.LoadListener{
    private String TAG = XJAppH5Button.class.getSimpleName();
    private Handler handler = new Handler(Looper.getMainLooper());
    private AppInfo globalAppInfo = null;

    private DownloadProxy downloadProxy = null;
    private String widgetId;

    /**
     * Error code that preCheckConfig returns when the config asks for a fixed position.
     */
    public final static int LN_ERROR_APP_H5_BUTTON_CANNOT_SUPPORT_FIXED= 30301;

    private static final int DEFAULT_ROUND_CORNER_RADIUS = 20;

    private int DEFAULT_BACKGROUND_COLOR = Utils.parseColor("#1890ff");
    private int DEFAULT_TEXT_COLOR = Utils.parseColor("rgb(255, 255, 255)");
    private String DEFAULT_TEXT = "立即下载";

    /**
     * Width is a percentage of screen width; height is in dp and is multiplied by density when
     * used.
     */
    private int DEFAULT_WIDTH = 90;
    private int DEFAULT_HEIGHT = 40;
    private int DEFAULT_FONT_SIZE = 20;

    /**
     * Added to the styled font size after it is constrained to 16–22, so a style fontSize of 18
     * yields 21.
     */
    private int FONT_SIZE_CALIBRATE = 3;

    public LNProgressbar downloadBtn = null;
    /**
     * Screen width and density are read once, when the widget is constructed.
     */
    private int screenWidth = DeviceDetails.INSTANCE.getScreenWidth();
    private float density = DeviceDetails.INSTANCE.getDensity();


    public XJAppH5Button(Context context) {
        super(context);
        // Fills the parent, so the child's alignment rules from wrapper.textAlign place the button
        // across the whole host area.
        this.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * 校验config参数，判断是否可以创建该组件
     *
     * @param modifyConfig 待校验的config参数
     * @return 不支持时返回错误，否则返回null
     */
    public static LNError preCheckConfig(JSONObject modifyConfig) {
        // optBoolean yields false when the key is missing, so a config without isFixed passes with
        // null.
        boolean isFixed = modifyConfig.optBoolean("isFixed");
        if (isFixed){
            return new LNError(LN_ERROR_APP_H5_BUTTON_CANNOT_SUPPORT_FIXED);
        }
        return null;
    }


    @Override
    public void applyProperties(List<LNProperty> properties) {
        JSONObject globalConfig = null;
        // If a name appears twice, the later property overwrites the earlier one. The config is
        // only stored here and applied after the loop, so the download proxy is already set when
        // updateConfig reads its state, whatever the list order.
        for (LNProperty property : properties) {
            if ("config".equals(property.getName())) {
                if (property.getValue() instanceof JSONObject) {
                    globalConfig = (JSONObject) property.getValue();
                }
            } else if ("appInfo".equals(property.getName())) {
                // Only a DownloadProxy is accepted; its AppInfo seeds globalAppInfo, which onEvent
                // may later replace.
                if (property.getValue() != null && property.getValue() instanceof DownloadProxy) {
                    downloadProxy = (DownloadProxy) property.getValue();
                    globalAppInfo = downloadProxy.getAppInfo();
                }
            } else if ("id".equals(property.getName())) {
                widgetId = property.getValueString();
            }
        }
        if (TextUtils.isEmpty(widgetId)) {
            // Without an id property, or with an empty one, a generated id is used instead.
            widgetId = Utils.makeWidgetId(this);
        }
        if (globalConfig != null){
            updateConfig(globalConfig);
        }
    }

    @Override
    public String getWidgetId() {
        return widgetId;
    }

    @Override
    public int getWidgetWidth() {
        return 0;
    }

    @Override
    public void setWidgetWidth(int width) {

    }

    @Override
    public int getWidgetHeight() {
        return 0;
    }

    @Override
    public void setWidgetHeight(int height) {

    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts event 31000 with this widget as payload each time the view is attached to a
        // window.
        EventController.find(this).postEvent(EventMessage.makeEvent(31000, this));
    }

    @Override
    public boolean onEvent(EventMessage message) {
        // Only a message with id 30020 that carries an AppInfo replaces globalAppInfo; every
        // message returns false.
        if (message.getId() == 30020 && message.getMessage() instanceof AppInfo) {
            globalAppInfo = (AppInfo) message.getMessage();
        }
        return false;
    }



    @Override
    public void onLoadStart(String url) {

    }

    @Override
    public void onLoadFinish(String url, Object bitmap) {

    }

    @Override
    public void onLoadFailed(String url, String errorMsg) {

    }

    @Override
    public boolean interceptProperty(String name) {
        return false;
    }

    public void setJson(JSONObject json){};
    
    public void updateConfig(JSONObject ModifiedConfig) {
        if(ModifiedConfig == null) {
            return;
        }
        JSONObject wrapper = ModifiedConfig.optJSONObject("wrapper");
        JSONObject style = ModifiedConfig.optJSONObject("style");
        JSONObject content = ModifiedConfig.optJSONObject("content");
        String text = content != null ? content.optString("text" ,DEFAULT_TEXT) : DEFAULT_TEXT;
        // Keeps only the first 20 chars; e.g. a 25-char label is cut to 20 and a warning is
        // logged.
        if(text.length()>20) {
            Log.w(TAG, "button text should be in range 0 - 20");
            text = text.substring(0,20);
        }
        // The first call builds the progress bar, registers it for events and adds it as a child.
        // Later updateConfig calls reuse that button.
        if (downloadBtn == null) {
            downloadBtn = new LNProgressbar(getContext() , text);
            EventController.find(this).addHandler(downloadBtn);
        }
        RelativeLayout.LayoutParams layoutParams;
        // 有style属性则按照dsl，没有则使用默认值
        if (style != null){
            // lineHeight is constrained to 30–60 and then scaled by density, e.g. 40 at density
            // 3.0 gives 120 px.
            int height = (int)(Utils.constrainRange(style.optInt("lineHeight",DEFAULT_HEIGHT),30,60)*density);
            int width = Utils.constrainRange(style.optInt("width" , DEFAULT_WIDTH),20,100);
            // Width is constrained to 20–100 percent of screen width. Multiplying before dividing
            // keeps integer precision, e.g. 50 on a 1080 px screen gives 540 px.
            width = width * screenWidth /100;
            layoutParams = new RelativeLayout.LayoutParams(width, height);
            int fontSize = Utils.constrainRange(style.optInt("fontSize", DEFAULT_FONT_SIZE), 16, 22)+ FONT_SIZE_CALIBRATE;
            // The radius is constrained to 0–30 and scaled by density, e.g. 20 at density 3.0
            // gives 60 px.
            int borderRadius = (int) (Utils.constrainRange(
                    style.optInt("borderRadius" , DEFAULT_ROUND_CORNER_RADIUS),0,30)
                    * density);
        
            List<LNProperty> all = new ArrayList<>();
            all.add(new LNProperty("backgroundColor",
                    Utils.parseColor(style.optString("backgroundColor")), -1, -1));
            all.add(new LNProperty("textColor",
                    Utils.parseColor(style.optString("color")), -1, -1));
            all.add(new LNProperty("borderRadius", borderRadius , -1,-1));
            all.add(new LNProperty("fontSize", fontSize, -1,-1));
            all.add(new LNProperty("text", text, -1, -1));
            downloadBtn.applyProperties(all);
            // apply status
            if(downloadProxy!=null){
                downloadBtn.setState(downloadProxy.getState());
                if(downloadProxy.getState() == 13) {
                    downloadBtn.setProgress(downloadProxy.getProgress());
                }
            }
        }
        else {
            // With no style, the width uses DEFAULT_WIDTH as a percentage of screen width.
            // DEFAULT_HEIGHT is scaled by density, as in the styled branch.
            int width = DEFAULT_WIDTH *screenWidth / 100;
            layoutParams = new RelativeLayout.LayoutParams(width, (int) (DEFAULT_HEIGHT * density));
            List<LNProperty> all = new ArrayList<>();
            all.add(new LNProperty("backgroundColor", DEFAULT_BACKGROUND_COLOR, -1,-1));
            all.add(new LNProperty("textColor", DEFAULT_TEXT_COLOR, -1,-1));
            all.add(new LNProperty("borderRadius", DEFAULT_ROUND_CORNER_RADIUS, -1,-1));
            all.add(new LNProperty("fontSize", DEFAULT_FONT_SIZE, -1,-1));
            all.add(new LNProperty("text", text, -1, -1));
            downloadBtn.applyProperties(all);
        }
        // 如果有wrapper属性则依dsl设置margin和textAlign
        if(wrapper!= null) {
            try {
                // All four getInt calls run before setMargins, so one missing key throws, the
                // catch logs it, and no margin is set at all.
                layoutParams.setMargins(wrapper.getInt("marginLeft"), wrapper.getInt("marginTop"),
                        wrapper.getInt("marginRight"), wrapper.getInt("marginBottom"));
            }catch (Exception e){
                Log.e(TAG, "load margin failed: incomplete wrapper object");
            }
            // Alignment rules are added only when wrapper exists. Any textAlign other than left or
            // right, including a missing one, centers the button horizontally.
            String textAlign = wrapper.optString("textAlign");
            if("left".equals(textAlign)) {
                layoutParams.addRule(ALIGN_PARENT_LEFT);
            }
            else if("right".equals(textAlign)) {
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
            }
            else{
                // default center alignment
                layoutParams.addRule(CENTER_HORIZONTAL);
            }
        }
        downloadBtn.setLayoutParams(layoutParams);
        // A new listener replaces the old one on each call. It reads downloadProxy at click time,
        // so a click with no proxy only reports the click to EventCollector.
        downloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (downloadProxy != null) {
                    downloadProxy.requestDownloadAction(0);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The parent check stops the reused button from being added again on later updateConfig
        // calls, which Android rejects for a view that already has a parent.
        if (downloadBtn.getParent() == null) {
            addView(downloadBtn);
        }
    }
}
