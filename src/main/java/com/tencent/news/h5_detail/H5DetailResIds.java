/*
 * View id constants for the H5 detail screen: ten literal integers, then six taken from R.id for
 * the title bar, loading layout, loading text, content area, full-screen container and video web
 * view.
 */
package com.tencent.news.h5_detail;

import com.tencent.news.R;

public final class H5DetailResIds {
    /**
     * These literals are compile-time constants copied into every class that reads them, so
     * changing one needs those classes recompiled.
     */
    public static final int resIdFirst = 2131297740;
    public static final int resIdSecond = 2131297741;
    public static final int resIdThird = 2131298426;
    public static final int resIdFourth = 2131304460;
    public static final int resIdFifth = 2131304461;
    public static final int resIdSixth = 2131304462;
    public static final int resIdSeventh = 2131304463;
    public static final int resIdEighth = 2131302026;
    public static final int resIdNinth = 2131306554;
    public static final int resIdTenth = 2131306555;

    public static final int titleBar = R.id.titleBar;
    public static final int loadingLayout = R.id.loadingLayout;
    public static final int loadingText = R.id.loadingText;
    public static final int contentArea = R.id.contentArea;
    public static final int fullScreenContainer = R.id.fullScreenContainer;
    public static final int tencentVideoWebView = R.id.tencentVideoWebView;
}
