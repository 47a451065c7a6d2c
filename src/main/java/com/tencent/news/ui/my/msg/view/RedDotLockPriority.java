package com.tencent.news.ui.my.msg.view;

/**
 * Why a red dot is locked (held shown or hidden): the ordinary visibility switch of a slot, or the
 * list refresh tip that shows a dot on a tab until the list is refreshed.
 */
public enum RedDotLockPriority {
    NORMAL,
    LIST_REFRESH_TIP
}
