/*
 * Container that builds its children from a "subviews" JSON array and reports upward once they are
 * ready. applyRenderer must run before applyProperties, because each subview is rendered through
 * the stored LNRenderer with this layout as its parent. Each added child's widget id starts at 0
 * in widgetStatMap. onEvent sets that entry to 1 on 31000 and to -1 on 31001. When every tracked
 * child is at 1 the layout posts its own 31000, and any child failure posts 31001 with this layout
 * at once, so readiness passes up to enclosing widgets.
 */
package com.tencent.ads.legonative.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LNFrameLayout extends FrameLayout implements LNWidget {
    private String widgetId;

    private int width;

    private int height;

    private LNRenderer renderer;

    /**
     * Maps child widget id to status: 0 pending, 1 done, -1 failed. Only ids added in
     * applyProperties are tracked.
     */
    private Map<String, Integer> widgetStatMap = new HashMap<String, Integer>();

    /**
     * Set only after a subviews array has been processed, so checkAllSubWidgetStat cannot report
     * success before the children exist.
     */
    private boolean isSubWidgetsReady;

    public LNFrameLayout(Context context) {
        super(context);

        widgetId = Utils.makeWidgetId(this);
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {
        for (LNProperty property : properties) {
            if ("padding".equals(property.getName())) {
                // The four values go to setPadding as left, top, right, bottom, so the array needs
                // at least four entries.
                int[] padding = property.getValuePadding();
                setPadding(padding[0], padding[1], padding[2], padding[3]);
            } else if ("background".equals(property.getName())) {
                setBackgroundColor(property.getValueColor());
            } else if ("subviews".equals(property.getName())) {
                Object subviews = property.getValue();
                if (subviews instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) subviews).length(); i++) {
                        JSONObject subview = ((JSONArray) subviews).optJSONObject(i);
                        // Uses the renderer from applyRenderer, so that call must come first.
                        LNWidget w = this.renderer.renderWidget(subview, this);
                        // Entries the renderer cannot build are skipped and never tracked, so they
                        // cannot hold back readiness.
                        if (w != null) {
                            addView((View) w);
                            // A repeated widget id overwrites the same entry and is counted once.
                            widgetStatMap.put(w.getWidgetId(), 0);
                        }
                    }
                    // Set even for an empty array; then the map is empty and no child event will
                    // arrive to trigger a report.
                    isSubWidgetsReady = true;
                }
            }
        }
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
        this.renderer = renderer;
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
        if (property.equals("subviews")) {
            return true;
        }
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

    // 0: 未就绪, 1: 全部成功, -1: 有失败
    private int checkAllSubWidgetStat() {
        // Returns 0 until children exist, then scans the HashMap in its own order: the first entry
        // that is 0 or -1 decides, so {a:-1, b:0} can give either -1 or 0.
        if (!isSubWidgetsReady)
            return 0;
        for (int stat : widgetStatMap.values()) {
            if (stat == 0) {
                return 0;
            }

            if (stat == -1) {
                return -1;
            }
        }
        // Reached only when every entry is 1, e.g. three children that have each posted 31000.
        return 1;
    }

    @Override
    public boolean onEvent(EventMessage event) {
        if (event.getId() == 31000) {
            Object target = event.getMessage();

            if (target instanceof LNWidget) {
                LNWidget widget = (LNWidget) target;

                // Only children this layout tracks count; 31000 from any other widget is ignored
                // here.
                if (widgetStatMap.containsKey(widget.getWidgetId())) {
                    widgetStatMap.put(widget.getWidgetId(), 1);

                    // 检查后续事件冒泡
                    if (checkAllSubWidgetStat() == 1) {
                        EventController.find(this).postEvent(
                                EventMessage.makeEvent(31000, LNFrameLayout.this));
                    }
                }
            }
        } else if (event.getId() == 31001) {
            Object target = event.getMessage();

            if (target instanceof LNWidget) {
                LNWidget widget = (LNWidget) target;

                if (widgetStatMap.containsKey(widget.getWidgetId())) {
                    // Failure is passed up at once, once per failing event, without waiting for
                    // the other children.
                    widgetStatMap.put(widget.getWidgetId(), -1);
                    // 失败事件冒泡
                    EventController.find(this).postEvent(
                            EventMessage.makeEvent(31001, LNFrameLayout.this));
                }
            }
        }
        // Returns false even for events it acted on.
        return false;
    }

}
