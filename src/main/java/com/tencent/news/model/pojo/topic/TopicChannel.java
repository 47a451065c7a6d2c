/*
 * Adapts a topic's id and name to IChannelModel so a topic can be used wherever a channel model is
 * expected. Most channel properties are fixed: blank strings, zero or null. Extra data and the
 * refresh flag are handled by ChannelModelUtils, which is passed this instance, so the class
 * itself keeps no fields beyond id and name.
 */
package com.tencent.news.model.pojo.topic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class TopicChannel implements Serializable, IChannelModel {
    private static final long serialVersionUID = -1729894969669934544L;

    private String id;
    private String name;

    public TopicChannel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @NonNull
    @Override
    public String getChannelKey() {
        // Returns the raw id field, while getId routes it through nullToEmpty.
        return id;
    }

    public String getId() {
        return StringUtil.nullToEmpty(id);
    }

    public String getName() {
        return StringUtil.nullToEmpty(name);
    }

    @Override
    public String getNewsChannel() {
        return "";
    }

    @Override
    public String getChannelName() {
        // Returns the raw name field, while getName routes it through nullToEmpty.
        return name;
    }

    @Override
    public String getChannelPageKey() {
        return "";
    }

    @Override
    public String getChannelType() {
        return "";
    }

    @Override
    public int getChannelShowType() {
        return 0;
    }

    @Override
    public int getRefreshType() {
        return 0;
    }

    @Override
    public int getRecycleTimes() {
        return 0;
    }

    @Override
    @Nullable
    public Object getChannelExtraData(int key) {
        return null;
    }

    @Override
    public Object getExtraData(String key) {
        // No extra-data field exists in this class; the lookup and both setters below are done
        // entirely by ChannelModelUtils with this instance.
        return ChannelModelUtils.getExtraData(this, key);
    }

    @Override
    public void setExtraData(int key, Object data) {
        ChannelModelUtils.setExtraData(this, key, data);
    }

    @Override
    public void setExtraData(String key, Object data) {
        ChannelModelUtils.setExtraData(this, key, data);
    }

    @Override
    public int getRefreshFlag() {
        return ChannelModelUtils.getRefreshFlag(this);
    }
}
