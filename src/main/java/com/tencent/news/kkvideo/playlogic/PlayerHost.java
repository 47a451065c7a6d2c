/*
 * Host contract combining list scrolling and header-height refresh with hooks to bind and unbind
 * the player and to play in the inner screen.
 */
package com.tencent.news.kkvideo.playlogic;

import com.tencent.news.ui.listitem.scroll.ListScrollHost;

/**
 * 整合 HeaderHeightListener，并提供播放器绑定相关的界面操作
 */
public interface PlayerHost extends ListScrollHost, HeaderHeightListener {

    void bindPlayer();

    void unBindPlayer();

    void videoInnerScreen();
}
