/*
 * Registers the Line component with Hippy. The x1, y1, x2 and y2 props arrive in dp, are converted
 * to pixels, and are stored on the view's LinePath, which draws a segment between the two points
 * when its path is prepared. Each coordinate defaults to 0 when absent.
 */
package com.tencent.mtt.svg.line;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.utils.PixelUtil;
import com.tencent.mtt.svg.BaseViewController;

@HippyController(name = "Line")
public class LineController extends BaseViewController {

    @Override
    public View createViewImpl(Context context) {
        return new Line(context);
    }


    @HippyControllerProps(name = "x1", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setX1(Line view, float x1) {
        // Each setter casts the view's implementation to the LinePath that Line.initViewImp
        // creates. Because each setter stores only one field, the props may arrive in any order.
        LinePath linePath = ((LinePath) view.getViewImp());
        linePath.setX1(PixelUtil.dp2px(x1));
    }

    @HippyControllerProps(name = "x2", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setX2(Line view, float x2) {
        LinePath linePath = ((LinePath) view.getViewImp());
        linePath.setX2(PixelUtil.dp2px(x2));
    }

    @HippyControllerProps(name = "y1", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setY1(Line view, float y1) {
        LinePath linePath = ((LinePath) view.getViewImp());
        linePath.setY1(PixelUtil.dp2px(y1));
    }

    @HippyControllerProps(name = "y2", defaultType = HippyControllerProps.NUMBER, defaultNumber = 0D)
    public void setY2(Line view, float y2) {
        LinePath linePath = ((LinePath) view.getViewImp());
        linePath.setY2(PixelUtil.dp2px(y2));
    }

}
