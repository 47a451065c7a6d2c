package com.tencent.qqlive.module.videoreport.page;

import android.view.View;

/** Reads how far the body of a page has scrolled, in pixels. */
public interface IScrollReader {

    int readScroll(View view);
}
