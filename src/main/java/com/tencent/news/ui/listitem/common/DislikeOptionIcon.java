/*
 * Serializable icon entry for a dislike menu option, holding separate day-mode and night-mode
 * image URLs and the matching menu ID.
 */
package com.tencent.news.ui.listitem.common;

import java.io.Serializable;

/**
 * 不喜欢原因图标<p>
 */
public class DislikeOptionIcon implements Serializable {

    private static final long serialVersionUID = 2105438256459086591L;

    public String dayUrl;//日间模式URL
    public String nightUrl;//夜间模式URL
    public String menuID;//不喜欢菜单ID

    public DislikeOptionIcon() {
    }
}
