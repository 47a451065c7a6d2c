/*
 * Hosts one centred TextView that serves as the button and styles it from a list of LNProperty
 * entries. applyProperties puts the text, text colour and font size straight onto the TextView. It
 * holds size, background and border values in locals and applies them when it reaches the last
 * property, together with a click listener if a clickUrl was given. A click posts event 20010 with
 * the URL through the EventController found for this view, between the EventCollector before and
 * after hooks. Attaching to a window posts 31000 with this widget, the event LNFrameLayout counts
 * as a child finishing.
 */
package com.tencent.ads.legonative.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class LNButtonLayout extends FrameLayout implements LNWidget {

    private String widgetId;

    /**
     * Zero means unset, and getWidgetWidth then falls back to the device width; only
     * setWidgetWidth writes it, because applyProperties uses a local of the same name.
     */
    private int width;

    /**
     * Same rule as width: zero falls back to the device height, and only setWidgetHeight writes
     * it.
     */
    private int height;

    private TextView mButton;

    /**
     * Null until a clickUrl property arrives; a null or whitespace-only value means no click
     * listener is installed.
     */
    private String clickUrl;

    public LNButtonLayout(Context context) {
        super(context);

        widgetId = Utils.makeWidgetId(this);

        // The only child view; every text, colour, size and background property is applied to it,
        // not to the frame.
        mButton = new TextView(context);
        mButton.setGravity(Gravity.CENTER);
        addView(mButton);
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
    }

    // 给按钮布局设置点击事件
    private void setOnClickListener() {
        // Whitespace-only URLs count as empty, so no listener is added, but a listener installed
        // by an earlier call is not cleared here.
        if (null == clickUrl || clickUrl.trim().length() == 0) {
        } else {
            // This calls View.setOnClickListener on the frame itself; the private no-argument
            // method only shares the name.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The collector hooks run before and after the handling whether or not an
                    // event is posted.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // The controller is looked up at click time; if none is found, nothing is
                    // posted but both collector hooks still run.
                    EventController controller = EventController.find(LNButtonLayout.this);
                    if (controller != null) {
                        // The field is read when the click happens, so a later applyProperties
                        // that changes clickUrl also changes what an existing listener sends.
                        Object params = clickUrl;
                        controller.postEvent(EventMessage.makeEvent(20010, params));
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {
        // A null or empty list changes nothing, not even the background or the click listener.
        if (null == properties || properties.isEmpty()){
        }
        else {

            // These are reset on every call, so a property left out falls back to 0 (no size
            // change, transparent background, no border) instead of keeping an earlier value.
            int height =0, width = 0, color =0, borderWidth = 0;
            // As an ARGB int, -1 is opaque white; it becomes the stroke colour when borderWidth is
            // given without borderColor.
            int borderColor = -1;
            // 循环解析style
            for (int i = 0; i < properties.size(); i++) {
                LNProperty property = properties.get(i);
                // Properties是Widget样式集

                // 按钮文字
                if ("title".equals(property.getName())) {
                    String btnText = property.getValueString();
                    if (!TextUtils.isEmpty(btnText)) {
                        if (null != this.mButton) {
                            Log.i("LNButton", "text = " + btnText);
                            this.mButton.setText(btnText);
                        }
                    }
                    // 设置按钮字体颜色
                } else if ("textColor".equals(property.getName())) {
                    int textColor = property.getValueColor();
                    if (mButton != null) {
                        this.mButton.setTextColor(textColor);
                        Log.i("LNButton", "textColor = " + textColor);
                    }
                    // 按钮文字大小
                } else if ("fontSize".equals(property.getName())) {
                    // The size is set in raw pixels; zero or negative values keep the current text
                    // size.
                    float fontSize = property.getValueFloat();
                    if (fontSize > 0) {
                        if (null != this.mButton) {
                            this.mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                            Log.i("LNButton", "textSize = " + fontSize);
                        }
                    }
                } else if ("isBold".equals(property.getName())) {
                    // 加粗属性不做处理
                    // 设置按钮高度
                } else if ("btnHeight".equals(property.getName())) {
                    // The cast truncates, so 47.9 becomes 47.
                    height = (int) property.getValueFloat();
                    // 设置按钮宽度
                } else if ("btnWidth".equals(property.getName())) {
                    width = (int) property.getValueFloat();
                    // 设置按钮边线颜色
                } else if ("borderColor".equals(property.getName())) {
                    borderColor = property.getValueColor();
                    Log.i("LNButton", "borderColor = " + borderColor);
                    // 设置按钮边线宽度
                } else if ("borderWidth".equals(property.getName())) {
                    borderWidth = (int) property.getValueFloat();
                    Log.i("LNButton", "borderWidth = " + borderWidth);
                    // 设置按钮背景颜色
                } else if ("btnColor".equals(property.getName())) {
                    color = property.getValueColor();
                    // -1 (opaque white) is turned into 0, so a white background is drawn
                    // transparent.
                    if (color == -1)
                        color = 0;
                    Log.i("LNButton", "color = " + color);
                } else if ("clickUrl".equals(property.getName())) {
                    clickUrl = property.getValueString();
                }


                // 设置完属性之后整理下按钮位置
                if (i == properties.size() - 1) {
                    // Both sizes must be positive; otherwise the TextView keeps its current layout
                    // params, which at first are the defaults from addView.
                    if (height > 0 && width > 0) {
                        // The TextView was added to this FrameLayout, so its params are
                        // FrameLayout.LayoutParams and the cast holds.
                        LayoutParams params = (LayoutParams) this.mButton.getLayoutParams();
                        if (null == params) {
                            params = new LayoutParams(
                                    width, height);
                        } else {
                            params.height = height;
                            params.width = width;
                        }
                        params.gravity = Gravity.CENTER;
                        this.mButton.setLayoutParams(params);
                    }
                    // Each call builds a new drawable that replaces the previous background; with
                    // borderWidth 0 it has fill only and no stroke.
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(color);
                    if (borderWidth > 0) {
                        gd.setShape(GradientDrawable.RECTANGLE);
                        gd.setStroke(borderWidth, borderColor);
                    }
                    if (null != this.mButton) {
                        this.mButton.setBackgroundDrawable(gd);
                    }
                    // Runs last so that the clickUrl from this call is already known.
                    setOnClickListener();


                }
            }
        }
    }

    @Override
    public int getWidgetHeight() {
        return height == 0 ? Utils.deviceHeight() : height;
    }

    @Override
    public String getWidgetId() {
        return widgetId;
    }

    @Override
    public int getWidgetWidth() {
        return width == 0 ? Utils.deviceWidth() : width;
    }

    @Override
    public boolean interceptProperty(String property) {
        return false;
    }

    @Override
    public boolean onEvent(EventMessage event) {
        return false;
    }

    @Override
    public void setWidgetHeight(int height) {
        this.height = height;
    }

    @Override
    public void setWidgetWidth(int width) {
        this.width = width;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        int message = 31000;
        // Posts 31000 with this widget once it is attached; LNFrameLayout marks a tracked child
        // with this id as done on that event.
        EventController.find(LNButtonLayout.this).postEvent(EventMessage.makeEvent(message, LNButtonLayout.this));
    }
}
