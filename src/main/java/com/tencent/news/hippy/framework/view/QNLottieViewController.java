/*
 * Exposes QNLottieView to Hippy under the component name QNLottieView. The annotated setters apply
 * props as they arrive. dispatchFunction routes imperative calls by name, reading arguments either
 * from the first map in the array or from its first element. parseColorConfig turns a color
 * payload into a ColorConfig, and applyColorAndAlpha applies its day or night half depending on
 * the current theme. Removing a child from a QNLottieView cancels that view's animation first.
 */
package com.tencent.news.hippy.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.news.hippy.framework.utils.HippyUtils;
import com.tencent.news.hippy.list.HippyMapModelKt;
import com.tencent.news.skin.SkinHelper;

import java.util.HashMap;

@HippyController(name = "QNLottieView")
public class QNLottieViewController extends HippyViewController<QNLottieView> {

    @Override
    public View createViewImpl(Context context) {
        return new QNLottieView(context);
    }

    @Override
    public void deleteChild(ViewGroup parent, View child) {
        // The animation is cancelled only for a QNLottieView parent; the child removal itself
        // always goes ahead.
        if (parent instanceof QNLottieView) {
            QNLottieView lottieParent = (QNLottieView) parent;
            lottieParent.cancelAnimation();
        }
        super.deleteChild(parent, child);
    }

    @HippyControllerProps(name = "scale", defaultType = HippyControllerProps.NUMBER, defaultNumber = 1.0d)
    public void setScale(QNLottieView view, float scale) {
        view.setScale(scale);
    }

    @HippyControllerProps(name = "loop", defaultType = HippyControllerProps.BOOLEAN, defaultBoolean = false)
    public void loop(QNLottieView view, boolean loop) {
        // This follows ValueAnimator's repeat convention: 0 plays once, and INFINITE repeats
        // without end.
        if (loop) {
            view.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            view.setRepeatCount(0);
        }
    }

    @HippyControllerProps(name = "scaleType", defaultType = HippyControllerProps.STRING)
    public void setScaleType(QNLottieView view, String scaleType) {
        view.setScaleType(scaleType);
    }

    @HippyControllerProps(name = "initPlay", defaultType = HippyControllerProps.BOOLEAN, defaultBoolean = false)
    public void initPlay(QNLottieView view, boolean initPlay) {
        // initPlay becomes the view's autoplay flag rather than starting playback here.
        view.setAutoPlay(initPlay);
    }

    @HippyControllerProps(name = "progress", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0.0d)
    public void setProgress(QNLottieView view, float progress) {
        view.setProgress(progress);
    }

    @HippyControllerProps(name = "dinFont", defaultType = HippyControllerProps.BOOLEAN)
    public void setDinFont(QNLottieView view, boolean useDinFont) {
        view.setDinFont(useDinFont);
    }

    @HippyControllerProps(name = "tnFont", defaultType = HippyControllerProps.BOOLEAN)
    public void setTnFont(QNLottieView view, boolean useTnFont) {
        view.setTnFont(useTnFont);
    }

    @HippyControllerProps(name = "textDelegate", defaultType = HippyControllerProps.MAP)
    public void setTextDelegate(QNLottieView lottieView, HippyMap map) {
        lottieView.setTextDelegate(HippyMapModelKt.toStringMap(map));
    }

    @Override
    public void dispatchFunction(QNLottieView view, String functionName, @Nullable HippyArray dataArray) {
        // The base class sees every call first, and the name chain below runs for the same call
        // afterwards.
        super.dispatchFunction(view, functionName, dataArray);
        // Map-style functions read only index 0 as a map, while setScale, setProgress and the font
        // functions read index 0 as a primitive, so each name expects its own argument shape.
        HippyMap map = null != dataArray ? dataArray.getMap(0) : null;

        // Any exception from argument reading or from the view is logged with the function name
        // and swallowed, so a malformed call from script does not propagate; unknown names fall
        // through without effect.
        try {
            if ("setTextDelegate".equals(functionName)) {
                view.setTextDelegate(HippyMapModelKt.toStringMap(map));
            } else if ("setPath".equals(functionName)) {
                applyPath(view, map);
            } else if ("play".equals(functionName)) {
                view.playAnimation(HippyMapModelKt.getFloat(map, "start"), HippyMapModelKt.getFloat(map, "end"));
            } else if ("stop".equals(functionName)) {
                view.cancelAnimation();
            } else if ("updateColorAndAlpha".equals(functionName)) {
                applyColorAndAlpha(view, map);
            } else if ("setScale".equals(functionName)) {
                applyScale(view, dataArray);
            } else if ("setProgress".equals(functionName)) {
                applyProgress(view, dataArray);
            } else if ("setDinFont".equals(functionName)) {
                applyDinFont(view, dataArray);
            } else if ("setTnFont".equals(functionName)) {
                applyTnFont(view, dataArray);
            }
        } catch (Exception e) {
            Log.e("QNLottieViewController", "dispatchFunction failed: " + functionName, e);
        }
    }

    /**
     * Each array helper ignores a null array; an empty or wrong-typed array is left to HippyArray,
     * and anything it throws is caught in dispatchFunction.
     */
    public final void applyDinFont(QNLottieView view, @Nullable HippyArray dataArray) {
        if (dataArray != null) {
            view.setDinFont(dataArray.getBoolean(0));
        }
    }

    public final void applyTnFont(QNLottieView view, @Nullable HippyArray dataArray) {
        if (dataArray != null) {
            view.setTnFont(dataArray.getBoolean(0));
        }
    }

    public final void applyProgress(QNLottieView view, @Nullable HippyArray dataArray) {
        if (dataArray != null) {
            // Hippy numbers arrive as doubles and are narrowed to float for the view.
            view.setProgress((float) dataArray.getDouble(0));
        }
    }

    public final void applyScale(QNLottieView view, @Nullable HippyArray dataArray) {
        if (dataArray != null) {
            view.setScale((float) dataArray.getDouble(0));
        }
    }

    /**
     * Does nothing for a null map or a missing or empty path; key is passed as getString returns
     * it, even when absent.
     */
    public final void applyPath(QNLottieView view, HippyMap map) {
        if (map == null) {
            return;
        }
        String path = map.getString("path");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String key = map.getString("key");
        view.setPath(path, key);
    }

    public final void applyColorAndAlpha(QNLottieView view, HippyMap map) {
        ColorConfig config = parseColorConfig(map);
        if (config == null) {
            return;
        }
        // The alpha and the color set are taken from the same branch, so they always match. The
        // night values are applied when SkinHelper.isDefaultTheme() is true.
        view.setAlpha(SkinHelper.isDefaultTheme() ? config.nightAlpha : config.dayAlpha);
        view.setColors(SkinHelper.isDefaultTheme() ? config.nightColors : config.dayColors);
    }

    @VisibleForTesting
    public static class ColorConfig {
        public float dayAlpha;
        public float nightAlpha;
        public HashMap dayColors;
        public HashMap nightColors;
    }

    @VisibleForTesting
    public ColorConfig parseColorConfig(@Nullable HippyMap map) {
        if (map == null) {
            return null;
        }
        HippyMap dayColorMap = map.getMap("dayColor");
        if (dayColorMap == null) {
            return null;
        }
        HippyMap nightColorMap = map.getMap("nightColor");
        if (nightColorMap == null) {
            nightColorMap = dayColorMap;
        }
        ColorConfig config = new ColorConfig();

        config.dayAlpha = (float) map.getDouble("dayAlpha");
        config.nightAlpha = (float) map.getDouble("nightAlpha");

        config.dayColors = HippyUtils.toHashMap(dayColorMap);
        config.nightColors = HippyUtils.toHashMap(nightColorMap);
        return config;
    }
}
