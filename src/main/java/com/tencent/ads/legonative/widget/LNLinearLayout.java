/*
 * LinearLayout widget whose orientation and background come from properties, and which can adopt a
 * child View delivered later by event. onEvent accepts event 20013 carrying a View and compares
 * this layout's view id with that View's tag 2001. On a match it adds the View on the main thread
 * through the Handler made in the constructor.
 */
package com.tencent.ads.legonative.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.utils.Utils;

import java.util.List;

public class LNLinearLayout extends LinearLayout implements LNWidget {
    /**
     * Bound to the main looper, so addView runs on the UI thread whichever thread delivers the
     * event.
     */
    private Handler handler;
    private String widgetId;

    private int width;

    private int height;

    public LNLinearLayout(Context context) {
        super(context);

        handler = new Handler(Looper.getMainLooper());
        widgetId = Utils.makeWidgetId(this);
    }

    public void applyRenderer(LNRenderer renderer) {
    }

    public void applyProperties(List<LNProperty> properties) {
        // Vertical is the default; any orientation value other than "vertical" selects horizontal.
        int orientation = VERTICAL;
        for (LNProperty property : properties) {
            if ("orientation".equals(property.getName())) {
                orientation = "vertical".equals(property.getValueString()) ? VERTICAL : HORIZONTAL;
            } else if ("background".equals(property.getName())) {
                setBackgroundColor(property.getValueColor());
            }
        }
        setOrientation(orientation);
    }

    public void setWidgetHeight(int height) {
        this.height = height;
    }

    public void setWidgetWidth(int width) {
        this.width = width;
    }

    public int getWidgetHeight() {
        return height == 0 ? Utils.deviceHeight() : height;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public int getWidgetWidth() {
        return width == 0 ? Utils.deviceWidth() : width;
    }

    public boolean interceptProperty(String property) {
        return false;
    }

    public boolean onEvent(EventMessage event) {
        // 延迟添加的子控件，父控件id存于tag 2001
        if (event.getId() == 20013 && event.getMessage() instanceof View) {
            final View lnWidget = (View) event.getMessage();
            // The id is boxed and compared with equals, so a missing tag (null) or a tag that is
            // not an Integer never matches.
            if (Integer.valueOf(getId()).equals(lnWidget.getTag(2001))) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the posted task runs, so a View that got a parent in the
                        // meantime is not added.
                        if (lnWidget.getParent() == null) {
                            addView(lnWidget);
                        }
                    }
                });
            }
            // Any 20013 with a View payload is reported as handled, even when its tag named a
            // different layout.
            return true;
        }
        return false;
    }
}
