/*
 * Replaces Hippy's ScrollView controller so horizontal scroll views become QNHorizontalScrollView
 * and receive its paging props. createViewImpl chooses the view type from the horizontal creation
 * parameter. pagingEnabled is applied to every scroll view and also mirrored into
 * QNHorizontalScrollView, while scrollPagingEnabled affects only QNHorizontalScrollView.
 */
package com.tencent.news.hippy.framework.view;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.views.scroll.HippyScrollView;
import com.tencent.mtt.hippy.views.scroll.HippyScrollViewController;
import com.tencent.mtt.hippy.views.scroll.HippyVerticalScrollView;
import com.tencent.news.utils.LogUtils;

@HippyController(name = "ScrollView")
public class QNScrollViewController extends HippyScrollViewController {

    @Override
    public View createViewImpl(Context context, HippyMap params) {
        // Null params, a missing key or a false value all produce a vertical view.
        if (null != params && params.containsKey("horizontal") && params.getBoolean("horizontal")) {
            return new QNHorizontalScrollView(context);
        } else {
            return new HippyVerticalScrollView(context);
        }
    }

    @Override
    public View createViewImpl(Context context) {
        // This controller builds views only in the overload that takes params; this one returns
        // null.
        return null;
    }

    @Override
    @HippyControllerProps(name = "pagingEnabled", defaultType = HippyControllerProps.BOOLEAN, defaultBoolean = false)
    public void setPagingEnabled(HippyScrollView scrollView, boolean value) {
        scrollView.setPagingEnabled(value);
        // The mirrored flag lets QNHorizontalScrollView turn off its own snapping while base
        // paging is on.
        if (scrollView instanceof QNHorizontalScrollView) {
            ((QNHorizontalScrollView) scrollView).setParentPagingEnabled(value);
            LogUtils.logDebug("QNScrollViewC", "pagingEnabled : " + value);
        }
    }

    @HippyControllerProps(name = "scrollPagingEnabled", defaultType = HippyControllerProps.BOOLEAN, defaultBoolean = false)
    public void setScrollPagingEnabled(HippyScrollView scrollView, boolean value) {
        if (scrollView instanceof QNHorizontalScrollView) {
            ((QNHorizontalScrollView) scrollView).setScrollPagingEnable(value);
            LogUtils.logDebug("QNScrollViewC", "scrollPagingEnabled : " + value);
        }
    }
}
