/*
 * Registers the Circle component with Hippy. The cx, cy and r props arrive in dp, are converted to
 * pixels, and are stored on the view's CirclePath, which builds the circle at fill time.
 */
package com.tencent.mtt.svg.circle;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.utils.PixelUtil;
import com.tencent.mtt.svg.BaseViewController;

@HippyController(name = "Circle")
public class CircleController extends BaseViewController<Circle> {


    @Override
    public View createViewImpl(Context context) {
        return new Circle(context);
    }

    /**
     * A missing cx falls back to 0. The cast relies on the view's implementation being the
     * CirclePath that Circle.initViewImp creates.
     */
    @HippyControllerProps(name = "cx", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setCX(Circle view, float cx) {
        CirclePath circlePath = (CirclePath) view.getViewImp();
        circlePath.setCx(PixelUtil.dp2px(cx));
    }

    @HippyControllerProps(name = "cy", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setCY(Circle view, float cy) {
        CirclePath circlePath = (CirclePath) view.getViewImp();
        circlePath.setCy(PixelUtil.dp2px(cy));
    }

    @HippyControllerProps(name = "r", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setR(Circle view, float r) {
        CirclePath circlePath = (CirclePath) view.getViewImp();
        // Only the radius field is stored here; it is read when prepareFill next adds the circle
        // to the path.
        circlePath.setR(PixelUtil.dp2px(r));
    }

}
