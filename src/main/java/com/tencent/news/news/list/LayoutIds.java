package com.tencent.news.news.list;

/**
 * Layout ids of the list's page containers, read by name.
 */
public final class LayoutIds {
    public static final int rootComponentFragment = R.layout.root_component_fragment;
}
