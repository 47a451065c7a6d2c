/*
 * Reacts to a config change by clearing the cached OpenUDID and AdUUID values, each only when its
 * own config switch is on. The work runs on the ad core's immediate thread pool, so onConfigChange
 * returns without waiting. The switches are read inside the task, so their values at run time
 * decide what is cleared.
 */
package com.tencent.ams.splash.service;

import com.tencent.ams.adcore.common.configservice.ConfigChangeListener;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.OpenUDID;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.adcore.utility.amsid.AdUUIDUtils;

/**
 * 回收OpenUDID和AdUUID的缓存
 *
 */

public class CacheCleanListener implements ConfigChangeListener {
    @Override
    public void onConfigChange() {
        WorkThreadManager.getInstance().getImmediateThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                //按配置开关清除缓存
                if (AdCoreConfig.getInstance().enableRemoveOpenUdidCache()) {
                    OpenUDID.removeOpenUdIdLocalCache();
                }
                if (AdCoreConfig.getInstance().enableRemoveAdUUidCache()) {
                    AdUUIDUtils.removeAdUUidCache();
                }
            }
        });
    }
}
