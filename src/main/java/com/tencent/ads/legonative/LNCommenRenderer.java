/*
 * Turns page JSON into a tree of native widget views. render first reads the head object into
 * fields for module size, orientation and background color, then hands the body to renderWidget.
 * renderWidget builds one widget per JSON object, registers it with the EventController, collects
 * and applies its properties, and recurses into subviews, adding each child to its parent.
 * Properties are scaled by the module size read from the head, so readHeadInfo must run before
 * renderWidget. Calling renderWidget on its own uses whatever values the last render left, or 0
 * and null if render never ran.
 */
package com.tencent.ads.legonative;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LNCommenRenderer implements LNRenderer
{
    private final String TAG = LNCommenRenderer.class.getSimpleName();

    private final Context context;

    private final EventController eventController;

    private boolean isVertical;

    private int moduleWidth;

    private int moduleHeight;

    private String backgroundColor;

    // 需要在业务层与服务层通信的handler
    private LNServiceHandler lnServiceHandler;

    public LNCommenRenderer(Context context, EventController eventController, LNServiceHandler lnServiceHandler)
    {
        this.context = context;
        this.eventController = eventController;
        this.lnServiceHandler = lnServiceHandler;
    }

    @Override
    public boolean isVertical()
    {
        return isVertical;
    }

    @Override
    public void applyJson()
    {

    }

    @Override
    public void destroy()
    {

    }

    @Override
    public View render(JSONObject contentJson)
    {
        if (contentJson == null)
        {
            return null;
        }

        // 读头信息
        JSONObject headJson = contentJson.optJSONObject("head");
        // A missing head is replaced by an empty object, so the defaults in readHeadInfo still
        // apply instead of failing on null.
        readHeadInfo(headJson != null ? headJson : new JSONObject());

        // 读body内容
        JSONObject bodyJson = contentJson.optJSONObject("body");
        // The body renders with no parent, so the root widget's default layout params are created
        // from a null parent.
        LNWidget lnWidget = renderWidget(bodyJson, null);
        if (lnWidget != null)
        {
            return (View) lnWidget;
        }

        return null;
    }

    @Override
    public LNWidget renderWidget(JSONObject widgetSource, ViewGroup parent)
    {
        Log.d(TAG, "renderWidget source:" + widgetSource);

        if (widgetSource == null)
        {
            Log.w(TAG, "renderWidget failed: widgetSource is null");
            return null;
        }

        // If the builder returns null, this object is dropped, and because children are read only
        // further down, its whole subtree is dropped with it.
        LNWidget sWidget = LNWidgetBuilder.build(context, widgetSource);
        if (sWidget == null)
        {
            Log.w(TAG, "renderWidget failed: build failed");
            return null;
        }

        // 注册到事件中心
        if (eventController != null) {
            eventController.addHandler(sWidget);
        }

        // 初始化配置
        sWidget.applyRenderer(this);

        // 获取保存的属性攒在一起等下一起设置
        List<LNProperty> properties = new ArrayList<>();

        // 设置默认layoutParams
        ViewGroup.LayoutParams defaultParams = LNWidgetBuilder.createLayoutParams(parent);
        ((View)sWidget).setLayoutParams(defaultParams);

        // 读配置中各字段
        properties = findProperties(widgetSource, properties);

        // 给元素填充其他需要的属性
        appendOtherProperties(properties);

        // 设置layout_xx属性
        LNWidgetBuilder.applyLayoutProperties(sWidget, parent, properties);

        // 设置其他属性
        sWidget.applyProperties(properties);

        // 查询子元素
        if (sWidget instanceof ViewGroup && !sWidget.interceptProperty("subviews")) {
            // Children are rendered only for ViewGroup widgets that do not claim subviews through
            // interceptProperty. When a widget claims it, the subviews array is left to that
            // widget.
            ViewGroup sGroup = (ViewGroup) sWidget;
            JSONArray childrenArr = widgetSource.optJSONArray("subviews");
            if (childrenArr != null) {
                for (int c=0; c<childrenArr.length(); c++) {
                    JSONObject child = childrenArr.optJSONObject(c);
                    // A non-object entry yields null and renderWidget skips it. Each child is
                    // built with this group as its parent, so its layout params are derived from
                    // the group before the child is added.
                    LNWidget cWidget = renderWidget(child, sGroup);
                    if (cWidget != null) {
                        View cView = (View)cWidget;
                        sGroup.addView(cView);
                    }
                }
            }
        }

        return sWidget;
    }

    /**
     * Walks every key of the object. A custom key holding an object is read recursively into the
     * same list, so its fields sit beside the outer ones, and a custom value of any other type is
     * dropped. The custom key must match exactly, while view is skipped in any letter case. Every
     * other key becomes one LNProperty scaled to the module size. A key present both inside and
     * outside custom yields two entries.
     */
    private List<LNProperty> findProperties(JSONObject widgetSource, List<LNProperty> properties)
    {
        Iterator<?> itr = widgetSource.keys();
        while (itr.hasNext())
        {
            String key = (String)itr.next();
            Object value = widgetSource.opt(key);
            if(key.equals("custom")) {
                if (value instanceof JSONObject) {
                    findProperties((JSONObject) value, properties);
                }
            } else if (key.equalsIgnoreCase("view")) {
                // 此字段作为widget分类字段
                continue;
            } else {
                LNProperty property = new LNProperty(key, value, moduleWidth, moduleHeight);
                properties.add(property);
            }
        }
        return properties;
    }

    private void appendOtherProperties(List<LNProperty> properties)
    {
        if(properties != null) {
            properties.add(new LNProperty("rootBackground", backgroundColor, moduleWidth, moduleHeight));
        }
    }

    private void readHeadInfo(JSONObject headJson)
    {
        // optInt gives 0 for a missing or non-numeric width, and 0 falls back to 750. Height works
        // the same way, falling back to 1334.
        moduleWidth = headJson.optInt("width");
        if (moduleWidth == 0)
        {
            moduleWidth = 750;
        }
        moduleHeight = headJson.optInt("height");
        if (moduleHeight == 0)
        {
            moduleHeight = 1334;
        }

        // 读竖屏
        boolean orientation = true;
        // A Boolean landscape value decides on its own. Any other value, including a missing one,
        // falls back to comparing sizes, where a square module counts as landscape. With the
        // defaults, 1334 high is greater than 750 wide, so the page is vertical.
        Object orientationObj = headJson.opt("landscape");
        if (orientationObj != null && orientationObj instanceof Boolean)
        {
            Boolean v = (Boolean)orientationObj;
            if (v)
            {
                // 横屏
                orientation = false;
            }
        }
        else
        {
            // 判断宽度大小
            if(moduleHeight <= moduleWidth) {
                orientation = false;
            }
        }
        isVertical = orientation;

        // optString returns an empty string for a missing key, so a missing or empty bgColor falls
        // back to the fixed default.
        backgroundColor = headJson.optString("bgColor");
        if(TextUtils.isEmpty(backgroundColor)){
            backgroundColor = "0x000000";
        }
    }
}
