/*
 * Rx action that replaces one home channel with another when a TitleEvent arrives. It swaps the
 * channel orders in the default channel entry and refreshes the channel bar at once. For a valid
 * event it then posts a ReplaceChannelTask, which later selects the new channel. Every method
 * first defers to a redirector from PatchRedirectCenter when one exists.
 */
package com.tencent.news.ui.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.manager.ChannelPair;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.rx.event.TitleEvent;
import com.tencent.news.task.entry.TaskBridge;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 新闻频道置换
 */

public class ReplaceChannelAction implements Action1 {

    public final HomeChannelContentView view;

    public ReplaceChannelAction(HomeChannelContentView view) {
        this.view = view;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10609, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void call(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10609, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, o);
            return;
        }
        // The cast means the subscribed stream must deliver TitleEvent objects; anything else
        // throws ClassCastException.
        handleReplaceChannel((TitleEvent) o);
    }

    public void handleReplaceChannel(TitleEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10609, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, event);
            return;
        }
        ArrayList<ChannelPair<String, Integer>> pair = new ArrayList<>();
        ChannelInfo info = ChannelEntryHolder.getDefaultEntry().getChannelInfo(event.getFirst());
        // An unknown first channel ends the handling with no update, no bar refresh and no task.
        if (info != null) {
            int order = info.getSelectedOrder();
            // The replaced channel gets order -1 and the new channel takes over its old order;
            // e.g. an old order of 3 yields the pairs (first, -1) and (third, 3).
            pair.add(new ChannelPair<>(event.getFirst(), -1));
            pair.add(new ChannelPair(event.getThird(), order));
            // 2 when the replaced channel is currently enabled, otherwise 0.
            int nextSelectedState = ChannelEntryHolder.getDefaultEntry().isChannelEnabled(event.getFirst()) ? 2 : 0;
            ChannelEntryHolder.getDefaultEntry().updateChannels(pair, nextSelectedState, "HomeReplaceChannel_" + event.getSecond());
            // The bar is refreshed right after the update, before any asynchronous follow-up runs.
            this.view.refreshChannelBar();
            if (event.isValid()) {
                TaskBridge.getDispatcher().post(new ReplaceChannelTask(this, event));
            }
        }
    }

}
