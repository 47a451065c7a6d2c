/*
 * Drives a paging carousel module row in the news list, with a progress indicator and an animation
 * behavior kept in step with the list's lifecycle. setupContext finds the progress bar and binds
 * the title fade. setItemData caps the module's news list at 10, configures the progress bar and
 * looping, and hands the item to the animation behavior. List show/hide, attach/detach, page-idle
 * and auto-loop events are then forwarded to that behavior. The behavior is created lazily and
 * reads the shared isPaused flag and attachment state through suppliers, so it always sees their
 * current values. Every method first defers to a PatchRedirectCenter redirector (class id 15522)
 * when one is registered.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.Layouts;
import com.tencent.news.common.view.ProcessBarGroup;
import com.tencent.news.common.view.ProgressIndicator;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.behavior.NewsList24HourV9AnimBehavior;
import com.tencent.news.ui.listitem.behavior.PullFadeBehavior;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.widget.nb.adapter.ItemListAdapter;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper;

import java.util.List;

public class CarouselItemHolder extends HotSpotModuleViewHolder {

    @Nullable
    public ProgressIndicator progressBar;
    /**
     * Created once by getAnimBehavior; always reach it through that getter, never read the field
     * directly.
     */
    public NewsList24HourV9AnimBehavior animBehavior;
    // True while the list is hidden (between onListHide and onListShow).
    public boolean isPaused;

    public CarouselItemHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Supplier target for the animation behavior; returns the live flag each time it is called.
     */
    private Boolean isPausedNow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, this);
        }
        return this.isPaused;
    }

    /**
     * The row counts as visible while it is attached to the list.
     */
    public boolean isItemVisible() {
        return this.attached;
    }

    /**
     * Inverse of isItemVisible, passed to the animation behavior as its "not visible" supplier.
     */
    private Boolean isNotVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this);
        }
        return !isItemVisible();
    }

    @Override
    public boolean isHotSpotNews(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, item);
        }
        // Never treats an item as hot-spot news in this row.
        return false;
    }

    @Override
    public void onAutoLoopEndHandle(Boolean bool) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, bool);
            return;
        }
        super.onAutoLoopEndHandle(bool);
        // Forwards the loop-end flag to the behavior after the base handling has run.
        getAnimBehavior().onPauseChanged(bool);
    }

    @Override
    public boolean canAutoScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, this);
        }
        // Whether the carousel auto-scrolls is read from the module config of the currently bound
        // item, so it changes with each setItemData.
        return NewsModuleConfig.canAutoScroll(this.item);
    }

    @Override
    public int getAnimScrollDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        // Page-scroll animation lasts 500, in the units the base pager expects.
        return 500;
    }

    @Override
    public int getItemSpacing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return ResDimens.itemSpacing;
    }

    public int getModuleLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return Layouts.moduleLayout;
    }

    @Override
    public int getPagerWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        // Page width is the smaller screen dimension minus a gap on each side; for example, a
        // minimum size of 1080 with a gap of 30 gives 1080 - 60 = 1020.
        return ScreenUtils.getMinDisplaySize(this.context) - (getGapWidth() * 2);
    }

    public boolean isTitleBarShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        return false;
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, recyclerView, str);
            return;
        }
        super.onListHide(recyclerView, str);
        // The flag is set after the base hide runs; the behavior is then stopped, and while hidden
        // the pause supplier reports true.
        this.isPaused = true;
        getAnimBehavior().onStop();
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, recyclerView, str);
            return;
        }
        // The flag is cleared before the base show runs, so anything the base triggers that
        // consults isPausedNow already reads false.
        this.isPaused = false;
        super.onListShow(recyclerView, str);
        getAnimBehavior().registerAdListener();
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        // Trimming happens before super.setItemData, so the base class and the adapter only ever
        // receive at most 10 entries.
        trimNewsList(item);
        super.setItemData(item, str, i);
        // progressBar is null when the layout has no view with ResIds.progressBar; the setup is
        // skipped in that case.
        if (this.progressBar != null) {
            this.progressBar.setMaxRange(150);
            this.progressBar.setTotalCount(CollectionUtils.sizeOrZero(ListModuleHelper.getModuleItemList(this.item)));
        }
        // Looping and pulling are mutually exclusive: when the module config allows pull, the
        // adapter stops looping.
        this.adapter.setEnableLoop(!NewsModuleConfig.canPull(this.item));
        // The behavior receives the raw argument, not this.item, though both refer to the trimmed
        // item here.
        getAnimBehavior().setItem(item);
    }

    @Override
    public void setupContext(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }
        super.setupContext(context);
        // Must run before the first getAnimBehavior call, because the behavior captures
        // progressBar only once, when it is created.
        initProgressBar();
        initTitleBehavior();
    }

    public final void trimNewsList(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        NewsModule newsModule;
        // A null item or a null news module leaves everything unchanged.
        if (item == null || (newsModule = item.getNewsModule()) == null) {
            return;
        }
        List<Item> newslist = newsModule.getNewslist();
        // The list is replaced by its first 10 entries; for example, 14 items become items 0 to 9,
        // while 10 or fewer stay as they are.
        if (CollectionUtils.sizeOrZero(newslist) > 10) {
            newsModule.setNewslist(CollectionUtils.subListSafe(newslist, 0, 10));
        }
    }

    @Override
    public ItemListAdapter createAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 2);
        if (redirector != null) {
            return (ItemListAdapter) redirector.redirect((short) 2, this);
        }
        // The false flag is passed straight to ItemListAdapter's constructor.
        return new CarouselAdapter(this, this.context, false);
    }

    @Override
    public boolean canShowFooter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this);
        }
        return true;
    }

    public void initProgressBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The found view is cast to ProcessBarGroup, so a view under that id of any other type
        // would fail with a ClassCastException.
        this.progressBar = (ProcessBarGroup) this.rootView.findViewById(ResIds.progressBar);
    }

    @Override
    public int getPagerEndPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, this);
        }
        // An end padding of 0 leaves sizing to getPagerWidth (no next page peeks in).
        return 0;
    }

    @Override
    public void initPager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Adds nothing to the base pager setup except the redirect check.
        super.initPager();
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, viewHolder);
            return;
        }
        super.onAttachedToWindow(viewHolder);
        // Re-attaching refreshes the behavior, and detaching pauses it; the isItemVisible supplier
        // follows the same attached state.
        getAnimBehavior().onRefresh();
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, viewHolder);
            return;
        }
        super.onDetachedFromWindow(viewHolder);
        getAnimBehavior().onPause();
    }

    @Override
    public void onItemClickHandle(Item item, Integer num) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, item, num);
            return;
        }
        super.onItemClickHandle(item, num);
        // num is unboxed, so a null index throws; after the base click handling, the pager offset
        // is reset to the clicked position.
        this.pager.resetOffsetPosition(num.intValue());
    }

    @Override
    public void onPageSelectIdle2(int i, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, i, view);
            return;
        }
        // The base implementation is not called, so the animation behavior is the only one told
        // which page became idle.
        getAnimBehavior().onItemVisible(i);
    }

    public final NewsList24HourV9AnimBehavior getAnimBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 27);
        if (redirector != null) {
            return (NewsList24HourV9AnimBehavior) redirector.redirect((short) 27, this);
        }
        if (this.animBehavior == null) {
            // Built once with the current progressBar and pager; the lambdas are re-evaluated on
            // every query, so later changes to isPaused or attachment are seen without rebuilding.
            this.animBehavior = new NewsList24HourV9AnimBehavior(this.progressBar, this.pager, () -> isPausedNow(), () -> isNotVisible());
        }
        return this.animBehavior;
    }

    public void initTitleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The title bar view fades in response to the pull layout; a new behavior object is bound
        // each time this runs.
        new PullFadeBehavior().bind(this.rootView.findViewById(ResIds.titleBar), this.pullLayout);
    }

    public boolean isSkinEventForChannel(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this, item);
        }
        return false;
    }

    @Override
    public void setPagerGravityCenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15522, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Pages snap to their start edge rather than the centre; with an end padding of 0, each
        // page fills the pager width.
        this.pager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.START);
    }
}
