/*
 * Configures a TextView widget from style properties, applying each property only when its value
 * passes a check, except align, which goes straight to setGravity. When attached to a window, it
 * posts event 31000 carrying itself through the EventController found for this view. A width or
 * height of 0 means unset and falls back to the device dimensions.
 */
package com.tencent.ads.legonative.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.utils.Utils;

import java.util.List;

public class LNTextView extends TextView implements LNWidget {
    /**
     * Made once from this view in the constructor and returned by getWidgetId.
     */
    private String widgetId;
    private int width;
    private int height;

    public LNTextView(Context context) {
        super(context);
        widgetId = Utils.makeWidgetId(this);
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {
        for (LNProperty property : properties) {
            if ("text".equals(property.getName())) {
                String text = property.getValueString();
                // An empty or null text leaves the current text unchanged.
                if (!TextUtils.isEmpty(text)) {
                    setText(text);
                }
            } else if ("align".equals(property.getName())) {
                // The value is used directly as Gravity flags, with no check.
                int gravity = property.getValueInt();
                setGravity(gravity);
            } else if ("textColor".equals(property.getName())) {
                int color = property.getValueColor();
                // A value of -1 is skipped, and the current colour is kept.
                if (color != -1) {
                    setTextColor(color);
                }
            } else if ("textSize".equals(property.getName())) {
                int textSize = property.getValueInt();
                // Zero or negative sizes are ignored.
                if (textSize > 0) {
                    // The size is taken as raw pixels, not sp, so it does not follow the user's
                    // font scale.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        }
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
        if(width == 0){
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
        if(height == 0){
            return Utils.deviceHeight();
        }
        return height;
    }

    @Override
    public void setWidgetHeight(int height) {
        this.height = height;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted after super has attached the view, with the view itself as the payload.
        EventController.find(this).postEvent(EventMessage.makeEvent(31000, this));
    }
}
