/*
 * Feeds a ViewPager from a set of two or three source views and shows the subset that a few flags
 * select. setPages splits the given list into firstView, middleView and lastView and fills pages.
 * rebuildPages later refills pages from those fields. hideCommentView flips commentHidden,
 * rebuilds and calls notifyDataSetChanged, so the pager re-reads getCount and getItemPosition. The
 * views serve as their own page keys: instantiateItem returns the view, and isViewFromObject
 * compares by identity. Every method first asks PatchRedirectCenter for a redirector under this
 * class id and its own index; when one is returned, the call goes to it and the rest of the body
 * is skipped.
 */
package com.tencent.news.ui.imagedetail.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.contract.CommentViewContract;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailPagerAdapter extends PagerAdapter implements CommentViewContract {
    /**
     * Source view that every two- or three-view list puts first; it is null after clearPages and
     * for lists of any other size.
     */
    public View firstView;
    /**
     * When set, rebuildPages keeps only firstView; it and hideFirst take effect only when setPages
     * or rebuildPages next runs.
     */
    public boolean hideAll;
    /**
     * When set, lastView is left out of pages, just as when commentHidden is set.
     */
    public boolean hideFirst;
    public View lastView;
    public View middleView;
    /**
     * Views currently shown, in page order; getCount reads its size, and it is null after
     * clearPages or setPages(null).
     */
    public List<View> pages;
    /**
     * Puts middleView between first and last, but only through rebuildPages and only when
     * threePages is set.
     */
    public boolean showMiddle;
    /**
     * True only after setPages received exactly three views.
     */
    public boolean threePages;
    /**
     * Holds the last hideCommentView argument; while set, lastView is omitted from pages.
     */
    public boolean commentHidden;

    public ImageDetailPagerAdapter(List<View> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, list);
            return;
        }
        // The flags are cleared before setPages because setPages and rebuildPages read them to
        // decide which views enter pages.
        this.hideFirst = false;
        this.threePages = false;
        this.showMiddle = false;
        this.commentHidden = false;
        this.hideAll = false;
        setPages(list);
    }

    /**
     * The container is cast to ViewPager, so it must be the pager itself; obj is the view that
     * instantiateItem returned.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(View view, int i, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, view, Integer.valueOf(i), obj});
            return;
        }
        ((ViewPager) view).removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // A null pages list counts as zero pages, so the pager is empty after clearPages.
        List<View> list = this.pages;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this, obj);
        }
        // Matches by equals and returns -2 (PagerAdapter.POSITION_NONE) for a view no longer in
        // pages, so after notifyDataSetChanged the pager destroys it; for example, going from
        // [first, last] to [first] gives 0 for first and -2 for last.
        for (int i = 0; i < this.pages.size(); i++) {
            if (obj != null && obj.equals(this.pages.get(i))) {
                return i;
            }
        }
        return -2;
    }

    @Override // com.tencent.news.module.comment.contract.CommentViewContract
    public void hideCommentView(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, z);
            return;
        }
        // Only a change of value rebuilds and notifies, so repeated calls with the same argument
        // leave the pager alone; while pages is null the flag is only stored, for the next
        // setPages to read.
        if (this.commentHidden != z) {
            this.commentHidden = z;
            if (this.pages != null) {
                rebuildPages();
                notifyDataSetChanged();
                return;
            }
            return;
        }
        this.commentHidden = z;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(View view, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 7);
        if (redirector != null) {
            return redirector.redirect((short) 7, this, view, i);
        }
        if (this.pages == null) {
            return null;
        }
        // Positions outside 0..size-1 yield null instead of throwing.
        View view2 = (i < 0 || i > this.pages.size() + (-1)) ? null : this.pages.get(i);
        if (view2 == null) {
            return null;
        }
        ((ViewPager) view).addView(this.pages.get(i), 0);
        return this.pages.get(i);
    }

    public void clearPages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Runs at the start of every setPages so that views from an earlier list cannot reach
        // rebuildPages; it does not notify the pager.
        this.firstView = null;
        this.middleView = null;
        this.lastView = null;
        List<View> list = this.pages;
        if (list != null) {
            // This empties the list object held in pages, which is always a list this adapter
            // created in setPages.
            list.clear();
            this.pages = null;
        }
    }

    public void setPages(List<View> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, list);
            return;
        }
        clearPages();
        // Three views: first is shown, then last unless hideAll, hideFirst or commentHidden is
        // set; middleView is held back here, and only rebuildPages with showMiddle adds it.
        if (list != null && list.size() == 3) {
            this.threePages = true;
            View view = list.get(0);
            this.firstView = view;
            this.middleView = list.get(1);
            this.lastView = list.get(2);
            ArrayList arrayList = new ArrayList();
            this.pages = arrayList;
            arrayList.add(view);
            if (!this.hideAll && !this.hideFirst && !this.commentHidden) {
                this.pages.add(this.lastView);
            }
        } else if (list != null && list.size() == 2) {
            this.threePages = false;
            this.firstView = list.get(0);
            View view2 = list.get(1);
            this.lastView = view2;
            this.pages = new ArrayList();
            rebuildPages();
        } else {
            // Any other size, including zero, is copied as is with no flags applied; a null list
            // leaves pages null.
            this.threePages = false;
            this.pages = list != null ? new ArrayList<>(list) : null;
        }
        // Notifies on every path so the pager drops views from the previous list.
        notifyDataSetChanged();
    }

    /**
     * Changes the list without telling the pager, so callers must follow with
     * notifyDataSetChanged, as hideCommentView does.
     */
    public final void rebuildPages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Does nothing while pages is null; otherwise refills the same list object in place.
        List<View> list = this.pages;
        if (list == null) {
            return;
        }
        list.clear();
        // firstView is always kept, so every hidden state still leaves one page.
        this.pages.add(this.firstView);
        // Example: three views with showMiddle and commentHidden set give [first, middle]; with
        // hideAll also set the result is [first].
        if (!this.hideAll) {
            if (this.threePages && this.showMiddle) {
                this.pages.add(this.middleView);
            }
            if (!this.hideFirst && !this.commentHidden) {
                this.pages.add(this.lastView);
            }
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void finishUpdate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, view, obj);
        }
        return view == obj;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, parcelable, classLoader);
        }
    }

    /**
     * Returning null means the pager keeps no adapter state, and restoreState correspondingly
     * ignores what it is given.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public Parcelable saveState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23662, (short) 10);
        if (redirector != null) {
            return (Parcelable) redirector.redirect((short) 10, this);
        }
        return null;
    }
}
