/*
 * Loads a TingTing channel and reports the outcome to a ChannelCallback. playChannel and
 * resumeChannel look up the channel's loader in TingTingFetcherCache. When one exists, they record
 * the play index and resolved channel id, subscribe to TingTingDataRefreshEvent through the
 * SubscriptionHelper, and then start either a load-more or a reset. The first non-cache refresh
 * event for the requested channel, or one with no channel attached, clears the helper's
 * subscriptions. It then calls onChannelAvailable if cached items exist, or onChannelError on
 * failure or empty data. Static getters expose the fields to the anonymous subscriber, each
 * checking its redirector first.
 */
package com.tencent.news.hicar;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.tingting.fetcher.TingTingDataLoader;
import com.tencent.news.audio.tingting.fetcher.TingTingDataRefreshEvent;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.audio.tingting.utils.TingTingChannelManager;
import com.tencent.news.audio.tingting.utils.TingTingFetcherCache;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

import rx.functions.Action1;

public class TingTingChannelPresenter {
    /**
     * Holds the refresh-event subscriptions; handleRefresh clears it after the first non-cache
     * event.
     */
    public SubscriptionHelper helper;
    public ChannelCallback callback;
    /**
     * Index handed back with every callback. It starts at 1, playChannel sets it, and
     * resumeChannel resets it to 1.
     */
    public int playIndex;
    /**
     * Resolved id of the channel most recently requested; refresh events naming another channel
     * are skipped. It stays null until a loader is found.
     */
    private String requestedChlid;

    /**
     * Both methods get the channel from findOrCreateChannel and the current playIndex. A null
     * channel is still passed on, through onChannelError.
     */
    public interface ChannelCallback {
        void onChannelAvailable(TingTingChannel channel, int index);
        void onChannelError(TingTingChannel channel, int index);
    }

    public TingTingChannelPresenter(ChannelCallback callback) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12501, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, callback);
            return;
        }
        helper = new SubscriptionHelper();
        playIndex = 1;
        this.callback = callback;
    }

    public static SubscriptionHelper getSubscriptionHelper(TingTingChannelPresenter presenter) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12501, (short) 5);
        if (iPatchRedirector != null) {
            return (SubscriptionHelper) iPatchRedirector.redirect((short) 5, presenter);
        }
        return presenter.helper;
    }

    public static ChannelCallback getCallback(TingTingChannelPresenter presenter) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12501, (short) 6);
        if (iPatchRedirector != null) {
            return (ChannelCallback) iPatchRedirector.redirect((short) 6, presenter);
        }
        return presenter.callback;
    }

    public static int getPlayIndex(TingTingChannelPresenter presenter) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12501, (short) 7);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 7, presenter);
        }
        return presenter.playIndex;
    }

    public void playChannel(String channelId, int index) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12501, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, channelId, index);
            return;
        }
        // The id is resolved before lookup. If no loader is cached for it, the index, requested id
        // and subscriptions all stay as they were.
        TingTingDataLoader loader =
                TingTingFetcherCache.getFetcherById(TingTingChannelManager.resolveChlid(channelId));
        if (loader != null) {
            playIndex = index;
            requestedChlid = TingTingChannelManager.resolveChlid(channelId);
            // Subscribing before startLoadMore2 means a refresh event posted during that call
            // already has a listener.
            subscribeChannelFetch();
            loader.startLoadMore2();
        }
    }

    public final void subscribeChannelFetch() {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12501, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        // Each call registers a further subscriber on helper; none is removed here.
        helper.subscribe(TingTingDataRefreshEvent.class, new Action1<TingTingDataRefreshEvent>() {
            {
                IPatchRedirector iPatchRedirector =
                    PatchRedirectCenter.getRedirector(12499, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, TingTingChannelPresenter.this);
                }
            }

            @Override
            public void call(TingTingDataRefreshEvent event) {
                IPatchRedirector iPatchRedirector =
                    PatchRedirectCenter.getRedirector(12499, (short) 3);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 3, this, event);
                    return;
                }
                handleRefresh(event);
            }

            public void handleRefresh(TingTingDataRefreshEvent event) {
                IPatchRedirector iPatchRedirector =
                    PatchRedirectCenter.getRedirector(12499, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, this, event);
                    return;
                }
                // A null event is ignored and keeps the subscription alive.
                if (event == null) {
                    return;
                }
                String wanted = TingTingChannelPresenter.this.requestedChlid;
                // A mismatch is skipped only when both ids are known. For example, requested "a"
                // against event channel "b" returns early, while an event without a channel passes
                // and findOrCreateChannel gets an empty id.
                if (event.channel != null && wanted != null && !wanted.equals(event.channel.chlid)) {
                    return;
                }
                // 获取 TingTingChannel
                TingTingChannel channel =
                        TingTingChannelManager.findOrCreateChannel(event.channel != null ?
                                    event.channel.chlid : "");
                // Cache-served events change nothing, so the subscriber keeps waiting for a
                // non-cache event.
                if (!event.fromCache) {
                    // Clearing first makes this a one-shot listener; later refreshes need another
                    // playChannel or resumeChannel call.
                    getSubscriptionHelper(TingTingChannelPresenter.this).clearSubscription();
                    if (event.success) {
                        // A successful refresh is still reported as an error when the channel is
                        // null or its cached item list is empty; only non-empty items yield
                        // onChannelAvailable.
                        if (CollectionUtils.isEmpty(channel != null ? TingTingFetcherCache.getItems(channel) : null)) {
                            if (getCallback(TingTingChannelPresenter.this) != null) {
                                getCallback(TingTingChannelPresenter.this).onChannelError(channel, getPlayIndex(TingTingChannelPresenter.this));
                            }
                        } else {
                            if (getCallback(TingTingChannelPresenter.this) != null) {
                                getCallback(TingTingChannelPresenter.this).onChannelAvailable(channel, getPlayIndex(TingTingChannelPresenter.this));
                            }
                        }
                    } else {
                        // A failed refresh always goes to onChannelError, whatever the cache
                        // holds; if callback is null, the outcome is dropped.
                        if (getCallback(TingTingChannelPresenter.this) != null) {
                            getCallback(TingTingChannelPresenter.this).onChannelError(channel, getPlayIndex(TingTingChannelPresenter.this));
                        }
                    }
                }
            }
        });
    }

    public void resumeChannel(String channelId) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12501, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, channelId);
            return;
        }
        // Same flow as playChannel, except that the index resets to 1 and startReset2 runs instead
        // of startLoadMore2.
        TingTingDataLoader loader =
                TingTingFetcherCache.getFetcherById(TingTingChannelManager.resolveChlid(channelId));
        if (loader != null) {
            // A resumed channel always reports index 1 to the callback.
            playIndex = 1;
            requestedChlid = TingTingChannelManager.resolveChlid(channelId);
            subscribeChannelFetch();
            loader.startReset2();
        }
    }
}
