package com.tencent.news.skin.core;

/**
 * 标记接口
 */
public interface SkinTarget {
}
