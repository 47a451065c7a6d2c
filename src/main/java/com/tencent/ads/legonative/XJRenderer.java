/*
 * Turns a page description in JSON into an Android view tree. render must run first: it stores the
 * JSON, builds a RelativeLayout body with a head strip pinned to the top, a tail strip pinned to
 * the bottom and an XJPageView content area stretched between them, and returns the body.
 * applyJson then reads the page config, which sets the background and prepares the shared download
 * proxy, and builds each module through renderWidget. renderWidget is also the callback that
 * widgets given this renderer use to build their own children, and destroy tears down the proxy.
 */
package com.tencent.ads.legonative;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.loader.ResourceLoader;
import com.tencent.ads.legonative.service.DownloadProxy;
import com.tencent.ads.legonative.service.XJPageInfo;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.ads.legonative.widget.LNLinearLayout;
import com.tencent.ads.legonative.widget.LNScrollLayout;
import com.tencent.ads.legonative.widgetxj.XJPageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XJRenderer implements LNRenderer {

    private final String TAG = XJRenderer.class.getSimpleName();

    private final Context context;
    private final EventController eventController;
    private RelativeLayout body;
    private LNScrollLayout content;
    private LNLinearLayout head;
    private LNLinearLayout tail;

    private LNServiceHandler lnServiceHandler = null;
    private DownloadProxy downloadProxy = null;

    private JSONObject source;

    private FrameLayout rootFrame;

    private int whiteSpaceTop = 0;
    private int whiteSpaceBottom = 0;

    public Space topSpace;
    public Space bottomSpace;

    private String backgroundColor;

    /**
     * Body colour used before any config is read, and the fallback passed to Utils.parseColor for
     * the config's bgColor.
     */
    private int DEFAULT_BACKGROUND_COLOR = Color.DKGRAY;

    private boolean isVertical;

    public XJRenderer(Context context, EventController eventController, LNServiceHandler lnServiceHandler, FrameLayout rootFrame) {
        this.context = context;
        this.eventController = eventController;
        this.lnServiceHandler = lnServiceHandler;
        this.rootFrame = rootFrame;
    }

    /**
     * Adds the download proxy as an "appInfo" property, so only widgets built after readPageInfo
     * found page info receive it.
     */
    private void appendOtherProperties(List<LNProperty> properties) {
        if (properties == null) {
            return;
        }
        if (downloadProxy == null) {
            return;
        }
        properties.add(new LNProperty("appInfo", downloadProxy, -1, -1));
    }

    /**
     * Flattens a widget's JSON keys into properties, recursing into a "custom" object so its keys
     * sit at the same level, and drops "view". Example:
     * {"view":"text","width":100,"custom":{"color":"#fff"}} yields width=100 and color=#fff.
     * Results accumulate into ret, which is also returned.
     */
    private List<LNProperty> findProperties(JSONObject widgetSource, List<LNProperty> ret) {
        Iterator<String> keys = widgetSource.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = widgetSource.opt(key);
            // "custom" matches case-sensitively while "view" ignores case; a "custom" value that
            // is not an object is dropped rather than becoming a property.
            if (key.equals("custom")) {
                if (value instanceof JSONObject) {
                    JSONObject custom = (JSONObject) value;
                    findProperties(custom, ret);
                }
            } else if (key.equalsIgnoreCase("view")) {
                // ignore
            } else {
                ret.add(new LNProperty(key, value, -1, -1));
            }
        }
        return ret;
    }

    private void readPageInfo(JSONObject pageConfig) {
        JSONObject config = pageConfig.optJSONObject("config");
        String adPageId = config.optString("appId");
        // The proxy comes from the ResourceLoader singleton's page info and gets this page's appId
        // and event controller before any module is built.
        XJPageInfo xjPageInfo = ResourceLoader.getInstance().getXJPageInfo();
        if (xjPageInfo != null) {
            downloadProxy = xjPageInfo.getDownloadProxy();
            downloadProxy.setAppId(adPageId);
            downloadProxy.init(eventController, lnServiceHandler);
        }
        backgroundColor = config.optString("bgColor");
        body.setBackgroundColor(Utils.parseColor(backgroundColor, DEFAULT_BACKGROUND_COLOR));
    }

    @Override
    public void applyJson() {
        // Needs render to have run, since source, body, head, content and tail are set there; the
        // local content is the JSON object and this.content is the view.
        JSONObject content = source.optJSONObject("content");
        if (content == null) {
            Log.e(TAG, "extract json file failed: cannot find content object");
            return;
        }
        JSONObject pageConfig = content.optJSONObject("pageConfig");
        if (pageConfig != null) {
            readPageInfo(pageConfig);
        }
        if (this.content instanceof ViewGroup) {
            // When the content view claims the "modules" property, no spaces or modules are added
            // here.
            if (!this.content.interceptProperty("modules")) {
                // The top space goes in before any module and the bottom space after all of them,
                // so modules placed in content always sit between the two.
                topSpace = new Space(context);
                this.content.addView(topSpace);
                JSONArray modules = content.optJSONArray("modules");
                if (modules != null) {
                    for (int i = 0; i < modules.length(); i++) {
                        LNWidget widget = renderWidget(modules.optJSONObject(i), this.content);
                        if (widget != null) {
                            // the widget's position tag decides whether it goes to head, content or tail
                            int position = 10003;
                            Object tag = ((View) widget).getTag(2001);
                            if (tag instanceof Integer) {
                                position = (Integer) tag;
                            }
                            switch (position) {
                                case 10002:
                                    head.addView((View) widget);
                                    break;
                                case 10003:
                                    this.content.addView((View) widget);
                                    break;
                                case 10004:
                                    tail.addView((View) widget);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                topSpace.setMinimumHeight(whiteSpaceTop);
                bottomSpace = new Space(context);
                bottomSpace.setMinimumHeight(whiteSpaceBottom);
                this.content.addView(bottomSpace);
            }
        }
    }

    @Override
    public void destroy() {
        if (downloadProxy != null) {
            downloadProxy.destroy();
        }
    }

    @Override
    public View render(JSONObject jsonObject) {
        if (jsonObject == null) {
            Log.w(TAG, "renderWidget failed: widgetSource is null");
            return null;
        }
        source = jsonObject;
        // Each call rebuilds every container, replacing the views and source from an earlier call.
        body = new RelativeLayout(context);
        body.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        head = new LNLinearLayout(context);
        // Ids must be set before the content layout rules below refer to them through BELOW and
        // ABOVE.
        head.setId(10002);
        head.setOrientation(LinearLayout.VERTICAL);
        tail = new LNLinearLayout(context);
        tail.setId(10004);
        tail.setOrientation(LinearLayout.VERTICAL);
        content = new XJPageView(context);
        content.setId(10003);
        ArrayList<LNProperty> properties = new ArrayList<LNProperty>();
        LNProperty orientation = new LNProperty("orientation", "vertical", -1, -1);
        properties.add(orientation);
        content.applyProperties(properties);
        if (content == null) {
            Log.w(TAG, "renderWidget failed: build failed");
            return null;
        }
        // content position
        RelativeLayout.LayoutParams headLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        body.addView(head, headLp);
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT together with BELOW and ABOVE makes content fill the space left between the
        // wrap-content head and tail.
        contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLp.addRule(RelativeLayout.BELOW, 10002);
        contentLp.addRule(RelativeLayout.ABOVE, 10004);
        body.addView(content, contentLp);
        RelativeLayout.LayoutParams tailLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tailLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        body.addView(tail, tailLp);
        // add handler
        if (eventController != null) {
            // Handlers are tried in registration order, so head, content and tail come ahead of
            // module widgets registered later in renderWidget.
            eventController.addHandler(head);
            eventController.addHandler(content);
            eventController.addHandler(tail);
        }
        content.applyRenderer(this);
        ViewGroup.LayoutParams lp = LNWidgetBuilder.createLayoutParams(null);
        body.setLayoutParams(lp);
        return body;
    }

    @Override
    public LNWidget renderWidget(JSONObject widgetSource, ViewGroup container) {
        Log.d(TAG, "renderWidget source:" + widgetSource);
        LNWidget widget;
        if (widgetSource == null) {
            Log.w(TAG, "renderWidget failed: widgetSource is null");
            return null;
        }
        widget = LNWidgetBuilder.build(context, widgetSource);
        if (widget == null) {
            Log.w(TAG, "renderWidget failed: build failed");
            return null;
        }
        if (eventController != null) {
            eventController.addHandler(widget);
        }
        widget.applyRenderer(this);
        View child = (View) widget;
        if (child.getLayoutParams() == null) {
            ViewGroup.LayoutParams lp = LNWidgetBuilder.createLayoutParams(container);
            child.setLayoutParams(lp);
        }
        List<LNProperty> properties = findProperties(widgetSource, new ArrayList<LNProperty>());
        appendOtherProperties(properties);
        widget.applyProperties(properties);
        return widget;
    }

    @Override
    public boolean isVertical() {
        return true;
    }
}
