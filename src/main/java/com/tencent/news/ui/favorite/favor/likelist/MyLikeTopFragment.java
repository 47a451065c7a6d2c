/*
 * Hosts three liked-content tabs (an article Hippy page, a video Hippy page and a
 * MyLikeListFragment) under a channel bar with a swipeable pager. onCreateView runs setup in a
 * fixed order: it inflates the layout, finds the bar and pager, fills the bar with three channels
 * and sets the tab indexes, builds the page fragments once, attaches the pager adapter, and then
 * wires the bar and pager to follow each other. The two Hippy pages get this fragment as their
 * owner, and page selection plus this host's own show and hide forward visibility to them. Every
 * method first checks PatchRedirectCenter for a redirector and, if one exists, delegates to it and
 * skips its own body.
 */
package com.tencent.news.ui.favorite.favor.likelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.favor.FavorLayoutIds;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.mainchannel.AbsChannelBaseFragment;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;

import java.util.ArrayList;
import java.util.List;

public class MyLikeTopFragment extends AbsChannelBaseFragment {
    public ChannelBar channelBar;
    /**
     * The last page reported by onPageSelected; it starts at 0 before any selection, so tapping
     * the first tab right after creation counts as a repeat tap.
     */
    public int selectedIndex;
    public View rootView;
    public TopPagerAdapter pagerAdapter;
    public ViewPagerEx viewPager;
    public MyVideoLikeListHippyFragment videoFragment;
    public MyArticleLikeListHippyFragment articleFragment;
    public MyLikeListFragment likeListFragment;
    /**
     * The page count returned by the adapter; it must not exceed the size of fragments, or getItem
     * would read past the end of the list.
     */
    public int tabCount;
    /**
     * Pager positions of the article, video and like-list tabs; onPageSelected compares the
     * selected page against these.
     */
    public int articleIndex;
    public int videoIndex;
    public int likeListIndex;
    /**
     * Page fragments in tab order, filled once by initFragments and read by the adapter's getItem.
     */
    public List<Fragment> fragments;
    /**
     * Tab descriptors for the channel bar, rebuilt on each initChannels call.
     */
    public List<ChannelInfo> channelInfos;

    public MyLikeTopFragment() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
            return;
        }
        // These counts and indexes hold only until onCreateView calls initChannels, which sets
        // three tabs at positions 0, 1 and 2.
        this.tabCount = 2;
        this.articleIndex = 0;
        this.videoIndex = 0;
        this.likeListIndex = 1;
        this.fragments = new ArrayList<>();
        this.channelInfos = new ArrayList<>();
    }

    // Accessors used by the listener and adapter inner classes.
    public static int getSelectedIndex(MyLikeTopFragment myLikeTopFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 14);
        return patchRedirector != null ? ((Integer) patchRedirector.redirect((short) 14, myLikeTopFragment)).intValue() : myLikeTopFragment.selectedIndex;
    }

    public static int setSelectedIndex(MyLikeTopFragment myLikeTopFragment, int i) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 17);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 17, myLikeTopFragment, i)).intValue();
        }
        myLikeTopFragment.selectedIndex = i;
        return i;
    }

    public static ViewPagerEx getViewPager(MyLikeTopFragment myLikeTopFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 15);
        return patchRedirector != null ? (ViewPagerEx) patchRedirector.redirect((short) 15, myLikeTopFragment) : myLikeTopFragment.viewPager;
    }

    public static ChannelBar getChannelBar(MyLikeTopFragment myLikeTopFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 16);
        return patchRedirector != null ? (ChannelBar) patchRedirector.redirect((short) 16, myLikeTopFragment) : myLikeTopFragment.channelBar;
    }

    public static int getVideoIndex(MyLikeTopFragment myLikeTopFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 18);
        return patchRedirector != null ? ((Integer) patchRedirector.redirect((short) 18, myLikeTopFragment)).intValue() : myLikeTopFragment.videoIndex;
    }

    public static MyVideoLikeListHippyFragment getVideoFragment(MyLikeTopFragment myLikeTopFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 19);
        return patchRedirector != null ? (MyVideoLikeListHippyFragment) patchRedirector.redirect((short) 19, myLikeTopFragment) : myLikeTopFragment.videoFragment;
    }

    public static MyArticleLikeListHippyFragment getArticleFragment(MyLikeTopFragment myLikeTopFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 20);
        return patchRedirector != null ? (MyArticleLikeListHippyFragment) patchRedirector.redirect((short) 20, myLikeTopFragment) : myLikeTopFragment.articleFragment;
    }

    public static int getLikeListIndex(MyLikeTopFragment myLikeTopFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 21);
        return patchRedirector != null ? ((Integer) patchRedirector.redirect((short) 21, myLikeTopFragment)).intValue() : myLikeTopFragment.likeListIndex;
    }

    public static int getArticleIndex(MyLikeTopFragment myLikeTopFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 22);
        return patchRedirector != null ? ((Integer) patchRedirector.redirect((short) 22, myLikeTopFragment)).intValue() : myLikeTopFragment.articleIndex;
    }

    public static int getTabCount(MyLikeTopFragment myLikeTopFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 23);
        return patchRedirector != null ? ((Integer) patchRedirector.redirect((short) 23, myLikeTopFragment)).intValue() : myLikeTopFragment.tabCount;
    }

    /**
     * Returns a raw List, so getItem has to cast each element to Fragment.
     */
    public static List getFragments(MyLikeTopFragment myLikeTopFragment) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 24);
        return patchRedirector != null ? (List) patchRedirector.redirect((short) 24, myLikeTopFragment) : myLikeTopFragment.fragments;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 2);
        if (patchRedirector != null) {
            return (View) patchRedirector.redirect((short) 2, this, layoutInflater, viewGroup, bundle);
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        // The order matters: findViews needs rootView, initChannels fills the bar found there and
        // sets tabCount, the adapter needs both tabCount and the fragments, and listeners can be
        // bound only once both the bar and the pager exist.
        initData();
        findViews();
        initChannels();
        initFragments();
        setupAdapter();
        bindListeners();
        View view = this.rootView;
        // Reports the created view to the fragment collector before handing it back.
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onHide() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 13);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 13, this);
            return;
        }
        super.onHide();
        // Forwards the hide to the video page alone.
        BaseListFragment.dispatchOnHide(this.videoFragment);
    }

    @Override
    public void onShow() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 12);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 12, this);
            return;
        }
        super.onShow();
        ViewPager viewPager = this.viewPager;
        // Re-shows the video page only when the pager is on the video tab; a null pager, before
        // the view exists, skips it. For example, current item 1 equals videoIndex 1, so the video
        // page is shown.
        if (viewPager != null && viewPager.getCurrentItem() == this.videoIndex) {
            BaseListFragment.dispatchOnShow(this.videoFragment);
        }
    }

    public int getLayoutId() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 4);
        // The layout that holds the channel bar and pager which findViews looks up.
        return patchRedirector != null ? ((Integer) patchRedirector.redirect((short) 4, this)).intValue() : FavorLayoutIds.myLikeTopLayout;
    }

    public final void setupAdapter() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 11);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 11, this);
            return;
        }
        if (this.pagerAdapter == null) {
            // Built once and reused, so a second view creation keeps the same adapter. It uses the
            // child fragment manager, so pages live and die with this host.
            this.pagerAdapter = new TopPagerAdapter(getChildFragmentManager());
        }
        // Setting the adapter again on each view creation binds the reused adapter to the new
        // pager.
        this.viewPager.setAdapter(this.pagerAdapter);
    }

    public final void initChannels() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 3);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 3, this);
            return;
        }
        // Three tabs, with articles at 0, videos at 1 and the like list at 2; these match the
        // order in which initFragments adds pages, which getItem relies on.
        this.tabCount = 3;
        this.articleIndex = 0;
        this.videoIndex = 1;
        this.likeListIndex = 2;
        // Cleared first so that a repeated call replaces the three channels instead of appending
        // three more.
        this.channelInfos.clear();
        ChannelInfo channelInfo = new ChannelInfo("mine_like_article", "文章");
        this.channelInfos.add(channelInfo);
        ChannelInfo channelInfo2 = new ChannelInfo("mine_like_video", "视频");
        this.channelInfos.add(channelInfo2);
        ChannelInfo channelInfo3 = new ChannelInfo("mine_like_short_video", "小视频");
        this.channelInfos.add(channelInfo3);
        // The bar gets its items from the channel list mapped to bar items, in the same order as
        // the pager pages.
        this.channelBar.initData(ChannelBarItemMapper.toChannelBarItems(this.channelInfos));
    }

    public final void initFragments() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 9);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 9, this);
            return;
        }
        // Pages are built only while the list is empty, so a re-created view keeps the same
        // fragment instances and the adapter sees no duplicates.
        if (!this.fragments.isEmpty()) {
            return;
        }
        this.articleFragment = new MyArticleLikeListHippyFragment();
        // This host is the owner whose isShowing the Hippy page checks for the pageOnShow feature.
        this.articleFragment.setListFragment(this);
        this.fragments.add(this.articleFragment);
        this.videoFragment = new MyVideoLikeListHippyFragment();
        this.videoFragment.setListFragment(this);
        this.fragments.add(this.videoFragment);
        this.likeListFragment = new MyLikeListFragment();
        // The like-list page takes no owner and is never reached by the show and hide forwarding.
        this.fragments.add(this.likeListFragment);
    }

    public final void bindListeners() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 10);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 10, this);
        } else {
            this.channelBar.setOnChannelBarClickListener(new ChannelBar2.OnChannelBarClickListener() {
                {
                    IPatchRedirector patchRedirector2 = PatchRedirectCenter.getRedirector(3669, (short) 1);
                    if (patchRedirector2 != null) {
                        patchRedirector2.redirect((short) 1, this, MyLikeTopFragment.this);
                    }
                }

                @Override
                public void onSelected(int i) {
                    IPatchRedirector patchRedirector2 = PatchRedirectCenter.getRedirector(3669, (short) 2);
                    if (patchRedirector2 != null) {
                        patchRedirector2.redirect((short) 2, this, i);
                        return;
                    }
                    // A tap on the tab already recorded as selected goes to onClickChannelBar; any
                    // other tap moves the pager, whose onPageSelected then updates selectedIndex.
                    if (MyLikeTopFragment.getSelectedIndex(MyLikeTopFragment.this) == i) {
                        MyLikeTopFragment.this.onClickChannelBar();
                    } else {
                        // false turns off the smooth scroll, so the jump happens at once.
                        MyLikeTopFragment.getViewPager(MyLikeTopFragment.this).setCurrentItem(i, false);
                    }
                }
            });
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                {
                    IPatchRedirector patchRedirector2 = PatchRedirectCenter.getRedirector(3670, (short) 1);
                    if (patchRedirector2 != null) {
                        patchRedirector2.redirect((short) 1, this, MyLikeTopFragment.this);
                    }
                }

                @Override
                public void onPageScrolled(int i, float f, int i2) {
                    IPatchRedirector patchRedirector2 = PatchRedirectCenter.getRedirector(3670, (short) 2);
                    if (patchRedirector2 != null) {
                        patchRedirector2.redirect((short) 2, new Object[]{this, Integer.valueOf(i), Float.valueOf(f), Integer.valueOf(i2)});
                    } else {
                        // Moves the bar indicator with the finger: position i plus fraction f
                        // gives the visual offset, so page 0 at 0.5 sits halfway to page 1.
                        MyLikeTopFragment.getChannelBar(MyLikeTopFragment.this).scrollBySlide(i, f);
                    }
                }

                @Override
                public void onPageSelected(int i) {
                    IPatchRedirector patchRedirector2 = PatchRedirectCenter.getRedirector(3670, (short) 3);
                    if (patchRedirector2 != null) {
                        patchRedirector2.redirect((short) 3, this, i);
                        return;
                    }
                    // Recorded even while the host is hidden, so the bar's repeat-tap check stays
                    // in step with the pager.
                    MyLikeTopFragment.setSelectedIndex(MyLikeTopFragment.this, i);
                    // Show and hide are forwarded only while this host is visible, so a page
                    // change in the background does not wake a Hippy page.
                    if (MyLikeTopFragment.this.isShowing()) {
                        // These checks assume the three indexes differ, which initChannels ensures
                        // before the listeners are bound. For example, selecting 1 shows the video
                        // page and hides the article page.
                        if (i == MyLikeTopFragment.getVideoIndex(MyLikeTopFragment.this)) {
                            BaseListFragment.dispatchOnShow(MyLikeTopFragment.getVideoFragment(MyLikeTopFragment.this));
                            BaseListFragment.dispatchOnHide(MyLikeTopFragment.getArticleFragment(MyLikeTopFragment.this));
                        } else if (i == MyLikeTopFragment.getLikeListIndex(MyLikeTopFragment.this)) {
                            BaseListFragment.dispatchOnHide(MyLikeTopFragment.getArticleFragment(MyLikeTopFragment.this));
                            BaseListFragment.dispatchOnHide(MyLikeTopFragment.getVideoFragment(MyLikeTopFragment.this));
                        } else if (i == MyLikeTopFragment.getArticleIndex(MyLikeTopFragment.this)) {
                            BaseListFragment.dispatchOnShow(MyLikeTopFragment.getArticleFragment(MyLikeTopFragment.this));
                            BaseListFragment.dispatchOnHide(MyLikeTopFragment.getVideoFragment(MyLikeTopFragment.this));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // Scroll state gets no local handling; only a redirector acts on it.
                    IPatchRedirector patchRedirector2 = PatchRedirectCenter.getRedirector(3670, (short) 4);
                    if (patchRedirector2 != null) {
                        patchRedirector2.redirect((short) 4, this, i);
                    }
                }
            });
        }
    }

    public final void findViews() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 8);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 8, this);
            return;
        }
        // Both views must exist in the layout; the casts assume the ids point to these types, and
        // later steps use them without null checks.
        this.channelBar = (ChannelBar) this.rootView.findViewById(ResIds.channel_bar);
        this.viewPager = (ViewPagerEx) this.rootView.findViewById(ResIds.view_pager);
    }

    @Override
    public String getChannel() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 7);
        // This host has no channel key; it returns null unless redirected.
        return patchRedirector != null ? (String) patchRedirector.redirect((short) 7, this) : null;
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 6);
        if (patchRedirector != null) {
            // Intent data is not read here; only a redirector does any work.
            patchRedirector.redirect((short) 6, this, intent);
        }
    }

    public void initData() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3672, (short) 5);
        if (patchRedirector != null) {
            // No local setup runs here, although this is the first step of onCreateView.
            patchRedirector.redirect((short) 5, this);
        }
    }

    /**
     * Serves pages from the host's fragments list by position and reports tabCount as the page
     * count.
     */
    public class TopPagerAdapter extends FragmentPagerAdapter {
        public TopPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3671, (short) 1);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 1, this, MyLikeTopFragment.this, fragmentManager);
            }
        }

        @Override
        public Fragment getItem(int i) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3671, (short) 3);
            // FragmentPagerAdapter calls this only for a position whose fragment is not already in
            // the manager; the position indexes fragments directly, so 0, 1 and 2 give the
            // article, video and like-list pages.
            return patchRedirector != null ? (Fragment) patchRedirector.redirect((short) 3, this, i) : (Fragment) MyLikeTopFragment.getFragments(MyLikeTopFragment.this).get(i);
        }

        @Override
        public int getCount() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(3671, (short) 2);
            // Once initChannels has run this is 3, equal to the size of the fragments list.
            return patchRedirector != null ? ((Integer) patchRedirector.redirect((short) 2, this)).intValue() : MyLikeTopFragment.getTabCount(MyLikeTopFragment.this);
        }
    }
}
