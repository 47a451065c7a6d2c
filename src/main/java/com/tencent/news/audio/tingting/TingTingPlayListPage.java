/*
 * Drives the play-list screen. It fills a ListPageView with PlayListManager's current items,
 * scrolls to the item that is playing, turns row clicks into play requests and loads more data
 * when the list reaches its bottom. setPageView must run before onPageCreateView, which builds a
 * PlayListLogic presenter, wires the click and refresh callbacks, sets the footer state and
 * subscribes to RxBus refresh and channel-change events. onPageDestroyView empties the list,
 * unbinds the adapter and drops both subscriptions. The static ...Of helpers give the anonymous
 * callbacks one redirectable route each to the page's fields and methods.
 */
package com.tencent.news.audio.tingting;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.tingting.fetcher.TingTingDataRefreshEvent;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.audio.tingting.utils.TingTingFetcherCache;
import com.tencent.news.framework.list.mvp.BaseContract;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper;
import com.tencent.news.list.framework.logic.DefaultPageProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

/**
 * desc:用作播放列表的播放数据展示
 *  2.列表定位到当前播放关注的item
 */
public class TingTingPlayListPage implements PageLifecycle {
    /**
     * The channel this page shows. It is compared with PlayListManager's channel on click and with
     * refresh events, and it decides whether more data is requested from the channel itself or
     * from its cached fetcher.
     */
    public TingTingChannel channel;
    /**
     * Both subscriptions live for one view lifetime. A non-null value makes onPageCreateView skip
     * subscribing again, and onPageDestroyView unsubscribes and nulls them so the next create
     * subscribes afresh.
     */
    public Subscription channelSubscription;
    public Subscription fetchSubscription;
    @Nullable
    public OnPlayItemListener listener;
    /**
     * Created in onPageCreateView and null before then, so onPageDestroyView dereferences it only
     * after a create.
     */
    public ListDebugAdapter listPresenter;
    /**
     * Set through setPageView and used without null checks in onPageCreateView, scrollToPlaying
     * and onPageDestroyView, so it must be set before any of them runs.
     */
    public ListPageView pageView;

    /**
     * channel must not be null; getReportChannelName and the callbacks dereference it directly.
     */
    public TingTingPlayListPage(@NonNull TingTingChannel channel, @Nullable OnPlayItemListener listener) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) channel, (Object) listener);
            return;
        }
        this.channel = channel;
        this.listener = listener;
    }

    /**
     * Like the other static accessors below, this reads the field directly unless a redirector
     * answers instead.
     */
    public static TingTingChannel channelOf(TingTingPlayListPage page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 14);
        if (redirector != null) {
            return (TingTingChannel) redirector.redirect((short) 14, (Object) page);
        }

        return page.channel;
    }

    /**
     * Returns the live list from PlayListManager, not a copy held by the page.
     */
    public static List playListOf(TingTingPlayListPage page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 15);
        if (redirector != null) {
            return (List) redirector.redirect((short) 15, (Object) page);
        }
        return page.getPlayList();
    }

    public static OnPlayItemListener listenerOf(TingTingPlayListPage page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 16);
        if (redirector != null) {
            return (OnPlayItemListener) redirector.redirect((short) 16, (Object) page);
        }

        return page.listener;
    }

    public static ListDebugAdapter listPresenterOf(TingTingPlayListPage page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 17);
        if (redirector != null) {
            return (ListDebugAdapter) redirector.redirect((short) 17, (Object) page);
        }

        return page.listPresenter;
    }

    public static boolean shouldHideBottomOf(TingTingPlayListPage page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 18);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 18, (Object) page);
        }
        return page.shouldHideBottom();
    }

    /**
     * Takes the format arguments as an array and passes them on as log's varargs.
     */
    public static void logFor(TingTingPlayListPage page, String msg, Object[] args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, page, msg, args);
        } else {
            page.log(msg, args);
        }
    }

    public static ListPageView pageViewOf(TingTingPlayListPage page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 20);
        if (redirector != null) {
            return (ListPageView) redirector.redirect((short) 20, (Object) page);
        }

        return page.pageView;
    }

    /**
     * Unlike the other lifecycle calls, this one and onParsePageIntent go straight to
     * PageLifecycleHelper with no redirector check.
     */
    @Override
    public void onInitView(View view) {
        PageLifecycleHelper.dispatchInitView(this, view);
    }

    @Override
    public void onParsePageIntent(Intent intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent);
    }

    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
            return;
        }

        // A new presenter is built on every create. Its title is the report channel name, which is
        // empty when the channel has none.
        listPresenter = new PlayListLogic(this, getReportChannelName(), "audio_playlist");
        listPresenter.setListLogic(new DefaultPageProvider());
        // Clicks first pass through TingTingListPresenter's reporting wrapper, so each one is
        // reported before this handler runs.
        listPresenter.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {

            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23049, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) TingTingPlayListPage.this);
                }
            }

            @Override
            public void call(BaseViewHolder viewHolder, ListItemHolder itemHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23049, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) viewHolder, (Object) itemHolder);
                    return;
                }

                onPlayItemClick(viewHolder, itemHolder);
            }

            public void onPlayItemClick(BaseViewHolder viewHolder, ListItemHolder holder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23049, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) viewHolder, (Object) holder);
                    return;
                }


                // This is a reference comparison. When another channel object owns the manager,
                // its list is set again under this page's channel. Because playListOf reads the
                // manager's own items, the same list is handed back with a new owner.
                if (PlayListManager.getInstance().getChannel() != channelOf(TingTingPlayListPage.this)) {
                    PlayListManager.getInstance()
                                   .setPlayList(playListOf(TingTingPlayListPage.this), channelOf(TingTingPlayListPage.this));
                }
                // Rows whose holder gives no Item, and pages without a listener, stop here after
                // the channel switch.
                Item item = NewsListItem.getItemOf(holder);
                if (item != null && listenerOf(TingTingPlayListPage.this) != null) {
                    listenerOf(TingTingPlayListPage.this).onPlayItem(item);
                }
            }
        });
        // bindAdapter returns the chain on which the top and bottom refresh callbacks are
        // registered; pageView must already be set.
        pageView.bindAdapter(listPresenter)
                .onTopRefresh(new Action1<BaseContract.TopRefresh>() {

                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23051, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, (Object) this, (Object) TingTingPlayListPage.this);
                        }
                    }

                    @Override
                    public void call(BaseContract.TopRefresh topRefresh) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23051, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, (Object) this, (Object) topRefresh);
                            return;
                        }
                        handleTopRefresh(topRefresh);
                    }

                    public void handleTopRefresh(BaseContract.TopRefresh topRefresh) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23051, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, (Object) this, (Object) topRefresh);
                        }
                    }
                })
                .onBottomRefresh(new Func1<Integer, Boolean>() {

                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23050, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, (Object) this, (Object) TingTingPlayListPage.this);
                        }
                    }

                    @Override
                    public Boolean call(Integer position) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23050, (short) 3);
                        if (redirector != null) {
                            return (Boolean) redirector.redirect((short) 3, (Object) this, (Object) position);
                        }

                        return handleBottomRefresh(position);
                    }

                    public Boolean handleBottomRefresh(Integer position) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23050, (short) 2);
                        if (redirector != null) {
                            return (Boolean) redirector.redirect((short) 2, (Object) this, (Object) position);
                        }


                        // A position of 12 returns FALSE at once. Any other position starts a load
                        // only when the list has rows and the footer is not hidden. TRUE means a
                        // load was started and FALSE means none was started.
                        if (position.intValue() != 12) {
                            if (!listPresenterOf(TingTingPlayListPage.this)
                                    .isEmpty() && !shouldHideBottomOf(TingTingPlayListPage.this)) {
                                // Audio channels page themselves through requestNext; other
                                // channels go through the fetcher that TingTingFetcherCache keeps
                                // for the channel.
                                if (channelOf(TingTingPlayListPage.this).isAudioChannel()) {
                                    channelOf(TingTingPlayListPage.this).requestNext();
                                } else {
                                    TingTingFetcherCache.getFetcher(channelOf(TingTingPlayListPage.this)).startLoadMore2();
                                }
                                return Boolean.TRUE;
                            }
                            return Boolean.FALSE;
                        }
                        return Boolean.FALSE;
                    }
                });
        // Without a redirector, shouldHideBottom returns false, so the else branch runs. Audio
        // channels pass channel.hasNext() as the second footer flag, and other channels always
        // pass true.
        if (shouldHideBottom()) {
            pageView.setBottomStatus(false, false, false);
        } else {
            if (null != channel && channel.isAudioChannel()) {
                pageView.setBottomStatus(true, channel.hasNext(), false);
            } else {
                pageView.setBottomStatus(true, true, false);
            }
        }
        // Only debug builds show this toast, which names the channel whose play list came back
        // empty.
        if (AppUtil.isDebugMode() && CollectionUtils.isEmpty(getPlayList())) {
            ToastHelper2.getInstance()
                        .showDefault("未找到频道数据，使用播放列表代替；请检查传入的频道：\n" + channel);
        }
        // Fills the presenter with the manager's items, using the same addListAndPrepare and
        // refreshFrom(-1) pair as the refresh handler.
        listPresenter.addListAndPrepare(getPlayList())
                     .refreshFrom(-1);
        // Runs after the list is filled, so the row index found for the playing item matches what
        // is displayed.
        scrollToPlaying(0);

        // The null check keeps a single bus subscription even if create runs twice without a
        // destroy in between.
        if (null == fetchSubscription) {
            fetchSubscription = RxBus.getDefault()
                                     .toObservable(TingTingDataRefreshEvent.class)
                                     .subscribe(new Action1<TingTingDataRefreshEvent>() {

                                         {
                                             IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23052, (short) 1);
                                             if (redirector != null) {
                                                 redirector.redirect((short) 1, (Object) this, (Object) TingTingPlayListPage.this);
                                             }
                                         }

                                         @Override
                                         public void call(TingTingDataRefreshEvent tingTingDataRefreshEvent) {
                                             IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23052, (short) 3);
                                             if (redirector != null) {
                                                 redirector.redirect((short) 3, (Object) this, (Object) tingTingDataRefreshEvent);
                                                 return;
                                             }

                                             onChannelRefresh(tingTingDataRefreshEvent);
                                         }

                                         public void onChannelRefresh(TingTingDataRefreshEvent tingTingDataRefreshEvent) {

                                             IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23052, (short) 2);
                                             if (redirector != null) {
                                                 redirector.redirect((short) 2, (Object) this, (Object) tingTingDataRefreshEvent);
                                                 return;
                                             }
                                             // While the footer is hidden, refresh events are
                                             // ignored completely.
                                             if (shouldHideBottomOf(TingTingPlayListPage.this)) {
                                                 return;
                                             }
                                             // Events for other channels are dropped. The equals
                                             // call is made on the page's channel, so that channel
                                             // must not be null.
                                             if (channelOf(TingTingPlayListPage.this).equals(tingTingDataRefreshEvent.channel)) {
                                                 logFor(TingTingPlayListPage.this, "播放列表，收到频道刷新事件：%s", new Object[]{tingTingDataRefreshEvent.toString()});
                                                 // On success the rows are replaced with the
                                                 // manager's current items and the footer's second
                                                 // flag follows needRefresh. On failure, if items are
                                                 // still shown, needRefresh true sets all three flags
                                                 // to true and false turns more loading off. A
                                                 // failure with an empty list leaves the footer as it
                                                 // was.
                                                 if (tingTingDataRefreshEvent.success) {
                                                     // The rows come from the manager again, not from the
                                                     // event, so they reflect whatever PlayListManager
                                                     // holds now.
                                                     List<Item> items = playListOf(TingTingPlayListPage.this);
                                                     listPresenterOf(TingTingPlayListPage.this)
                                                             .addListAndPrepare(items)
                                                             .refreshFrom(-1);
                                                     pageViewOf(TingTingPlayListPage.this)
                                                             .setBottomStatus(true, tingTingDataRefreshEvent.needRefresh, false);
                                                 } else if (!CollectionUtils.isEmpty(playListOf(TingTingPlayListPage.this))) {
                                                     if (tingTingDataRefreshEvent.needRefresh) {
                                                         pageViewOf(TingTingPlayListPage.this).setBottomStatus(true, true, true);
                                                     } else {
                                                         pageViewOf(TingTingPlayListPage.this).setBottomStatus(true, false, false);
                                                     }
                                                 }

                                             }
                                         }
                                     });
        }

        // Subscribed once per view lifetime, like the fetch subscription, and released in
        // onPageDestroyView.
        if (null == channelSubscription) {
            channelSubscription = RxBus.getDefault()
                                       .toObservable(ChannelChangeEvent.class)
                                       .subscribe(new Action1<ChannelChangeEvent>() {

                                           {
                                               IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23053, (short) 1);
                                               if (redirector != null) {
                                                   redirector.redirect((short) 1, (Object) this, (Object) TingTingPlayListPage.this);
                                               }
                                           }

                                           @Override
                                           public void call(ChannelChangeEvent tingTingDataRefreshEvent) {
                                               IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23053, (short) 3);
                                               if (redirector != null) {
                                                   redirector.redirect((short) 3, (Object) this, (Object) tingTingDataRefreshEvent);
                                                   return;
                                               }
                                               onChannelChanged(tingTingDataRefreshEvent);

                                           }

                                           public void onChannelChanged(ChannelChangeEvent tingTingDataRefreshEvent) {
                                               IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23053, (short) 2);
                                               if (redirector != null) {
                                                   redirector.redirect((short) 2, (Object) this, (Object) tingTingDataRefreshEvent);
                                               }

                                           }
                                       });
        }
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this);
            return;
        }
        // listPresenter and pageView must both exist here, because neither is null-checked; a
        // destroy before create and setPageView throws NullPointerException.
        listPresenter.addListAndPrepare(null)
                     .refreshFrom(-1);
        pageView.bindAdapter(null);

        // Unsubscribing and then nulling lets the next onPageCreateView pass its null checks and
        // subscribe again.
        if (null != fetchSubscription) {
            fetchSubscription.unsubscribe();
            fetchSubscription = null;
        }
        if (null != channelSubscription) {
            channelSubscription.unsubscribe();
            channelSubscription = null;
        }
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this);
        }
    }

    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this);
        }
    }

    /*不显示底部刷新*/
    public final boolean shouldHideBottom() {
        // Without a redirector the footer is never hidden, so every check of this in the page
        // takes its showing branch.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 2);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 2, (Object) this);
        }
        return false;
    }

    /**
     * Returns this for chaining, and must be called before onPageCreateView.
     */
    public TingTingPlayListPage setPageView(ListPageView pageView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 5);
        if (redirector != null) {
            return (TingTingPlayListPage) redirector.redirect((short) 5, (Object) this, (Object) pageView);
        }
        this.pageView = pageView;
        return this;
    }

    public final void scrollToPlaying(int top) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) top);
            return;
        }

        // Finds the playing item with indexOf, which compares by equals, and selects one row above
        // it so the playing row is not pinned to the top. For example, index 5 selects row 4, and
        // index 0 stays at row 0 through Math.max. An empty list, or an item that is missing
        // (index -1), leaves the scroll position unchanged.
        List<Item> playList = getPlayList();
        int index = -1;
        if (!CollectionUtils.isEmpty(playList)) {
            index = playList.indexOf(PlayListManager.getInstance()
                                                    .findCurrentItem());
        }
        if (index >= 0) {
            pageView.setSelectionFromTop(Math.max(0, index - 1), 0, top);
        }
    }

    /**
     * The page keeps no copy of its own; every read goes to the PlayListManager singleton, so the
     * list reflects what the manager holds at that moment.
     */
    public final List<Item> getPlayList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, (Object) this);
        }
        return PlayListManager.getInstance()
                              .getItems();
    }

    public final String getReportChannelName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this);
        }
        // A null report channel becomes an empty string, while a null channel throws.
        return StringUtil.nullToEmpty(channel.getReportChannel());
    }

    /**
     * The parameter named tag is used as the format pattern for fmtArgs, as the %s message in the
     * refresh handler shows. Output is logged under the report channel name and the fixed
     * TingTing/PlayList label.
     */
    public final void log(String tag, Object... fmtArgs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23054, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) this, (Object) tag, (Object[]) fmtArgs);
            return;
        }
        NewsChannelLog.logFormatted(getReportChannelName(), "TingTing/PlayList", tag, fmtArgs);
    }
}
