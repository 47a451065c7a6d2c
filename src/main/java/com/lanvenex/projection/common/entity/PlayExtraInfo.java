package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * VIP extra info of a cast video: the DLNA creator/date of the media item, extra item nodes
 * (name -> value) and diversion data (name -> value) handed to the renderer.
 */
@Keep
public class PlayExtraInfo {
    public String creator;
    public String date;
    public Map<String, String> itemNodeList;
    public Map<String, String> diversionData;

    public Map<String, String> getItemNodeList() {
        return itemNodeList;
    }
}
