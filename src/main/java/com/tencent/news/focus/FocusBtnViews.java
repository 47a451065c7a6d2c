/*
 * Combines the root, pre-text and text providers into one interface.
 */
package com.tencent.news.focus;

public interface FocusBtnViews extends FocusBtnRootProvider, FocusBtnPreTextProvider, FocusBtnTextProvider {
}
