/*
 * Keeps a ViewPager's pages ordered by their Integer view tags, in the sequence of
 * MultiImgDetailActivity.PAGE_ORDER, and lets pages with a given tag be hidden and brought back.
 * sortPages rebuilds pages from a candidate list and is fed by setPages and appendPage.
 * togglePage, hidePagesWithTag, hideCommentView and updateCommentPage hide or restore views,
 * parking removed ones in removedViews by tag. The pages list doubles as the lock around its
 * rewrites, and views serve as their own page keys. In every method, a redirector obtained from
 * PatchRedirectCenter takes over the call and skips the rest of the body.
 */
package com.tencent.news.ui.imagedetail.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.contract.CommentViewContract;
import com.tencent.news.ui.imagedetail.MultiImgDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 看图页页卡适配器,提供按页面tag排序功能
 */
public class TagOrderPagerAdapter extends PagerAdapter implements CommentViewContract {
    /**
     * Created once in the constructor and afterwards only cleared and refilled, so it is not null
     * here; it is also the monitor for the synchronized blocks.
     */
    public List<View> pages;
    /**
     * Last view seen per tag, which togglePage uses to restore a hidden page; sortPages records
     * tags 1 and 3 up front, so those can be restored even if they were never hidden.
     */
    public Map<Integer, View> removedViews;
    /**
     * Set only by hideCommentView; updateCommentPage(true) hides tag 3 without touching it.
     */
    public boolean commentHidden;//评论栏是否被隐藏

    public TagOrderPagerAdapter(List<View> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, list);
            return;
        }
        // Both collections exist before setPages runs, because it writes into them unless the list
        // is null or empty.
        this.pages = new ArrayList();
        this.removedViews = new HashMap();
        this.commentHidden = false;
        setPages(list);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(View view, int i, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, view, Integer.valueOf(i), obj});
            return;
        }
        ((ViewPager) view).removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        List<View> list = this.pages;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this, obj);
        }
        // -2 is PagerAdapter.POSITION_NONE: after notifyDataSetChanged a hidden view is destroyed,
        // and the views that remain move to their new index.
        for (int i = 0; i < this.pages.size(); i++) {
            if (obj != null && obj.equals(this.pages.get(i))) {
                return i;
            }
        }
        return -2;
    }

    @Override // com.tencent.news.module.comment.contract.CommentViewContract
    public void hideCommentView(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, z);
            return;
        }
        // The flag is stored even when togglePage changes nothing; notifyDataSetChanged runs only
        // when tag-3 views were actually removed or restored.
        this.commentHidden = z;
        if (togglePage(3, z)) {
            notifyDataSetChanged();
        }
    }

    /**
     * There is no bounds check, so the position must be a valid index into pages, otherwise get
     * throws.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(View view, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 9);
        if (redirector != null) {
            return redirector.redirect((short) 9, this, view, i);
        }
        ((ViewPager) view).addView(this.pages.get(i), 0);
        return this.pages.get(i);
    }

    public void setPages(List<View> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, list);
            return;
        }
        // A null or empty list leaves the current pages untouched rather than clearing them, and
        // no notify is issued.
        if (list == null || list.size() == 0) {
            return;
        }
        sortPages(list);
    }

    public final void appendPage(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, view);
            return;
        }
        // A copy is sorted instead of pages itself, because sortPages clears pages before reading
        // its argument and would otherwise lose the input.
        List<View> arrayList = new ArrayList<>();
        synchronized (this.pages) {
            for (View view2 : this.pages) {
                arrayList.add(view2);
            }
            arrayList.add(view);
        }
        // The new view lands where its tag falls in PAGE_ORDER, not at the end, and the pager is
        // not notified here.
        sortPages(arrayList);
    }

    public final void sortPages(List<View> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, list);
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        synchronized (this.pages) {
            this.pages.clear();
            // PAGE_ORDER sets the order: each tag collects every matching view in list order, and
            // views whose tag is null, not an Integer or absent from PAGE_ORDER are dropped. For
            // example, an input of [tag 3, tag 1] comes out with the tag-1 view first if 1
            // precedes 3 in PAGE_ORDER.
            for (int i : MultiImgDetailActivity.PAGE_ORDER) {
                for (View next : list) {
                    if (next != null && next.getTag() != null && next.getTag().equals(i)) {
                        this.pages.add(next);
                        // Tag 1 and tag 3 views are remembered so that togglePage can bring them
                        // back after they are hidden.
                        if (i == 3 || i == 1) {
                            this.removedViews.put(i, next);
                        }
                    }
                }
            }
        }
    }

    public int getPageTag(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, i);
        }
        View view;
        // Out-of-range positions and untagged views give -1; a tag that is not an Integer fails
        // the cast with ClassCastException.
        if (i >= 0 && i <= this.pages.size() - 1) {
            view = this.pages.get(i);
        } else {
            view = null;
        }
        if (view == null || view.getTag() == null) {
            return -1;
        }
        return (Integer) view.getTag();
    }

    /**
     * Returns true only when pages changed and leaves notifyDataSetChanged to the caller; when
     * showing, a parked view is restored only if no view with that tag is present, so a tag is not
     * added twice.
     */
    public boolean togglePage(int i, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z)});
        }
        if (z) {
            return hidePagesWithTag(i);
        }
        boolean z2 = false;
        Iterator<View> it = this.pages.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            View next = it.next();
            if (next != null && next.getTag() != null && next.getTag().equals(i)) {
                z2 = true;
                break;
            }
        }
        if (!z2) {
            Map<Integer, View> map = this.removedViews;
            // Nothing can be restored for a tag that has no parked view.
            if (map != null && map.get(i) != null) {
                // Java monitors are reentrant, so appendPage taking the same lock inside this
                // block does not deadlock.
                synchronized (this.pages) {
                    appendPage(this.removedViews.get(i));
                }
                return true;
            }
        }
        return false;
    }

    public boolean isCommentHidden() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        return this.commentHidden;
    }

    public final boolean hidePagesWithTag(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, i);
        }
        boolean z = false;
        synchronized (this.pages) {
            // Removal goes through the iterator so the list can shrink while it is walked; if
            // several views share the tag, all are removed, but removedViews keeps only the last
            // one.
            Iterator<View> it = this.pages.iterator();
            while (it.hasNext()) {
                View next = it.next();
                if (next != null && next.getTag() != null && next.getTag().equals(i)) {
                    this.removedViews.put(i, next);
                    it.remove();
                    z = true;
                }
            }
        }
        return z;
    }

    public void updateCommentPage(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, z);
            return;
        }
        // Hiding removes tag-3 views but leaves commentHidden as it was; showing goes through
        // hideCommentView, which also clears commentHidden.
        if (z) {
            if (hidePagesWithTag(3)) {
                notifyDataSetChanged();
                return;
            }
            return;
        }
        hideCommentView(false);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void finishUpdate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view);
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, view, obj);
        }
        return view == obj;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, parcelable, classLoader);
        }
    }

    /**
     * The pager keeps no adapter state, and restoreState correspondingly ignores its arguments.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public Parcelable saveState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6951, (short) 12);
        if (redirector != null) {
            return (Parcelable) redirector.redirect((short) 12, this);
        }
        return null;
    }
}
