package com.tencent.ilive.barragecomponent_interface;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;

import org.json.JSONObject;

/**
 * What the barrage component takes from its host: the image loader for avatars and gift icons,
 * the log, and the live config's "danmu_config" entry (colour and speed; null when absent).
 */
public interface BarrageLogHost {
    ImageLoader getImageLoader();

    LogInterface getLogger();

    JSONObject getDanmuConfig();
}
