/*
 * Lets an owner hand an AdUiMarker listener to an ad view.
 */
package com.tencent.news.tad.business.ui.stream;

import com.tencent.news.tad.business.ui.AdUiMarker;

public interface StreamAdListenerHolder {
    void setAdListener(AdUiMarker listener);
}
