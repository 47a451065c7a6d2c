/*
 * File item stored in the configured cache directory with the configured maximum cache size;
 * trimming applies only while that directory equals the default configuration's cache directory.
 */
package com.tencent.news.audioplay.player.nativeplayer.proxy.cache;

import com.tencent.news.audioplay.manager.AudioPlayerManager;
import com.tencent.news.audioplay.manager.config.DefaultPlayerConfig;

public class DefaultFileItem extends AbsFileItem {

    public DefaultFileItem(String fname)
    {
        super(fname);
    }

    @Override
    public boolean hasSizeLimit() {
        return super.hasSizeLimit() && getDirectory().equals(DefaultPlayerConfig.create().getCacheDir());
    }

    @Override
    public String getDirectory() {
        return AudioPlayerManager.getInstance().getConfig().getCacheDir();
    }

    @Override
    public Integer getSizeLimit() {
        return AudioPlayerManager.getInstance().getConfig().getMaxCacheSize();
    }
}
