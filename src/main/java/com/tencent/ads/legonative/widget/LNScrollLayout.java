/*
 * Wraps a single scroll container in a LinearLayout widget and sends single-argument addView calls
 * into a content layout inside it. applyProperties picks vertical or horizontal scrolling from the
 * orientation property and then builds the container. Children added through addView(View) before
 * that are dropped with a warning, because contentLayout does not exist yet. A width or height of
 * 0 means unset, and the getters then fall back to the device size.
 */
package com.tencent.ads.legonative.widget;

import android.content.Context;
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
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

import java.util.List;

public class LNScrollLayout extends LinearLayout implements LNWidget {
    private static final String TAG = LNScrollLayout.class.getSimpleName();
    // 滚动视图内的内容布局
    private LinearLayout contentLayout;

    /**
     * Made once from this view in the constructor and returned by getWidgetId.
     */
    private String widgetId;
    private int width;
    private int height;

    public LNScrollLayout(@NonNull Context context) {
        super(context);
        widgetId = Utils.makeWidgetId(this);
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {
        // Vertical unless an orientation property is present with any value other than "vertical";
        // if it appears more than once, the last one wins.
        boolean vertical = true;
        for (LNProperty property : properties) {
            if ("orientation".equals(property.getName())) {
                String value = property.getValueString();
                vertical = "vertical".equals(value);
            }
        }
        // Each call adds another scroll container and replaces contentLayout, so later children go
        // into the newest one.
        initScrollView(vertical);
    }

    @Override
    public boolean interceptProperty(String styleName) {
        return false;
    }

    @Override
    public String getWidgetId() {
        return this.widgetId;
    }

    @Override
    public boolean onEvent(EventMessage eventMessage) {
        return false;
    }

    @Override
    public int getWidgetWidth() {
        if (width == 0) {
            return Utils.deviceWidth();
        }
        return width;
    }

    @Override
    public void setWidgetWidth(int width) {
        this.width = width;
    }

    @Override
    public int getWidgetHeight() {
        if (height == 0) {
            return Utils.deviceHeight();
        }
        return height;
    }

    @Override
    public void setWidgetHeight(int height) {
        this.height = height;
    }

    private void initScrollView(boolean vertical) {
        ViewGroup scrollView = createScrollView(vertical);
        contentLayout = new LinearLayout(getContext());
        // The content layout matches the scroll direction, so its children stack along the axis
        // that scrolls.
        contentLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        scrollView.addView(contentLayout);
        // super.addView is used because this class's addView(View) would put the scroll view
        // inside contentLayout itself.
        super.addView(scrollView);
    }

    private ViewGroup createScrollView(boolean vertical) {
        if (vertical) {
            // NestedScrollView is used for vertical so it can work with nested-scrolling parents.
            return new NestedScrollView(getContext());
        } else {
            return new HorizontalScrollView(getContext());
        }
    }

    /**
     * Only the one-argument overload is redirected; the other addView overloads still add straight
     * to this layout.
     */
    @Override
    public void addView(View child) {
        if (contentLayout != null) {
            contentLayout.addView(child);
        } else {
            Log.w(TAG, "addView failed because contentLayout is null");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs every touch event, then keeps the default handling.
        Log.d(TAG, event.toString());
        return super.onTouchEvent(event);
    }
}
