/*
 * A horizontal, non-looping pager of guest cards that plugs TopicHeaderQAGuestItemView into
 * HorizontalSlider's template hooks. The base class calls createItemView, setItemViewData,
 * setupItemWidth, setupPager, setupPagerGravity, setupEnableLoop and setupPagerListener; each
 * override here returns this slider's settings or adds to the base setup. A scroll listener shows
 * a HorizontalPullLayout footer once the pager cannot scroll any further forward, and hides it
 * again when it can. Every method first checks PatchRedirectCenter and hands the call to a
 * returned redirector.
 */
package com.tencent.news.topic.topic.view.topicheader.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.recommend.ui.fragment.hotstar.head.view.HorizontalSlider;
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper;

public class TopicHeaderQAGuestSlider extends HorizontalSlider<TopicHeaderQAGuestItemView> {
    /**
     * Null until setAttachPullLayout is called; until then the footer listener does nothing.
     */
    public HorizontalPullLayout mPullLayout;

    // Shows the pull footer once the pager can no longer scroll forward.
    public class FooterScrollListener extends RecyclerView.OnScrollListener {
        public FooterScrollListener() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9103, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TopicHeaderQAGuestSlider.this);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int i2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9103, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, recyclerView, Integer.valueOf(i), Integer.valueOf(i2)});
                return;
            }
            // Uses the current state to skip redundant calls: it hides the footer only if it is
            // showing and shows it only if it is hidden.
            super.onScrolled(recyclerView, i, i2);
            if (TopicHeaderQAGuestSlider.this.mPullLayout != null) {
                boolean isFooterShowing = TopicHeaderQAGuestSlider.this.mPullLayout.isFooterShowing();
                // Direction 1 asks whether the pager can still scroll toward later cards. Once it
                // cannot, the end is reached and the footer is revealed.
                if (TopicHeaderQAGuestSlider.this.canSlide(1)) {
                    if (isFooterShowing) {
                        TopicHeaderQAGuestSlider.this.mPullLayout.hideFooterView();
                    }
                } else if (!isFooterShowing) {
                    TopicHeaderQAGuestSlider.this.mPullLayout.showFooterView();
                }
            }
        }
    }

    public TopicHeaderQAGuestSlider(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Returns false while the pager has not been created, which the footer listener treats as
     * being at the end.
     */
    public boolean canSlide(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, i);
        }
        BaseHorizontalRecyclerView baseHorizontalRecyclerView = this.mRecyclerViewPager;
        return baseHorizontalRecyclerView != null && baseHorizontalRecyclerView.canScrollHorizontally(i);
    }

    @Override
    @NonNull
    public TopicHeaderQAGuestItemView createItemView(Context context, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 9);
        if (redirector != null) {
            return (TopicHeaderQAGuestItemView) redirector.redirect((short) 9, this, context, i);
        }
        // The card is built in code with its one-argument constructor, so it inflates its own
        // layout.
        return new TopicHeaderQAGuestItemView(context);
    }

    @Override
    public int getItemViewRecyclerType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this, i);
        }
        // Returns the card's layout id as the view type for every position, so all cards share a
        // single recycle pool.
        return TopicLayouts.TOPIC_LAYOUT_47;
    }

    public void setAttachPullLayout(HorizontalPullLayout horizontalPullLayout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, horizontalPullLayout);
            return;
        }
        this.mPullLayout = horizontalPullLayout;
    }

    public void setItemViewData(@NonNull TopicHeaderQAGuestItemView topicHeaderQAGuestItemView, @NonNull Item item, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, topicHeaderQAGuestItemView, item, str);
            return;
        }
        // Forwards the channel string so the card can pass it on when it opens a guest's space.
        topicHeaderQAGuestItemView.setItemData(item, str);
    }

    @Override
    public int setupItemWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // The same dimension the card uses for its multi-card width, so pager paging and card
        // sizing agree.
        return DimenUtils.getDimens(ResourceIds.resId041);
    }

    @Override
    public void setupPager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.setupPager();
        // Different left and right paddings inset the first and last cards. With clipToPadding
        // off, neighbouring cards still draw inside the padding and peek in at the edges.
        this.mRecyclerViewPager.setPadding(DimenUtils.getDimens(ResourceIds.resId214), 0, DimenUtils.getDimens(ResourceIds.resId131), 0);
        this.mRecyclerViewPager.setClipToPadding(false);
    }

    @Override
    public void setupPagerGravity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Snaps the selected page to the centre with no offset.
        this.mRecyclerViewPager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.CENTER, 0);
    }

    @Override
    public boolean setupEnableLoop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Looping is off, so the pager has a real last page, which the footer logic needs.
        return false;
    }

    @Override
    public void setupPagerListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.setupPagerListener();
        // Added after the base listeners so the footer check runs alongside them on every scroll.
        this.mRecyclerViewPager.addOnScrollListener(new FooterScrollListener());
    }

    public TopicHeaderQAGuestSlider(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    /**
     * Leaves the card's width as it is; the card sets its own width in setCardStyle.
     */
    public void adjustPageItemWidth(@NonNull TopicHeaderQAGuestItemView topicHeaderQAGuestItemView, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, topicHeaderQAGuestItemView, i);
        }
    }

    @Override
    public void onItemSelect(Item item, Integer num, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item, num, view);
        }
    }

    public void updateFocusState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Skipped before the pager exists. Otherwise it makes the adapter refresh every bound card
        // so each one shows the latest follow state.
        BaseHorizontalRecyclerView baseHorizontalRecyclerView = this.mRecyclerViewPager;
        if (baseHorizontalRecyclerView != null) {
            this.mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Three-argument constructor; like the other two, it adds nothing to the base constructor
     * except the redirector check.
     */
    public TopicHeaderQAGuestSlider(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9104, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
