package com.tencent.news.tag.api;

/**
 * 标签相关的接口的抽象
 */
public interface TagApiMarker {
}
