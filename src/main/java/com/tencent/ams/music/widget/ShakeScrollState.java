package com.tencent.ams.music.widget;

/**
 * Which way the scroll ball is moving as the phone is twisted.
 */
public enum ShakeScrollState {
    MOVE_LEFT,
    MOVE_RIGHT
}
