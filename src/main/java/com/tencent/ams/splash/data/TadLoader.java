/*
 * Base for loaders: each instance gets a fresh UUID loadId, and onPageShown is an empty hook.
 */
package com.tencent.ams.splash.data;

import com.tencent.ams.adcore.utility.AdCoreUtils;

public abstract class TadLoader {
    public String channel;
    public String loadId;

    public TadLoader() {
        loadId = AdCoreUtils.getUUID();
    }

    public void onPageShown() {

    }
}
