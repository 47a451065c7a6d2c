/*
 * Empty @Api interface that declares no methods and acts only as a marker type.
 */
package com.tencent.news.tad.business.ui.controller;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface AdControllerMarker {
}
