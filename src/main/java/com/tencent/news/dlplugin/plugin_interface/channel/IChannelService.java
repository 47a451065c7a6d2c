package com.tencent.news.dlplugin.plugin_interface.channel;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import java.util.List;

/**
 * The plug-in contract that ChannelDataService serves on the host side.
 */
public interface IChannelService extends IRuntimeService {

    void addAndVisitChannel(String channelId);

    List<String> getUpperVisitCountChannel(int uplimit);

    boolean isChannelAdd(String channelId);

    void removeChannel(String channelId);

    void insertChannel(String channeLevel, int pos);

    void changeChannel(String newChannelId, int newPos);
}
