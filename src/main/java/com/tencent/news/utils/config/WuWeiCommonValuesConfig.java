/*
 * Binds the key/value config to the app-wide common values key. Once the inherited parse step has
 * filled dataMap from the rows, it passes that map to the debug config service for reporting.
 */
package com.tencent.news.utils.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.debug.DebugConfigApi;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_commonValue", batchLoad = true)
public class WuWeiCommonValuesConfig extends WuWeiKVMapConfig<WuWeiKVMapConfig.Data> {

    private static final long serialVersionUID = 3647662457574790488L;

    public WuWeiCommonValuesConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36901, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onParseFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36901, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Must run first, because the superclass fills dataMap from the parsed rows before the
        // debug service sees it.
        super.onParseFinish();
        // Services.callMayNull supplies the service to the lambda. The lambda has its own
        // redirector slot (index 3), which can replace the report.
        Services.callMayNull(DebugConfigApi.class, debugConfig -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(36901, (short) 3);
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect((short) 3, this, debugConfig);
                return;
            }
            debugConfig.reportParams(dataMap);
        });
    }
}
