/*
 * Backs the Hippy "ViewPager" component with QNViewPager, picks its orientation from the initial
 * props, and maps clipToPadding and four per-side padding props onto the view. Padding values
 * arrive in dp and are converted to pixels; each padding setter replaces one side and keeps the
 * other three as they are.
 */
package com.tencent.news.hippy.framework.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.utils.PixelUtil;
import com.tencent.mtt.hippy.views.viewpager.HippyViewPager;
import com.tencent.mtt.hippy.views.viewpager.HippyViewPagerController;

@HippyController(name = "ViewPager")
public class QNViewPagerController extends HippyViewPagerController
{
    public QNViewPagerController()
    {
        super();
    }

    @NonNull
    @Override
    public View createViewImpl(Context context)
    {
        // Without initial props the one-argument constructor is used, leaving orientation to the
        // base pager's default.
        return new QNViewPager(context);
    }

    @NonNull
    @Override
    public View createViewImpl(Context context, HippyMap iniProps)
    {
        boolean vertical = iniProps != null && iniProps.containsKey("direction")
                && iniProps.getString("direction").equals("vertical");

        if (!vertical)
        {
            // A "vertical" key counts by its presence alone: with {"direction": "horizontal",
            // "vertical": false} the first check fails, then containsKey("vertical") is true, so
            // the pager is vertical.
            vertical = iniProps != null && iniProps.containsKey("vertical");
        }
        return new QNViewPager(context, vertical);
    }

    @HippyControllerProps(name = "clipToPadding", defaultType = "boolean", defaultBoolean = true)
    public void setClipToPadding(HippyViewPager viewGroup, boolean clip)
    {
        // When the prop is absent, the declared default of true is applied.
        viewGroup.setClipToPadding(clip);
    }

    /**
     * 设置 QNViewPager 的 Padding（单位 dp）
     */
    @HippyControllerProps(name = "paddingLeft", defaultType = "number", defaultNumber = 0.0D)
    public void setPaddingLeft(HippyViewPager view, int paddingLeft)
    {
        // The dp value is converted to pixels and cast to int; at a density of 3, paddingLeft 10
        // becomes 30 px, while top, right and bottom keep their current pixel values.
        view.setPadding((int) PixelUtil.dp2px(paddingLeft),
                view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom());
    }

    @HippyControllerProps(name = "paddingRight", defaultType = "number", defaultNumber = 0.0D)
    public void setPaddingRight(HippyViewPager view, int paddingRight)
    {
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop(),
                (int) PixelUtil.dp2px(paddingRight),
                view.getPaddingBottom());
    }

    @HippyControllerProps(name = "paddingTop", defaultType = "number", defaultNumber = 0.0D)
    public void setPaddingTop(HippyViewPager view, int paddingTop)
    {
        view.setPadding(view.getPaddingLeft(),
                (int) PixelUtil.dp2px(paddingTop),
                view.getPaddingRight(),
                view.getPaddingBottom());
    }

    @HippyControllerProps(name = "paddingBottom", defaultType = "number", defaultNumber = 0.0D)
    public void setPaddingBottom(HippyViewPager view, int paddingBottom)
    {
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                (int) PixelUtil.dp2px(paddingBottom));
    }
}
