/*
 * Shows a related-album block on a video detail page: a header (icon, label, shortened content,
 * description) above a horizontal video list inside a HorizontalPullLayout. bindDetailItem copies
 * the detail item's relate collection into relateItem, which is then shared by the header texts,
 * the adapter data, every canPull check and the album opener. Taps on the header views, or a pull
 * past the list's right end, open the album through TlVideoMatchInfoViewController; a tap on a
 * list entry routes to that entry instead. RelateScrollListener and updateFooterVisibility show
 * the pull footer only while pulling is allowed and the list has reached its right end.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.TlVideoMatchInfoViewController;
import com.tencent.news.ui.read24hours.view.AnimationView;
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.adapter.VideoListAdapter;
import com.tencent.news.widget.nb.view.SpaceItemDecoration;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action3;
import rx.functions.Action4;

/**
 * 视频详情页相关专辑列表item
 */
public class VideoRelateListItem extends NewsDetailListViewItem implements View.OnClickListener {

    public AsyncImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView descView;
    public IconFontView iconView;
    /**
     * Optional pull container. The constructor, updateFooterVisibility and both scroll callbacks
     * check it for null before use.
     */
    public HorizontalPullLayout pullLayout;

    public ViewGroup headerLayout;
    public BaseHorizontalRecyclerView recyclerView;
    public VideoListAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Replaced on every bindDetailItem from mRelateModule.relate_collection, even when that
     * collection has no video-relate data. Null until the first bind.
     */
    public Item relateItem;

    public VideoRelateListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6102, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // View lookups, adapter setup and listener wiring all run only when no constructor
        // redirector exists; otherwise these fields stay null.
        imageView = (AsyncImageView) container.findViewById(CommonResIds.resId274);
        titleView = (TextView) container.findViewById(CommonResIds.resId271);
        subtitleView = (TextView) container.findViewById(CommonResIds.resId270);
        descView = (TextView) container.findViewById(CommonResIds.resId257);
        iconView = (IconFontView) container.findViewById(CommonResIds.resId041);
        pullLayout = (HorizontalPullLayout) container.findViewById(ResIds.horizontalPullLayout);

        headerLayout = (ViewGroup) container.findViewById(ResIds.relateHeaderLayout);
        recyclerView = (BaseHorizontalRecyclerView) container.findViewById(CommonResIds.resId273);

        // These five views all go to onClick, which treats any of them as the single "open album"
        // target.
        ViewUtils.setClickListenerSafe(headerLayout, this);
        ViewUtils.setClickListenerSafe(imageView, this);
        ViewUtils.setClickListenerSafe(titleView, this);
        ViewUtils.setClickListenerSafe(subtitleView, this);
        ViewUtils.setClickListenerSafe(iconView, this);

        // A horizontal, non-reversed layout puts position 0 at the left. As a result,
        // canScrollHorizontally(1) is true while more entries lie to the right.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter comes from the overridable createAdapter. Its entry-click and bind callbacks
        // are forwarded to onItemClicked and onItemBind.
        adapter = createAdapter();
        adapter.onItemClick(new Action4<Item, View, Integer, Integer>() {
            {
                // The instance block only reports construction to a redirector. No return follows
                // it, so nothing is skipped.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6096, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoRelateListItem.this);
                }
            }

            @Override
            public void call(Item item, View view, Integer channelType, Integer position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6096, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, item, view, channelType, position);
                    return;
                }
                onItemClicked(item, position);
            }
        });
        adapter.onItemDataBind(new Action3<RecyclerView.ViewHolder, Item, Integer>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6097, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoRelateListItem.this);
                }
            }

            @Override
            public void call(RecyclerView.ViewHolder holder, Item item, Integer position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6097, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, holder, item, position);
                    return;
                }
                onItemBind(holder, item, position);
            }
        });
        recyclerView.setForceAllowInterceptTouchEvent(true);
        recyclerView.setNeedInterceptHorizontally(true);
        // The gap between entries is read from getDividerWidth only once, here, so later binds do
        // not change it.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getDividerWidth()));
        recyclerView.setAdapter(adapter);

        // The scroll listener drives footer visibility while the list moves and tracks changes to
        // the last visible entry.
        recyclerView.addOnScrollListener(new RelateScrollListener());

        if (pullLayout != null) {
            // The recycler is registered as the sliding child. The monitor below decides whether a
            // horizontal gesture still scrolls the list or starts a pull.
            pullLayout.setSlideChildView(recyclerView);
            pullLayout.setCanScrollMonitor(new HorizontalPullLayout.CanScrollMonitor() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6098, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, VideoRelateListItem.this);
                    }
                }

                @Override
                public boolean canScrollUp(int dir) {
                    // When relateItem forbids pulling, this always reports true, so no pull can
                    // start. Otherwise it reports whether the recycler can still move in dir. At
                    // the right end with pulling allowed, canScrollHorizontally(1) is false, so
                    // the pull layout takes over the gesture.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6098, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, dir);
                    }
                    // 不可拉出时交给列表自身判断滚动
                    return !NewsModuleConfig.canPull(relateItem) || (recyclerView != null && recyclerView.canScrollHorizontally(dir));
                }

            });
            pullLayout.setOnRightAnimaCompListener(new HorizontalPullLayout.CircleRefreshListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6099, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, VideoRelateListItem.this);
                    }
                }

                @Override
                public void onRefresh() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6099, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this);
                        return;
                    }
                    // When the pull animation ends, footer visibility is recomputed from where the
                    // list now stands.
                    updateFooterVisibility();
                }

                @Override
                public int getRefreshDelay() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6099, (short) 2);
                    if (redirector != null) {
                        return (Integer) redirector.redirect((short) 2, this);
                    }
                    // This is the row's bound item, not relateItem. With nothing bound, there is
                    // no delay and the album is not opened.
                    if (item == null) {
                        return 0;
                    }
                    // Calling this opens the album, with the "drag" tag, as a side effect. The
                    // refresh waits 200 when the album opened and 0 when it did not.
                    return shouldShowRelateAlbum("drag") ? 200 : 0;
                }

            });
        }

    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6102, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return ResourceIdBlockA.resIdE008;
    }

    @Override
    public void bindDetailItem(NewsDetailItem newsItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6102, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, newsItem);
            return;
        }
        super.bindDetailItem(newsItem);
        // The null check comes after super.bindDetailItem, so the base class still receives a null
        // item.
        Item item = newsItem;
        if(item == null){
            return;
        }
        // relateItem is replaced before the checks below. If the new collection lacks video-relate
        // data, canPull and the album opener see the new value, while the header keeps the
        // previous texts.
        relateItem = newsItem.mRelateModule.relate_collection;
        if (relateItem == null || relateItem.getTl_video_relate() == null) {
            return;
        }
        ViewUtils.setTextValue(titleView, relateItem.getTl_video_relate().getLabel());

        String subtitle = relateItem.getTl_video_relate().getContent();
        // Content longer than 14 characters is cut. For example, a 20-character string is shown as
        // its first 14 characters followed by "...".
        if (StringUtil.safeLength(subtitle) > 14) {
            subtitle = StringUtil.truncate(subtitle, 14) + "...";
        }
        ViewUtils.setTextValue(subtitleView, subtitle);

        // Visibility depends on the content string, not on desc. Empty content hides both the
        // description and the icon even if desc has text.
        if (StringUtil.isEmpty(relateItem.getTl_video_relate().getContent())) {
            ViewUtils.setVisibilityValue(descView, View.GONE);
            ViewUtils.setVisibilityValue(iconView, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(iconView, View.VISIBLE);
            ViewUtils.setVisibilityValue(descView, View.VISIBLE);

            ViewUtils.setTextValue(descView, relateItem.getTl_video_relate().getDesc());
        }

        // The icon loads from day and night URLs and falls back to a default drawable resource.
        SkinHelper.loadImageWithDefault(imageView, relateItem.getTl_video_relate().getIconUrl(), relateItem.getTl_video_relate().getIconUrlNight(),
                ResIdsPrimary.resId2130903994);
        // Text sizes are refreshed on every bind, so a recycled row follows the current text size
        // setting.
        CustomTextView.refreshTextSize(subtitleView);
        CustomTextView.refreshTextSize(titleView);
        CustomTextView.refreshTextSize(descView);

        // The adapter receives the list key as its channel and, when a news module is present, the
        // module's news list. notifyDataSetChanged runs either way, so without a module the
        // previous entries are redrawn.
        if (adapter != null) {
            adapter.setChannel(listKey);
            if (relateItem.getNewsModule() != null) {
                adapter.setData(relateItem.getNewsModule().getNewslist());
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Hides the footer when pulling is not allowed or when the list can still scroll right, and
     * shows it only at the right end with pulling allowed. Does nothing when there is no pull
     * layout.
     */
    public final void updateFooterVisibility() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6102, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        if (null == pullLayout) {
            return;
        }
        if (!NewsModuleConfig.canPull(relateItem)) {
            pullLayout.hideFooterView();
        } else if (recyclerView.canScrollHorizontally(1)) {
            pullLayout.hideFooterView();
        } else {
            pullLayout.showFooterView();
        }
    }

    /**
     * Pixel size of a dimension resource, used as the gap inside SpaceItemDecoration.
     */
    public int getDividerWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6102, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return DimenUtils.getPixelSize(ResourceIds.resId083);
    }

    @NonNull
    public VideoListAdapter createAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6102, (short) 6);
        if (redirector != null) {
            return (VideoListAdapter) redirector.redirect((short) 6, this);
        }
        return new VideoListAdapter(getContext());
    }

    /**
     * Routes the tapped entry by its channel type, using this row's list key and the entry's
     * position.
     */
    public void onItemClicked(Item item, Integer position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6102, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, position);
            return;
        }
        RouterFacade.requestForItemChannelType(getContext(), item, listKey, position).go();
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6102, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, v);
            return;
        }
        // The before and after EventCollector calls bracket the handling, so the click is reported
        // whichever branch runs.
        EventCollector.getInstance().onViewClickedBefore(v);
        int id = v.getId();
        // These ids match the five views registered in the constructor. The boolean returned by
        // the album opener is ignored here.
        if (id == ResIds.relateHeaderLayout || id == CommonResIds.resId041 || id == CommonResIds.resId274 || id == CommonResIds.resId271 ||
                id == CommonResIds.resId270) {
            shouldShowRelateAlbum("click");
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Returns whether TlVideoMatchInfoViewController opened the album for relateItem with the
     * "relate_album" source. It is reached both from header taps and from the pull refresh delay.
     */
    public boolean shouldShowRelateAlbum(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6102, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, str);
        }
        return TlVideoMatchInfoViewController.openTlVideoRelate(getContext(), relateItem, listKey, "relate_album");
    }

    /**
     * Per-entry bind hook, called from the adapter's bind callback. Beyond the redirector check,
     * its body does nothing.
     */
    public void onItemBind(RecyclerView.ViewHolder holder, Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6102, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, holder, item, Integer.valueOf(position)});
        }
    }

    /**
     * Scroll observer that toggles the pull footer while the list moves and reports when the last
     * visible entry changes.
     */
    public class RelateScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Usable screen width, captured once at construction. onScrolled compares it with the last
         * entry's right edge.
         */
        public int screenWidth;
        /**
         * Starts at -1, so the first scroll that finds a visible entry always fires
         * onVisiblePositionChanged.
         */
        public int lastVisiblePosition;

        public RelateScrollListener() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6101, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, VideoRelateListItem.this);
                return;
            }
            screenWidth = ScreenUtils.getUsableWidth();
            lastVisiblePosition = -1;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6101, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, recyclerView, newState);
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
            // Once scrolling settles at the right end with pulling allowed, the footer is shown.
            // This branch never hides it; onScrolled handles hiding.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滑到末尾且可拉出时显示footer
                if (!recyclerView.canScrollHorizontally(1) && NewsModuleConfig.canPull(relateItem)) {
                    if (pullLayout != null) {
                        pullLayout.showFooterView();
                    }
                }
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6101, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)});
                return;
            }
            super.onScrolled(recyclerView, dx, dy);

            if (pullLayout == null) {
                return;
            }

            // Null when the final adapter entry is not currently laid out, which sends onScrolled
            // to the hide branch below.
            View lastChildView = findLastChildView(recyclerView);

            if (!NewsModuleConfig.canPull(relateItem)) {
                pullLayout.hideFooterView();
            } else {
                // 根据最后一个view的right值判断是否显示footer
                if (!pullLayout.isFooterShowing()) {
                    pullLayout.showFooterView();
                }
                // For example, with screenWidth 1080 and the last entry's right edge at 900, the
                // gap is 180. If the gap exceeds AnimationView.INIT_WIDTH, the footer is updated
                // with 0. Otherwise, or when the last entry is off screen, the footer just shown
                // is hidden again.
                if (lastChildView != null && screenWidth - lastChildView.getRight() > AnimationView.INIT_WIDTH) {
                    pullLayout.updateFooterView(0);
                } else {
                    pullLayout.hideFooterView();
                }
            }
            // This reads the outer class's recyclerView field rather than the callback parameter.
            int newLastPosition = getLastVisiblePosition();
            if (newLastPosition != lastVisiblePosition) {
                onVisiblePositionChanged(newLastPosition, lastVisiblePosition);
                lastVisiblePosition = newLastPosition;
            }
        }

        /**
         * Looks up the view for the final adapter position. Returns null when that entry is not
         * attached or the layout manager is not linear.
         */
        public final View findLastChildView(RecyclerView recyclerView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6101, (short) 6);
            if (redirector != null) {
                return (View) redirector.redirect((short) 6, this, recyclerView);
            }
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                return llm.findViewByPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
            return null;
        }

        /**
         * Returns -1 for a non-linear layout manager, which matches the initial
         * lastVisiblePosition, so no change is reported.
         */
        public int getLastVisiblePosition() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6101, (short) 4);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 4, this);
            }
            return recyclerView.getLayoutManager() instanceof LinearLayoutManager ?
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() : -1;
        }

        /**
         * Hook receiving the new and previous last-visible positions. Beyond the redirector check,
         * its body does nothing.
         */
        public void onVisiblePositionChanged(int newPosition, int oldPosition) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6101, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(newPosition), Integer.valueOf(oldPosition)});
            }
        }

    }

}
