/*
 * Registers the Hippy component named QNGradientView: createViewImpl builds a QNGradientView, and
 * each annotated prop setter edits that view's GradientDrawable. Colors and corner radii arrive as
 * HippyArray values and are converted by parseColors and parseCornerRadii, while the angle prop is
 * mapped to a GradientDrawable.Orientation by toOrientation. Every setter calls mutate() before
 * changing the drawable, so the change is made on this drawable's own state and not on state
 * shared with other drawables.
 */
package com.tencent.news.hippy.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.mtt.hippy.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;

@HippyController(name = "QNGradientView")
public class QNGradientViewController extends HippyViewController {

    public QNGradientViewController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32108, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public View createViewImpl(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32108, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, this, context);
        }
        return new QNGradientView(context);
    }

    @HippyControllerProps(name = "shape", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0)
    public void shape(QNGradientView view, int shape) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32108, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view, shape);
            return;
        }
        // The int goes straight to GradientDrawable.setShape, so values follow that class's shape
        // constants; the prop default 0 is RECTANGLE.
        view.mGradientDrawable.mutate();
        view.mGradientDrawable.setShape(shape);
    }

    @HippyControllerProps(name = "cornerRadius", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0)
    public void cornerRadius(QNGradientView view, float cornerRadius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32108, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, view, Float.valueOf(cornerRadius)});
            return;
        }
        // -1 means no value and leaves the current radius unchanged; any other value is in dp and
        // is converted to pixels with PixelUtil.dp2px before use.
        if (cornerRadius == -1) {
            return;
        }
        view.mGradientDrawable.mutate();
        view.mGradientDrawable.setCornerRadius(PixelUtil.dp2px(cornerRadius));
    }

    @HippyControllerProps(name = "cornerRadii", defaultType = HippyControllerProps.ARRAY)
    public void cornerRadii(QNGradientView view, @Nullable HippyArray cornerRadii) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32108, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view, cornerRadii);
            return;
        }
        float[] radii = parseCornerRadii(cornerRadii);
        // A null result (missing array, wrong length or an unreadable entry) leaves the drawable's
        // existing corners as they are.
        if (radii == null) {
            return;
        }

        view.mGradientDrawable.mutate();
        view.mGradientDrawable.setCornerRadii(radii);
    }

    @HippyControllerProps(name = "colors", defaultType = HippyControllerProps.ARRAY)
    public void colors(QNGradientView view, @Nullable HippyArray colors) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32108, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view, colors);
            return;
        }
        view.mGradientDrawable.mutate();
        // parseColors returns null unless exactly two or three colors parse, and that null is
        // passed to setColors as is.
        view.mGradientDrawable.setColors(parseColors(colors));
    }

    @HippyControllerProps(name = "angle", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0)
    public void orientation(QNGradientView view, int orientation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32108, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view, orientation);
            return;
        }
        view.mGradientDrawable.mutate();
        // The prop is named angle and is in degrees; toOrientation turns it into one of the eight
        // GradientDrawable directions.
        view.mGradientDrawable.setOrientation(toOrientation(orientation));
    }

    @VisibleForTesting
    public GradientDrawable.Orientation toOrientation(int angle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32108, (short) 8);
        if (redirector != null) {
            return (GradientDrawable.Orientation) redirector.redirect((short) 8, this, angle);
        }
        // Angles run counter-clockwise from left-to-right: 90 is bottom to top, 180 right to left
        // and 270 top to bottom. Any value not listed, such as 30, 360 or -90, falls back to
        // LEFT_RIGHT like 0.
        switch (angle) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            case 0:
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    @VisibleForTesting
    public int[] parseColors(@Nullable HippyArray colorArray) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32108, (short) 9);
        if (redirector != null) {
            return (int[]) redirector.redirect((short) 9, this, colorArray);
        }
        int[] result = null;
        List<Integer> colors = new ArrayList<>();
        // Each entry is read as a string and parsed with Color.parseColor; entries that throw are
        // dropped silently, so ["#FF0000", "bad", "#0000FF"] yields two colors.
        if (colorArray != null && colorArray.size() != 0) {
            for(int i = 0; i < colorArray.size(); ++i){
                try {
                    colors.add(Color.parseColor(colorArray.getString(i)));
                } catch (Exception ignored) { }
            }
            // Only two or three surviving colors produce an array; zero, one, or four or more
            // leave the result null.
            if (colors.size() == 2) {
                result = new int[] {colors.get(0), colors.get(1)};
            } else if (colors.size() == 3) {
                result = new int[] {colors.get(0), colors.get(1), colors.get(2)};
            }
        }

        return result;
    }

    @VisibleForTesting
    public float[] parseCornerRadii(@Nullable HippyArray cornerRadii) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32108, (short) 10);
        if (redirector != null) {
            return (float[]) redirector.redirect((short) 10, this, cornerRadii);
        }
        float[] radii = null;
        // Exactly eight values are required, the x and y radius for each of the four corners in
        // the order GradientDrawable.setCornerRadii expects: top-left, top-right, bottom-right,
        // bottom-left. Each is in dp and is converted to pixels.
        if (cornerRadii != null && cornerRadii.size() == 8) {
            radii = new float[8];
            // Unlike parseColors, one bad entry rejects the whole array, since the slots that
            // failed would otherwise stay at zero and give those corners no rounding.
            boolean parseError = false;
            for(int i = 0; i < cornerRadii.size(); ++i){
                try {
                    radii[i] = PixelUtil.dp2px((float) cornerRadii.getDouble(i));
                } catch (Exception ignored) {
                    parseError = true;
                }
            }
            if (parseError) {
                radii = null;
            }
        }

        return radii;
    }
}
