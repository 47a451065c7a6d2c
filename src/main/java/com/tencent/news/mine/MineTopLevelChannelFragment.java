/*
 * Hosts a set of sub-channel pages built from a GuestInfo and a channel id, and shows a
 * placeholder header while loading. onParseIntentData reads the guest info, channel id and header
 * scroll height from the intent. createPagerAdapter copies those fields into a
 * MineChannelPagerAdapter, so the intent must be parsed before initViewPager runs. The page
 * listener keeps currentIndex in step with the selected page. getChannel and bindHeaderContent
 * both read the channel at that index. setLoading inflates the placeholder header from a ViewStub
 * the first time, then fills it with a tip text and day/night images chosen by the current
 * channel.
 */
package com.tencent.news.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.playlogic.HeaderHeightListener;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImagePlaceholderUrl;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.recommend.ui.fragment.hotlist.SubChannelsContainerFragment;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.user.UserColorRes;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Func1;

public class MineTopLevelChannelFragment extends SubChannelsContainerFragment implements HeaderHeightListener,
        ScrollHeaderViewPager.ScrollableViewProvider {
    /**
     * channelId, guestInfo and headMaxScroll are filled by onParseIntentData and copied into the
     * child adapter by createPagerAdapter.
     */
    public String channelId;
    public GuestInfo guestInfo;
    /**
     * headerLayout, tipText and placeholderImage stay null until initHeaderViews inflates the
     * placeholder stub. A non-null headerLayout is what marks that inflation as done.
     */
    public RelativeLayout headerLayout;
    public int headMaxScroll;
    public AsyncImageView placeholderImage;
    /**
     * Created on first request by getScrollableView and reused afterwards.
     */
    public ScrollTopLayout scrollableView;
    public TextView tipText;

    public MineTopLevelChannelFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static setter called from the page listener's anonymous class. It returns the index it
     * stored.
     */
    public static int setCurrentIndex(MineTopLevelChannelFragment fragment, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, fragment, index);
        }
        fragment.currentIndex = index;
        return index;
    }

    @Override
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Returns the key of the selected page's channel. The result is "" when currentIndex falls
        // outside channelInfoList.
        return resolveChannelKey();
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return UserResIdsC.mineTopLevelChannelLayout;
    }

    @Override
    public View getScrollableView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 11);
        if (redirector != null) {
            return (View) redirector.redirect((short) 11, this);
        }
        // Always hands back the same ScrollTopLayout. Its isTop reports true and its
        // smoothScrollBy has no local body.
        if (scrollableView == null) {
            scrollableView = new ScrollTopLayout(mContext);
        }
        return scrollableView;
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, intent);
            return;
        }
        // super runs first, so the base class parses its own extras even when this class then
        // stops on a null intent.
        super.onParseIntentData(intent);
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A failure while reading or casting the extras throws in debug mode and is swallowed
            // otherwise. In that case, fields not yet assigned keep their previous values.
            try {
                headMaxScroll = extras.getInt("head_max_scroll");
                channelId = extras.getString("com.tencent_news_detail_chlid");
                guestInfo = (GuestInfo) extras.getSerializable("guest_info");
            } catch (Throwable e) {
                if (AppUtil.isDebugMode()) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public void refreshTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Before initViewPager there is no adapter, so the call is dropped. Otherwise it reaches
        // the current child page only when that page implements HeaderHeightListener.
        if (pagerAdapter == null) {
            return;
        }
        BaseListFragment listFragment = pagerAdapter.getCurrentFragment();
        if (listFragment instanceof HeaderHeightListener) {
            ((HeaderHeightListener) listFragment).refreshTopHeaderHeight();
        }
    }

    @Override
    public void setLoading(boolean show) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, show);
            return;
        }
        // Nothing happens until the root view exists.
        if (mRoot == null) {
            return;
        }
        // Hiding only hides headerLayout. Showing inflates the header if needed, rebinds its text
        // and images for the current channel, then makes the image and header visible.
        if (!show) {
            ViewUtils.setVisibleOrGone(headerLayout, false);
        } else {
            initHeaderViews();
            bindHeaderContent();
            ViewUtils.setVisibleOrGone(placeholderImage, true);
            ViewUtils.setVisibleOrGone(headerLayout, true);
        }
    }

    @Override
    public void initViewPager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The adapter takes the guest fields as they are now, so values parsed after this call do
        // not reach it.
        pagerAdapter = createPagerAdapter();
        // The filter ignores which fragment it is asked about. Every page counts as showing
        // exactly when this container isPageShowing.
        pagerAdapter.setPageFilter(new Func1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4132, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MineTopLevelChannelFragment.this);
                }
            }

            @Override
            public Object call(Object o) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4132, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, o);
                }
                BaseListFragment fragment = (BaseListFragment) o;
                return isShowing(fragment);
            }

            public Boolean isShowing(BaseListFragment fragment) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4132, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, fragment);
                }
                return isPageShowing();
            }
        });
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initPageListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4133, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MineTopLevelChannelFragment.this);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4133, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(position),
                            Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)});
                }
            }

            @Override
            public void onPageSelected(int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4133, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, position);
                    return;
                }
                // Only page selection is acted on. The stored currentIndex then drives getChannel,
                // resolveChannelKey and the header content.
                MineTopLevelChannelFragment.setCurrentIndex(MineTopLevelChannelFragment.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int scrollState) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4133, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, scrollState);
                }
            }
        });
        // Swiping between pages is turned off when the pager is a ViewPagerEx.
        if (viewPager instanceof ViewPagerEx) {
            ((ViewPagerEx) viewPager).setCanScrollHorizontal(false);
        }
    }

    public final MineChannelPagerAdapter createPagerAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 8);
        if (redirector != null) {
            return (MineChannelPagerAdapter) redirector.redirect((short) 8, this);
        }
        // The root main fragment becomes the adapter's parent, and caching stays enabled because
        // disableCache is false.
        MineChannelPagerAdapter adapter = new MineChannelPagerAdapter(mContext, getChildFragmentManager(), getRootMainFragment(), false);
        adapter.setGuestParams(guestInfo, channelId, headMaxScroll);
        return adapter;
    }

    public String resolveChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // getOrNull gives null for an out-of-range index, for example currentIndex 3 with two
        // channels. That null maps to an empty key.
        ChannelInfo channelInfo = CollectionUtils.getOrNull(channelInfoList, currentIndex);
        return channelInfo != null ? channelInfo.getChannelKey() : "";
    }

    public BaseListFragment getCurrentFragmentOrSelf() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 10);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 10, this);
        }
        // Falls back to this container when no child list fragment is current.
        return getCurrentListFragment() != null ? getCurrentListFragment() : this;
    }

    public final void initHeaderViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // A ViewStub can inflate only once, because inflating replaces it in the view tree. The
        // null check on headerLayout stops later calls from looking for the stub again. If the
        // stub is not found, all three fields stay null.
        if (headerLayout == null) {
            ViewStub viewStub = (ViewStub) mRoot.findViewById(ResIds.placeholderStub);
            if (viewStub != null) {
                View viewStubView = viewStub.inflate();
                if (viewStubView != null) {
                    headerLayout = (RelativeLayout) viewStubView.findViewById(ResIds.placeholderLayout);
                    tipText = (TextView) viewStubView.findViewById(ResIds.placeholderText);
                    // placeholderImage is assigned only when the found view is an AsyncImageView.
                    // Otherwise it keeps its previous value.
                    if (viewStubView.findViewById(ResIds.placeholderImage) instanceof AsyncImageView) {
                        placeholderImage = (AsyncImageView) viewStubView.findViewById(ResIds.placeholderImage);
                    }
                }
            }
        }
    }

    public final void bindHeaderContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4135, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Defaults to the history tip and history images. When the current channel key is
        // mine_social, the message tip and message images are used instead. A null channel or any
        // other key keeps the history set.
        ChannelInfo channelInfo = getCurrentChannelInfo();
        int tipId = UserColorRes.historyTip;
        // The day and night image URLs come from the remote config's placeholder URL object.
        ImagePlaceholderUrl imageDayUrl = RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl();
        String dayUrl = imageDayUrl.history_day;
        String nightUrl = imageDayUrl.history_night;
        if (channelInfo != null && StringUtil.isEqualNonEmpty(channelInfo.getChannelKey(), "mine_social")) {
            tipId = UserColorRes.messageTip;
            dayUrl = imageDayUrl.message_day;
            nightUrl = imageDayUrl.message_night;
        }
        tipText.setText(tipId);
        // BackgroundImageUtils receives both the day and night URLs along with
        // NewsListLayouts.defaultPlaceholder.
        BackgroundImageUtils.setImageWithPlaceholder(mContext, placeholderImage, NewsListLayouts.defaultPlaceholder, dayUrl, nightUrl);
    }

    /**
     * 包含滚动代理 layout
     */
    public static class ScrollTopLayout extends FrameLayout implements ScrollHeaderViewPager.TopAwareScroller {
        public ScrollTopLayout(@NonNull Context context) {
            super(context);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4134, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, context);
            }
        }

        /**
         * Reports being at the top unconditionally, and smoothScrollBy below only forwards to a
         * redirector. Without a redirector, neither call changes this layout.
         */
        @Override
        public boolean isTop() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4134, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this);
            }
            return true;
        }

        @Override
        public void smoothScrollBy(int dx, int dy, int duration) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4134, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2,
                        new Object[]{this, Integer.valueOf(dx), Integer.valueOf(dy), Integer.valueOf(duration)});
            }
        }
    }
}
