/*
 * Lets plugins read and edit the host's channel list and is registered as "channel_service" by
 * init with fit code "0.1". The constructor takes the default ChannelApi from ChannelEntryHolder
 * once. The enabled check and the insert, remove and change calls all go through that instance.
 * Visit counts come from ChannelVisitCountStore, and addAndVisitChannel only posts an event on
 * RxBus. Each method first asks PatchRedirectCenter for a redirector with class id 21284 and its
 * own index and hands the call to it when present. Otherwise invoke answers null and stringOnly
 * answers false.
 */
package com.tencent.news.replugin;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.channel.IChannelService;
import com.tencent.news.framework.entry.ChannelApi;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.TextEvent;
import com.tencent.news.shareprefrence.ChannelVisitCountStore;

import java.util.HashMap;
import java.util.List;

public class ChannelDataService implements IChannelService {


    /**
     * 管理器
     */
    private ChannelApi manager;

    /**
     * Resolves the channel manager once; later channel calls read this field rather than asking
     * ChannelEntryHolder again.
     */
    public ChannelDataService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21284, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        manager = ChannelEntryHolder.getDefaultEntry();
    }

    @Override
    public void addAndVisitChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21284, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, channelId);
            return;
        }
        // Nothing is changed here directly: the channel id is wrapped in a TextEvent and published
        // on the default RxBus, leaving any handling to subscribers of that event.
        TextEvent event = new TextEvent(channelId);
        RxBus.getDefault().publish(event);
    }

    @Override
    public List<String> getUpperVisitCountChannel(int uplimit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21284, (short) 6);
        if (redirector != null) {
            return (List<String>) redirector.redirect((short) 6, this, uplimit);
        }
        // The limit is passed straight through, so what zero or a negative value returns is
        // decided by ChannelVisitCountStore.
        return ChannelVisitCountStore.getTopVisitedChannels(uplimit);
    }

    @Override
    public String invoke(String method, final HashMap<String, String> param, IRuntimeService.IRuntimeResponse cb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21284, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, method, param, cb);
        }
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21284, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return false;
    }

    @Override
    public boolean isChannelAdd(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21284, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, channelId);
        }
        // A channel counts as added when the manager reports it enabled.
        return manager.isChannelEnabled(channelId);
    }

    @Override
    public void removeChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21284, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, channelId);
            return;
        }
        // Removal uses the same addChannel call as insert and change, differing only in the
        // position -1; the third argument 2 and the "plugin" tag are shared by all three.
        manager.addChannel(-1, channelId, 2, "plugin");
    }

    @Override
    public void insertChannel(String channeLevel, int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21284, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, channeLevel, pos);
            return;
        }
        // The parameter named channeLevel is passed where the other methods pass a channel id.
        manager.addChannel(pos, channeLevel, 2, "plugin");
    }

    @Override
    public void changeChannel(String newChannelId, int newPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21284, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, newChannelId, newPos);
            return;
        }
        // Changing a channel is the same addChannel call, made with the new position.
        manager.addChannel(newPos, newChannelId, 2, "plugin");
    }


    /**
     * Here the service is set before the fit code, and register is called last.
     */
    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21284, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
            return;
        }
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.setService(new ChannelDataService());
        provider.addFitCode("0.1");
        provider.register("channel_service");
    }
}
