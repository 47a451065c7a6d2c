/*
 * Serializable data holder for a channel badge: its type id, an Android icon resource config and a
 * web url. The string getters turn null into "", while getResourceConfig returns the stored config
 * as is, which may be null.
 */
package com.tencent.news.qnchannel.model;

import androidx.annotation.NonNull;

import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.qnchannel.api.ResourceConfig;

import java.io.Serializable;

/**
 * 频道-角标
 */
class IconStyle implements Serializable, IIconStyle {

    /**
     * A fixed id keeps instances serialized earlier readable after compatible changes to this
     * class.
     */
    private static final long serialVersionUID = -2953674131173641730L;

    /**
     * 角标类型
     */
    public String type_id;
    public IconResConfig android_icon_config;
    public String web_url;

    @Override
    public ResourceConfig getResourceConfig() {
        // Returned through the ResourceConfig interface, so IconResConfig has to implement it.
        return android_icon_config;
    }

    @Override
    public String getTypeId() {
        return ChannelUtils.nullToEmpty(type_id);
    }

    @Override
    public String getWebUrl() {
        return ChannelUtils.nullToEmpty(web_url);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw fields, so absent values appear as "null" rather than "".
        return "{id=" + type_id + ", lottie=" + android_icon_config + ", web=" + web_url + "}";
    }
}
