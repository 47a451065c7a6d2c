/*
 * Predicate that decides whether a given IIconStyle is accepted.
 */
package com.tencent.news.submenu.navigation;

import com.tencent.news.qnchannel.api.IIconStyle;

public interface IconStyleFilter {
    boolean accept(IIconStyle iconStyle);
}
