package com.tencent.ads.legonative;

import com.tencent.ads.legonative.event.EventHandler;

import java.util.List;

/**
 * A view built by a renderer from a widget of the Lego json: it takes its properties and renderer,
 * knows its widget id and size, and receives events.
 */
public interface LNWidget extends EventHandler {

    void applyProperties(List<LNProperty> properties);

    void applyRenderer(LNRenderer renderer);

    /**
     * True when the widget handles the property itself instead of the common layout code.
     */
    boolean interceptProperty(String key);

    String getWidgetId();

    void setWidgetWidth(int width);

    void setWidgetHeight(int height);

    int getWidgetWidth();

    int getWidgetHeight();
}
