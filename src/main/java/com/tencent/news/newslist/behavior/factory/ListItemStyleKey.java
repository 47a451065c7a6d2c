/*
 * Names the keys under which style behaviors are stored in an item's listItemConfig map.
 */
package com.tencent.news.newslist.behavior.factory;

/**
 * 样式 key
 */
public @interface ListItemStyleKey {
    String CELL = "cell";
    String TITLE = "title";
    String IMAGE = "image";
    String SKIN = "skin";
}
