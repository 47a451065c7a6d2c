/*
 * Holds a remotely keyed config, loaded in batch and marked for saving, whose rows pair a tag id
 * with channel info. Each constructor and getter first asks PatchRedirectCenter for a redirector
 * by class id and method index; when one is returned, the call is handed to it and the body below
 * is skipped.
 */
package com.tencent.news.tag.module.controller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.model.ChannelInfo;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_tag_channels", batchLoad = true)
public class TagForChannelMapConfig extends BaseWuWeiConfig<TagForChannelMapConfig.Data> {
    /**
     * Fixed serial id, because Java serialization rejects saved data whose id differs from the
     * class's.
     */
    private static final long serialVersionUID = 584539785068900611L;

    public TagForChannelMapConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21191, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static class Data extends BaseWuWeiConfig.WuWeiConfigRow {
        private static final long serialVersionUID = 5600649631659576600L;
        private String tagId;
        /**
         * Channel info for the row's tag; getChannelInfo returns it under that name, and this
         * class has no setter for either field.
         */
        private ChannelInfo channelJson;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21190, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public ChannelInfo getChannelInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21190, (short) 3);
            if (redirector != null) {
                return (ChannelInfo) redirector.redirect((short) 3, this);
            }
            return channelJson;
        }

        public String getTagId() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21190, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return tagId;
        }
    }
}
