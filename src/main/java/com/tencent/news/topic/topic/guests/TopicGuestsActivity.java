/*
 * Shows a topic's guests in a pull-refresh recycler. startSelf packs the TopicItem and channel
 * into an Intent; onCreate unpacks them, builds the title bar and adapter, turns the guest list
 * into rows and wires clicks. The order in onCreate matters: initView reads channelId set by
 * parseIntent, and bindGuests and initListener both use the adapter that initView creates.
 * Clicking a guest opens that guest's space through the UserMediaHelper service. The activity is a
 * UserFocusCache listener from initListener until onDestroy. Touch and configuration events are
 * also forwarded to EventCollector.
 */
package com.tencent.news.topic.topic.guests;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

@LandingPage(path = {"/topic/guest/detail"})
public class TopicGuestsActivity extends BaseActivity implements AbsFocusCache.FocusCacheListener {
    // Read from the Intent's string extra, so it is null when the caller did not supply it. It is
    // passed to the adapter and to every guest-space launch.
    public String channelId;
    public GuestsAdapter mAdapter;
    // Starts as an empty list from the constructor. parseIntent replaces it with the topic's
    // guests_list only when the Intent carries a topic.
    public List<GuestInfo> mGuests;
    public TopicItem mTopicItem;
    public PullRefreshRecyclerFrameLayout refreshLayout;
    public PullRefreshRecyclerView recyclerView;
    public TitleBarType1 titleBar;

    // The topic travels as a Parcelable in an extras Bundle under topicItem, and the channel as a
    // plain string extra. These are the same keys parseIntent reads back.
    public static void startSelf(Context context, String str, TopicItem topicItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, context, str, topicItem);
            return;
        }
        Intent intent = new Intent(context, TopicGuestsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("topicItem", topicItem);
        intent.putExtras(bundle);
        intent.putExtra("com.tencent_news_detail_chlid", str);
        context.startActivity(intent);
    }

    // Lets the anonymous click handler read channelId at click time, so it sees the value
    // parseIntent stored.
    public static String getChannelId(TopicGuestsActivity topicGuestsActivity) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 9);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 9, topicGuestsActivity) : topicGuestsActivity.channelId;
    }

    // With no guests the adapter gets no data and the refresh layout keeps its current visibility.
    // Otherwise null entries are skipped, so a list of three guests with one null yields two rows,
    // each built with shouldHide false and the same topic.
    public final void bindGuests() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this);
        } else if (CollectionUtils.isEmpty(this.mGuests)) {
        } else {
            List<ListItemHolder> arrayList = new ArrayList<>();
            for (int i11 = 0; i11 < this.mGuests.size(); i11++) {
                GuestInfo guestInfo = this.mGuests.get(i11);
                if (guestInfo != null) {
                    arrayList.add(new GuestItem(guestInfo, false, this.mTopicItem));
                }
            }
            this.mAdapter.initData(arrayList);
            // Visibility 0 is View.VISIBLE, so the list only becomes visible on this non-empty
            // path.
            this.refreshLayout.setVisibility(0);
            this.refreshLayout.showState(0);
            this.recyclerView.setHasFooter(false);
            // The tips view is attached as a footer after the rows. Because this happens only on
            // the non-empty path, an empty guest list gets no tips footer.
            this.recyclerView.addFooterView(new QATopicGuestsTipsView(this));
        }
    }

    public final void initListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this);
            return;
        }
        // The click action receives the clicked holder and its item. onGuestClick ignores null
        // arguments, items that are not GuestItem, guests without info, and a missing
        // UserMediaHelper service.
        this.mAdapter.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8972, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, TopicGuestsActivity.this);
                }
            }

            @Override
            public void call(BaseViewHolder baseViewHolder, ListItemHolder listItemHolder) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8972, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, this, baseViewHolder, listItemHolder);
                } else {
                    onGuestClick(baseViewHolder, listItemHolder);
                }
            }

            public void onGuestClick(BaseViewHolder baseViewHolder, ListItemHolder listItemHolder) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8972, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, baseViewHolder, listItemHolder);
                } else if (listItemHolder == null || baseViewHolder == null || !(listItemHolder instanceof GuestItem)) {
                } else {
                    GuestInfo guestInfo = ((GuestItem) listItemHolder).getGuestInfo();
                    if (guestInfo == null) {
                        return;
                    }
                    UserMediaHelper userMediaHelper = Services.get(UserMediaHelper.class);
                    if (userMediaHelper == null) {
                        return;
                    }
                    // OM guests open through openGuestSpace with the om_weibo tag. All other
                    // guests go through openGuestSpaceWithBundle with guest_weibo. Both calls pass
                    // the current channel id.
                    if (guestInfo.isOM()) {
                        userMediaHelper.openGuestSpace(TopicGuestsActivity.this, guestInfo, TopicGuestsActivity.getChannelId(TopicGuestsActivity.this), "om_weibo", null);
                    } else {
                        userMediaHelper.openGuestSpaceWithBundle(TopicGuestsActivity.this, guestInfo, TopicGuestsActivity.getChannelId(TopicGuestsActivity.this), "guest_weibo", null);
                    }
                }
            }
        });
        // Registered here and removed in onDestroy, so the activity listens to the focus cache for
        // that span.
        UserFocusCache.getInstance().addListener(this);
    }

    public final void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
            return;
        }
        setContentView(TopicLayouts.TOPIC_LAYOUT_15);
        this.titleBar = (TitleBarType1) findViewById(ResIds.title_bar);
        this.titleBar.setTitleText("\u5609\u5bbe");
        this.refreshLayout = (PullRefreshRecyclerFrameLayout) findViewById(ResIds.pull_refresh_layout);
        this.recyclerView = (PullRefreshRecyclerView) this.refreshLayout.getPullRefreshRecyclerView();
        // Footer type 1 is set on the recycler before the adapter is attached and before
        // bindGuests adds the tips footer.
        this.recyclerView.setFooterType(1);
        // The adapter receives channelId at construction, so parseIntent has to run first. The
        // factory supplies the guest view holders.
        this.mAdapter = new GuestsAdapter(this.channelId, new GuestsViewHolderFactory());
        this.recyclerView.setAdapter(this.mAdapter);
    }

    // Each missing piece stops parsing early. Without an Intent nothing is read. Without extras
    // only channelId is set. Without a topic, mGuests keeps its empty list.
    public final void parseIntent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
        } else if (getIntent() == null) {
        } else {
            this.channelId = getIntent().getStringExtra("com.tencent_news_detail_chlid");
            if (getIntent().getExtras() == null) {
                return;
            }
            this.mTopicItem = (TopicItem) getIntent().getExtras().getParcelable("topicItem");
            TopicItem topicItem = this.mTopicItem;
            if (topicItem == null) {
                return;
            }
            this.mGuests = topicItem.guests_list;
        }
    }

    // Interceptors are registered in SlideInterceptorRegistry under this activity and removed by
    // the matching removeSlideCaller.
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean disableReplace() {
        // Returns the ImmersiveChecker result for this activity directly.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 11);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 11, this, motionEvent)).booleanValue();
        }
        // EventCollector is told about each touch twice: before dispatch with false and a trailing
        // true, and after dispatch with the real handled result and a trailing false. The super
        // call sits between the two.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        // The collector is notified after super has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onChannelChange() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this);
        } else if (this.mAdapter == null) {
        } else {
            // Rebinds every row so the guest views reflect the change. The null check skips this
            // when the callback arrives before initView has built the adapter.
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // The order is required: initView needs channelId, bindGuests needs the adapter and views,
        // and initListener sets the click action on that same adapter.
        parseIntent();
        initView();
        bindGuests();
        initListener();
    }

    @Override
    public void onDestroy() {
        // There is no redirector check here, so the listener removal runs on every destroy,
        // pairing with the add in initListener.
        super.onDestroy();
        UserFocusCache.getInstance().removeListener(this);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    public TopicGuestsActivity() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8973, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        // A non-null default, so code reading the list before parseIntent, or when the Intent has
        // no topic, finds an empty list.
        this.mGuests = new ArrayList<>();
    }
}
