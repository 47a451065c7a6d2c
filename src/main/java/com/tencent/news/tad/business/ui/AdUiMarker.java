/*
 * Empty interface with no methods; AdController.bind uses it as a parameter type.
 */
package com.tencent.news.tad.business.ui;

public interface AdUiMarker {
}
