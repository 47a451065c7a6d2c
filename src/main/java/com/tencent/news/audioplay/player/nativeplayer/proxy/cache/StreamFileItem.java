/*
 * File item stored in the configured download directory; a limit of -1 turns off cache trimming,
 * leaving only the free-space check.
 */
package com.tencent.news.audioplay.player.nativeplayer.proxy.cache;

import com.tencent.news.audioplay.manager.AudioPlayerManager;

public class StreamFileItem extends AbsFileItem {

    public StreamFileItem(String fname) {
        super(fname);
    }

    @Override
    public String getDirectory() {
        return AudioPlayerManager.getInstance().getConfig().getDownloadDir();
    }

    @Override
    public Integer getSizeLimit() {
        return -1;
    }
}
