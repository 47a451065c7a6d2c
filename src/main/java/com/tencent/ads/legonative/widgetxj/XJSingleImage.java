/*
 * Stacks one XJImageView with any number of XJHotArea views in a relative layout and fans app info
 * or url updates out to every hot area. The image's widget id stands for the whole item.
 */
package com.tencent.ads.legonative.widgetxj;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.ads.legonative.service.AppInfo;

import java.util.ArrayList;

public class XJSingleImage extends RelativeLayout {

    public XJImageView img;
    private ArrayList<XJHotArea> hotAreas = new ArrayList<XJHotArea>();

    public XJSingleImage(Context context) {
        super(context);
    }

    public void addHotArea(XJHotArea hotArea) {
        hotAreas.add(hotArea);
        // Hot areas are added after the image, so they sit later in child order and draw above it.
        addView(hotArea);
    }

    public String getWidgetId() {
        // The one-argument constructor leaves img null, and then the id is empty.
        if (img != null) {
            return img.getWidgetId();
        }
        return "";
    }

    public void updateHotAreaAppInfo(AppInfo appInfo) {
        for (XJHotArea hotArea : hotAreas){
            hotArea.setAppInfo(appInfo);
        }
    }

    public void updateHotAreaUrl(String url) {
        for (XJHotArea hotArea : hotAreas){
            hotArea.setUrl(url);
        }
    }

    /**
     * The margins go to the inner image's layout params, not to this container.
     */
    public XJSingleImage(Context context, String url, int margin_left, int margin_top, int margin_right, int margin_bottom) {
        super(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        img = new XJImageView(context,url, margin_left, margin_top, margin_right, margin_bottom);
        addView(img);
    }


}
