/*
 * Turns canvas JSON nodes into widget instances and lays them out. A static registry maps type
 * names from the JSON to widget classes. build reads a node's name, and createWidgetFromName
 * creates the class through its public (Context) constructor by reflection. applyLayoutProperties
 * converts a widget's parsed properties into layout params. Those params are of the LayoutParams
 * class the parent container uses, which createLayoutParams finds by reflection.
 */
package com.tencent.ads.legonative;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.ads.legonative.widget.LNButtonLayout;
import com.tencent.ads.legonative.widget.LNFrameLayout;
import com.tencent.ads.legonative.widget.LNGalleryView;
import com.tencent.ads.legonative.widget.LNImageView;
import com.tencent.ads.legonative.widget.LNLinearLayout;
import com.tencent.ads.legonative.widget.LNPageView;
import com.tencent.ads.legonative.widget.LNPanoramaView;
import com.tencent.ads.legonative.widget.LNScrollLayout;
import com.tencent.ads.legonative.widget.LNTextView;
import com.tencent.ads.legonative.widget.LNVideoView;
import com.tencent.ads.legonative.widgetxj.XJAppH5Button;
import com.tencent.ads.legonative.widgetxj.XJFixedButton;
import com.tencent.ads.legonative.widgetxj.XJImageList;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LNWidgetBuilder {

    private static final String TAG = "LNWidgetBuilder";

    /**
     * Maps names to widget classes, and several names may share one class, as page and framelayout
     * do. Writes go only through registerWidget, which locks on this map.
     */
    private static final Map<String, Class<? extends LNWidget>> widgetClassMap = new HashMap<>();

    static {
        registerWidget("page", LNFrameLayout.class);
        registerWidget("linearlayout", LNLinearLayout.class);
        registerWidget("framelayout", LNFrameLayout.class);
        registerWidget("scrolllayout", LNScrollLayout.class);
        registerWidget("image", LNImageView.class);
        registerWidget("video", LNVideoView.class);
        registerWidget("text", LNTextView.class);
        registerWidget("button", LNButtonLayout.class);
        registerWidget("scrollView", LNPageView.class);
        registerWidget("gallery", LNGalleryView.class);
        registerWidget("landscape", LNPanoramaView.class);
        registerWidget("XJAPPH5Images", XJImageList.class);
        registerWidget("XJAppH5Button", XJAppH5Button.class);
        registerWidget("XJFixedButton", XJFixedButton.class);
    }

    /**
     * Walks the properties in list order, so later entries win and ratio sees only a width set
     * before it. A width or height of 0 records the device size on the widget and sets the param
     * to -1 (MATCH_PARENT); other values are used as given for both. Example: width 0, then ratio
     * 0.5, with a device width of 1080 gives height 540.
     */
    public static void applyLayoutProperties(LNWidget widget, ViewGroup parentView, List<LNProperty> properties) {
        ViewGroup.LayoutParams params = createLayoutParams(parentView);
        int x = 0;
        int y = 0;
        for (LNProperty property : properties) {
            if (property.getName().equals("width")) {
                int value = property.getValueInt();
                if (value == 0) {
                    widget.setWidgetWidth(Utils.deviceWidth());
                    value = -1;
                } else {
                    widget.setWidgetWidth(value);
                }
                params.width = value;
            } else if (property.getName().equals("height")) {
                int value = property.getValueInt();
                if (value == 0) {
                    widget.setWidgetHeight(Utils.deviceHeight());
                    value = -1;
                } else {
                    widget.setWidgetHeight(value);
                }
                params.height = value;
            } else if (property.getName().equals("x")) {
                x = property.getValueInt();
            } else if (property.getName().equals("y")) {
                y = property.getValueInt();
            } else if (property.getName().equals("ratio")) {
                if (params.width == -1) {
                    params.height = (int) (Utils.deviceWidth() * property.getValueFloat());
                } else {
                    params.height = (int) (params.width * property.getValueFloat());
                }
            } else if (property.getName().equals("align")) {
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).gravity = property.getValueInt();
                } else if (params instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) params).gravity = property.getValueInt();
                }
            } else if (property.getName().equals("padding")) {
                // Padding values become margins in setMargins order: left, top, right, bottom.
                // getValuePadding must return at least four entries.
                int[] value = property.getValuePadding();
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).setMargins(value[0], value[1], value[2], value[3]);
                } else if (params instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) params).setMargins(value[0], value[1], value[2], value[3]);
                }
            }
        }
        // For FrameLayout params, x and y are applied last as left and top margins and replace all
        // four margins set by padding. For other params types, x and y have no effect.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).setMargins(x, y, 0, 0);
        }
        ((View) widget).setLayoutParams(params);
    }

    /**
     * Prefers the view key. When it is empty, it falls back to type; getString throws if that key
     * is missing, and the catch turns this into null. Unknown names also yield null.
     */
    public static LNWidget build(Context context, JSONObject json) {
        try {
            String type = json.optString("view");
            if (TextUtils.isEmpty(type)) {
                type = json.getString("type");
            }
            return LNWidgetBuilder.createWidgetFromName(context, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Class.forName uses the caller's loader and also initializes the class when found.
     */
    public static boolean classExists(String cls) {
        try {
            Class.forName(cls);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static ViewGroup.LayoutParams createLayoutParams(ViewGroup parentView) {
        // 沿父容器的类层级向上查找最近的 LayoutParams 内部类，并以 WRAP_CONTENT 创建
        ViewGroup.LayoutParams layout = null;
        try {
            if (parentView != null) {
                Class parent = parentView.getClass();
                // ViewGroup itself declares LayoutParams, so for any ViewGroup parent the loop
                // stops there at the latest.
                while (true) {
                    if (classExists(parent.getName() + "$LayoutParams")) {
                        break;
                    }
                    parent = parent.getSuperclass();
                }
                // The found class needs a public (int, int) constructor. Any failure is printed
                // and falls through to the default below.
                Class layoutClass = Class.forName(parent.getName() + "$LayoutParams");
                Constructor constructor = layoutClass.getConstructor(new Class[]{int.class, int.class});
                layout = (ViewGroup.LayoutParams) constructor.newInstance(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null parent or any reflection failure yields plain ViewGroup.LayoutParams at
        // MATCH_PARENT both ways. On these, align, padding, x and y have no effect.
        if (layout == null) {
            layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return layout;
    }

    /**
     * Returns null for an empty or unregistered name. It logs and returns null when the class
     * lacks a public (Context) constructor or that constructor throws.
     */
    public static LNWidget createWidgetFromName(Context context, String name) {
        if (!TextUtils.isEmpty(name) && !widgetClassMap.isEmpty()) {
            Class<? extends LNWidget> widgetClass = widgetClassMap.get(name);
            if (widgetClass != null) {
                try {
                    Constructor<? extends LNWidget> constructor = widgetClass.getConstructor(Context.class);
                    return constructor.newInstance(context);
                } catch (Exception e) {
                    Log.e(TAG, e);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the class only and creates nothing; returns null for empty or unknown names.
     */
    public static Class<? extends LNWidget> findWidgetFromName(String name) {
        if (!TextUtils.isEmpty(name) && !widgetClassMap.isEmpty()) {
            return widgetClassMap.get(name);
        }
        return null;
    }

    /**
     * The first registration of a name wins. A duplicate is not stored but still returns true, so
     * true means the name is registered, not that this class was stored. An empty name or a null
     * class returns false.
     */
    public static boolean registerWidget(String name, Class<? extends LNWidget> widgetClass) {
        if (TextUtils.isEmpty(name) || widgetClass == null) {
            return false;
        }
        synchronized (widgetClassMap) {
            if (!widgetClassMap.containsKey(name)) {
                widgetClassMap.put(name, widgetClass);
            }
            return true;
        }
    }
}
