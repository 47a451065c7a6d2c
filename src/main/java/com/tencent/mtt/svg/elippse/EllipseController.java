/*
 * Registers the Ellipse component with Hippy. The cx, cy, rx and ry props arrive in dp, are
 * converted to pixels, and are stored on the view's EllipsePath, which turns them into an oval at
 * fill time. Each prop defaults to 0 when absent.
 */
package com.tencent.mtt.svg.elippse;

import android.content.Context;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.utils.PixelUtil;
import com.tencent.mtt.svg.BaseViewController;

@HippyController(name = "Ellipse")
public class EllipseController extends BaseViewController<Ellipse> {
    @Override
    public Ellipse createViewImpl(Context context) {
        return new Ellipse(context);
    }


    @HippyControllerProps(name = "cx", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setCx(Ellipse view, float cx) {
        // The local is named circlePath but holds the EllipsePath created by Ellipse.initViewImp,
        // so the cast matches.
        EllipsePath circlePath = (EllipsePath) view.getViewImp();
        circlePath.setCx(PixelUtil.dp2px(cx));
    }

    @HippyControllerProps(name = "cy", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setCy(Ellipse view, float cy) {
        EllipsePath circlePath = (EllipsePath) view.getViewImp();
        circlePath.setCy(PixelUtil.dp2px(cy));
    }


    /**
     * rx and ry are half-widths, not full sizes: if dp2px doubles 10 dp to 20 px, the oval spans
     * from cx - 20 to cx + 20, which is 40 px across.
     */
    @HippyControllerProps(name = "rx", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setRx(Ellipse view, float rx) {
        EllipsePath circlePath = (EllipsePath) view.getViewImp();
        circlePath.setRx(PixelUtil.dp2px(rx));
    }

    @HippyControllerProps(name = "ry", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setRy(Ellipse view, float ry) {
        EllipsePath circlePath = (EllipsePath) view.getViewImp();
        circlePath.setRy(PixelUtil.dp2px(ry));
    }

}
