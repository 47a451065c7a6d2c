/*
 * Config type for a key-value map read under the annotated key with batch loading;
 * ShareDescManager reads one entry from it through getData, and onParseFinish only defers to the
 * superclass.
 */
package com.tencent.news.share.config;

import com.tencent.news.utils.config.WuWeiKVMapConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

/**
 * 分享文案的配置类
 */

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_gaokao_share",
        batchLoad = true)
public class ShareDescMapConfig extends WuWeiKVMapConfig<WuWeiKVMapConfig.Data> {

    private static final long serialVersionUID = 7611296738944258034L;

    public ShareDescMapConfig() {
    }

    @Override
    public void onParseFinish() {
        super.onParseFinish();
    }
}
