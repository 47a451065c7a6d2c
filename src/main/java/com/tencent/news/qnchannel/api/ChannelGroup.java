package com.tencent.news.qnchannel.api;

import java.util.List;
import java.util.Map;

/**
 * 频道分组：一个 tab 下的频道列表及其展示信息（实现见 qnchannel.model.ChannelGroup）。
 */
public interface ChannelGroup {

    String getGroupId();

    String getGroupName();

    IIconStyle getGroupIcon();

    List<IChannelInfo> getChannelList();

    String getVersion();

    String getTabId();

    IIconStyle getFunctionBtn1();

    IIconStyle getFunctionBtn2();

    String getJumpUrl();

    IRedDotInfo getRedDotInfo();

    int getMinVersion();

    List<ChannelIdentity> getExtraStates();

    String getShowTabText();

    String getShowUnselectTabText();

    int getH5ShowType();

    Map<String, String> getExtInfo();
}
