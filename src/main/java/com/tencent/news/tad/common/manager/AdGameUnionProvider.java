/*
 * Declares a refresh call, a JSON array of items that may throw JSONException, and a
 * GameUnionMarker callback setter.
 */
package com.tencent.news.tad.common.manager;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.tad.business.ui.gameunion.GameUnionMarker;

import org.json.JSONArray;
import org.json.JSONException;

@Api
public interface AdGameUnionProvider {

    void refresh();

    JSONArray getItems() throws JSONException;

    void setCallback(GameUnionMarker callback);
}
