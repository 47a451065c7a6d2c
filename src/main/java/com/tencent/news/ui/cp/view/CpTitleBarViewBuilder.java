package com.tencent.news.ui.cp.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.news.ui.view.titlebar.abs.TitleBarViewBuilder;

/**
 * The author page title bar's (TitleBar4Cp) view builder: it adds the bar's views into the bar's
 * relative container and its left, middle and right rows, as every title bar's builder does.
 */
public class CpTitleBarViewBuilder extends TitleBarViewBuilder {

    public CpTitleBarViewBuilder(Context context, RelativeLayout layout, LinearLayout leftContent,
                                 LinearLayout centerContent, LinearLayout rightContent) {
        super(context, layout, leftContent, centerContent, rightContent);
    }
}
