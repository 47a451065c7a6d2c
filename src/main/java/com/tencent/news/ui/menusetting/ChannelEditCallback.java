/*
 * Extends the channel menu callback with a query for edit mode and a way to enter it, given a
 * source string.
 */
package com.tencent.news.ui.menusetting;

/**
 * 带编辑功能的栏目菜单回调
 */
public interface ChannelEditCallback extends ChannelMenuCallback {

    boolean isUnderEditMode();

    void enterEditMode(String source);
}
