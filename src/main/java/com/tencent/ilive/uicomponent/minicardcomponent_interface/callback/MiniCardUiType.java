package com.tencent.ilive.uicomponent.minicardcomponent_interface.callback;

/**
 * The part of a mini card that was clicked or is to be updated.
 */
public enum MiniCardUiType {
    AVATAR,
    FOLLOW,
    HOME_PAGE,
    MANAGE,
    PRIVATE_LETTER,
    REPORT
}
