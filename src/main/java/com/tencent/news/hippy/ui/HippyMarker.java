package com.tencent.news.hippy.ui;

/**
 * 标记接口
 */
public interface HippyMarker {

}
