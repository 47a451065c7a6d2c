/*
 * A scrolling page container that routes added widgets into an inner linear layout and reports
 * per-module load results. applyProperties must run first: it picks a vertical NestedScrollView or
 * a HorizontalScrollView and creates contentLayout inside it. addView then places children there
 * and numbers each LNWidget child in order, keyed by its widget id. onEvent turns 31000 and 31001
 * events from known modules into a 30004 event carrying that module's index.
 */
package com.tencent.ads.legonative.widgetxj;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.ads.legonative.widget.LNScrollLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XJPageView extends LNScrollLayout {

    private final String TAG = XJPageView.class.getSimpleName();
    public LinearLayout contentLayout;
    /**
     * Counter for LNWidget children, starting at -1 so the first one gets index 0.
     */
    public int index = -1;
    /**
     * Widget id to module index, filled by addView. A repeated id overwrites the earlier index.
     */
    private Map<String, Integer> moduleIndexMap = new HashMap<>();
    private Map<String, Long> moduleCostMap = new HashMap<>();
    private String widgetId;

    private int width;
    private int height;

    public XJPageView(@NonNull Context context) {
        super(context);
        widgetId = Utils.makeWidgetId(this);
    }

    private ViewGroup createScrollView(boolean isVertical) {
        if (isVertical) {
            return new NestedScrollView(getContext());
        } else {
            return new HorizontalScrollView(getContext());
        }
    }

    /**
     * super.addView is used for the scroll view because this class's addView sends children into
     * contentLayout.
     */
    private void initScrollView(boolean isVertical) {
        ViewGroup scrollView = createScrollView(isVertical);

        contentLayout = new LinearLayout(getContext());
        // Vertical pages stretch the content to full width and grow in height; horizontal pages do
        // the reverse.
        contentLayout.setOrientation(isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp;
        if (isVertical) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        scrollView.addView(contentLayout, lp);
        super.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child) {
        // Before applyProperties has run, contentLayout is null and the child is dropped with a
        // warning.
        if (contentLayout != null) {
            contentLayout.addView(child);
        } else {
            Log.w(TAG, "addView failed because contentLayout is null");
        }
        String widgetId = "";
        // The counter advances even when the child was dropped, and only LNWidget children count,
        // so indexes follow the order of widget children.
        if (child instanceof LNWidget) {
            widgetId = ((LNWidget) child).getWidgetId();
            index++;
        }
        if (index > -1 && !TextUtils.isEmpty(widgetId)) {
            moduleIndexMap.put(widgetId, index);
        }
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {
        // Without an "orientation" property the page is vertical. Any value other than "vertical"
        // makes it horizontal.
        boolean isVertical = true;
        for (LNProperty p : properties) {
            if ("orientation".equals(p.getName())) {
                isVertical = "vertical".equals(p.getValueString());
            }
        }
        initScrollView(isVertical);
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
        width = w;
    }

    @Override
    public void setWidgetHeight(int h) {
        height = h;
    }

    @Override
    public int getWidgetWidth() {
        // A width of 0, the default, falls back to the device width. Height does the same below.
        return width == 0 ? Utils.deviceWidth() : width;
    }

    @Override
    public int getWidgetHeight() {
        return height == 0 ? Utils.deviceHeight() : height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d(TAG, ev.toString());
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onEvent(EventMessage message) {
        if (message.getId() == 31000) {
            Object obj = message.getMessage();
            if (obj instanceof LNWidget) {
                LNWidget widget = (LNWidget) obj;
                try {
                    String widgetId = widget.getWidgetId();
                    if (moduleIndexMap.containsKey(widgetId)) {
                        // This local index shadows the field, which stays unchanged.
                        int index = moduleIndexMap.get(widgetId);
                        long nowTime = SystemClock.elapsedRealtime();
                        EventMessage msg = EventMessage.makeEvent(30004);
                        msg.setOtherMessage("pageIndex", index);
                        // "cost" holds the elapsedRealtime reading taken here, not a difference
                        // between two times.
                        msg.setOtherMessage("cost", nowTime);
                        EventController.find(this).postEvent(msg);
                        Log.d(TAG, "onEvent -> page(index:" + index + ", id:" + widgetId + ") load finish, cost:" + nowTime + "ms");
                    }
                } catch (Throwable e) {
                    Log.e(TAG, e);
                }
            }
        } else if (message.getId() == 31001) {
            Object obj = message.getMessage();
            if (obj instanceof LNWidget) {
                LNWidget widget = (LNWidget) obj;
                try {
                    String widgetId = widget.getWidgetId();
                    if (moduleIndexMap.containsKey(widgetId)) {
                        int index = moduleIndexMap.get(widgetId);
                        EventMessage msg = EventMessage.makeEvent(30004);
                        msg.setOtherMessage("pageIndex", index);
                        // A failed load is reported with cost -1.
                        msg.setOtherMessage("cost", -1);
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

}
