/*
 * Declares isSelected, for implementers to report whether they are selected.
 */
package com.tencent.news.submenu;

public interface FlagProvider {
    boolean isSelected();
}
