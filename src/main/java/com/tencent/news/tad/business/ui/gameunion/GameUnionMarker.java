package com.tencent.news.tad.business.ui.gameunion;

/**
 * 标记接口
 */
public interface GameUnionMarker {

}
