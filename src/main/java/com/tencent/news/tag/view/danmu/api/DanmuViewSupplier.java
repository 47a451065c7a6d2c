/*
 * Supplies danmu views on demand; DanmuManager passes it to the view pool.
 */
package com.tencent.news.tag.view.danmu.api;

import com.tencent.news.tag.view.danmu.view.AbstractDanmuView;

/**
 * 弹幕View的获取接口
 */
public interface DanmuViewSupplier {
    AbstractDanmuView getDanmuView();
}
