/*
 * Pairs a ViewGroup container with a visibility flag; neither is set by default.
 */
package com.tencent.qqlive.tvkplayer.event;

import android.view.ViewGroup;

/**
 * 事件处理：包含视图的封装容器
 */
public class EventViewHolder {

    public ViewGroup container;
    public boolean visible;

}
