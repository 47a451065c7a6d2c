/*
 * Adapts a TwoLineActionBannerView to SplashBannerController by mapping foreground to resume,
 * background to pause and release to stop. It returns no BannerViewController, and every call
 * tolerates a null view.
 */
package com.tencent.ams.splash.view.banner;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.tencent.ams.fusion.widget.actionbanner.TwoLineActionBannerView;

public class TwoLineBannerController implements SplashBannerController {

    public final TwoLineActionBannerView view;

    public TwoLineBannerController(TwoLineActionBannerView view) {
        this.view = view;
    }

    @Override
    public void onSwitchForeground() {
        if (view != null) {
            view.resume();
        }
    }

    @Override
    public void onSwitchBackground() {
        if (view != null) {
            view.pause();
        }
    }

    @Override
    public void release() {
        if (view != null) {
            view.stop();
        }
    }


    @Override
    public View getView() {
        return view;
    }

    @Override
    public BannerViewController getBannerViewController() {
        return null;
    }

    /**
     * roundOut grows the float rectangle outward to whole pixels, flooring left and top and
     * ceiling right and bottom, so the result always encloses the banner. It returns null when
     * there is no view or no rectangle.
     */
    public Rect getBannerRect() {
        if (view != null) {
            RectF rectF = view.getBannerRect();
            if (rectF != null) {
                Rect rect = new Rect();
                rectF.roundOut(rect);
                return rect;
            }
        }

        return null;
    }

    public void setIconShape(int shape) {
        if (view != null) {
            // The action type is set to 2 before the slide icon shape is applied.
            view.setActionType(2);
            view.setSlideIconShape(shape);
        }
    }
}
