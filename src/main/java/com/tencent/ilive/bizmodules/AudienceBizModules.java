package com.tencent.ilive.bizmodules;

import android.os.Bundle;

import com.tencent.ilive.audiencepages.room.roomconfig.AudienceEntBootModules;
import com.tencent.ilive.base.bizmodule.BizModuleMap;
import com.tencent.ilive.base.bizmodule.BootBizModules;

/**
 * The audience room page's business modules: each room page gets its own AudienceEntBootModules.
 */
public class AudienceBizModules implements BizModuleMap.BizModulesFactory {
    @Override
    public BootBizModules create(Bundle args) {
        return new AudienceEntBootModules();
    }
}
