package com.tencent.falco.base.libapi.web;

import java.util.List;

/**
 * The host's hook into the web component's cookie planting.
 */
public interface WebCallback {
    /** Called before the login cookies are written for url; the host may add to or change them. */
    void onPlantCookie(String url, List<String> cookies);
}
