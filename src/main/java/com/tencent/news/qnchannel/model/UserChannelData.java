/*
 * Serializable record of when and from where the user's channel list was last modified, with the
 * source string never returned as null.
 */
package com.tencent.news.qnchannel.model;

import com.tencent.news.qnchannel.api.IUserChannelData;

import java.io.Serializable;

class UserChannelData implements Serializable, IUserChannelData {

    private static final long serialVersionUID = -8542442551049698937L;

    /**
     * 修改时间
     */
    public long mod_time;
    /**
     * 修改来源
     */
    public String mod_from;

    @Override
    public long getModifyTime() {
        // Returned as stored, 0 when never set.
        return mod_time;
    }

    @Override
    public String getModifyFrom() {
        // Null becomes "".
        return ChannelUtils.nullToEmpty(mod_from);
    }
}
