/*
 * Recolours layers of a Lottie animation to match the skin. setColorMaps stores two maps from
 * layer name to hex colour and applies one straight away, and each later applySkin runs
 * applyColors again. applyColors picks a map through getColorMap, which asks
 * SkinViewHelper.useNightColors about the view's context, and passes it to the static setColors.
 * setColors installs a fill colour callback and a stroke colour callback for each layer name. Each
 * public method first looks for a registered redirector; if one exists, it delegates to it and
 * skips its own body.
 */
package com.tencent.news.skin.core;

import android.content.Context;
import android.graphics.Color;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

import java.util.Map;

public class LottieMapSkin extends SkinViewHelper<LottieAnimationView> {

    public Map<String, String> nightMap;
    public Map<String, String> dayMap;

    public LottieMapSkin(final LottieAnimationView view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37228, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37228, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        applyColors();
    }

    public final void applyColors() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37228, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        LottieAnimationView view = getView();
        if (view == null) {
            return;
        }
        // A bad hex string makes Color.parseColor throw IllegalArgumentException, and a null
        // colour value throws NullPointerException at startsWith. Debug builds turn either into a
        // crash. Release builds only log it and keep the callbacks that earlier entries already
        // added.
        try {
            setColors(view, getColorMap(view.getContext()));
        } catch (Exception e) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            } else {
                LogUtils.logWarn("SkinLottieAnimationColorHelper", e.toString());
            }
        }
    }

    public final Map<String, String> getColorMap(final Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37228, (short) 4);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 4, this, context);
        }
        // true selects nightMap and false selects dayMap. A map that was never set is null, which
        // setColors treats as nothing to do.
        return useNightColors(context) ? nightMap : dayMap;
    }

    public void setColorMaps(
            final Map<String, String> nightMap,
            final Map<String, String> dayMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37228, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, nightMap, dayMap);
            return;
        }
        this.nightMap = nightMap;
        this.dayMap = dayMap;

        applyColors();
    }

    /**
     * Each key names a layer of the animation and its value is the hex color ("F04646" or
     * "#F04646") for the fills and strokes inside it.
     */
    public static void setColors(LottieAnimationView view, Map<String, String> colors) {
        if (colors == null) {
            return;
        }
        for (Map.Entry<String, String> entry : colors.entrySet()) {
            String value = entry.getValue();
            // Example: "F04646" gets a '#' prepended and parses to 0xFFF04646, which is fully
            // opaque. An eight-digit value keeps its leading alpha pair.
            int color = Color.parseColor(value.startsWith("#") ? value : "#" + value);
            // The wildcards match the named layer at any depth and all content beneath it, so one
            // entry colours every fill and stroke in that layer.
            KeyPath keyPath = new KeyPath("**", entry.getKey(), "**");
            view.addValueCallback(keyPath, LottieProperty.COLOR, new LottieValueCallback<Integer>(color));
            view.addValueCallback(keyPath, LottieProperty.STROKE_COLOR, new LottieValueCallback<Integer>(color));
        }
    }
}
