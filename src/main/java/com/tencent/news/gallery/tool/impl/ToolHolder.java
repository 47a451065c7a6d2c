package com.tencent.news.gallery.tool.impl;

/**
 * The gallery's shared tool set, kept for as long as a gallery runs; clearing the gallery drops it.
 */
public class ToolHolder {
    public static ToolHolder instance;
}
