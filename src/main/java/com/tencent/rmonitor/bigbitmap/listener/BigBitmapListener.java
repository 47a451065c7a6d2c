package com.tencent.rmonitor.bigbitmap.listener;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;
import com.tencent.rmonitor.bigbitmap.datainfo.ExceedBitmapInfo;

import java.util.List;

/**
 * Hears the bitmaps of a screen that are bigger than the screen allows.
 */
public interface BigBitmapListener extends IBaseListener {

    void onBigBitmapFound(List<ExceedBitmapInfo> bitmapInfos);
}
