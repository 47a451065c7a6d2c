/*
 * Feeds a ViewPager from a list of page views built elsewhere instead of creating pages itself.
 * instantiateItem refreshes an emoji or GIF page, attaches the stored view to the container and
 * returns that same view as the page key, which isViewFromObject matches by identity and
 * destroyItem detaches. setPages replaces the list, and since getItemPosition always answers
 * POSITION_NONE the pager rebuilds every page after each change. Each method first hands the call
 * to a patch redirector when one is registered for its id, and then skips its own body.
 */
package com.tencent.news.ui.emojiinput.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.commentgif.CommentGifPageView;
import com.tencent.news.ui.emojiinput.view.EmojiPageView;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
    public List<ViewGroup> pages;

    public EmojiPagerAdapter(List<ViewGroup> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19042, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, list);
            return;
        }
        // Copies the given references into the adapter's own list, so later changes to the
        // caller's list do not alter the pages.
        this.pages = new ArrayList();
        this.pages.addAll(list);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19042, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, container, Integer.valueOf(position), object});
            return;
        }
        // The view is removed whatever the position, so pages beyond a list that setPages shrank
        // are still detached.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19042, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        List<ViewGroup> list = this.pages;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19042, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this, object);
        }
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager destroys and
        // re-instantiates every page; this is how a new list from setPages becomes visible.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19042, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, this, container, position);
        }
        // Positions outside 0..size-1 add nothing and return null.
        if (position >= 0 && position <= this.pages.size() - 1) {
            ViewGroup page = this.pages.get(position);
            // Page data is refreshed each time the pager attaches the page.
            if (page instanceof EmojiPageView) {
                ((EmojiPageView) page).notifyAdapter();
            } else if (page instanceof CommentGifPageView) {
                ((CommentGifPageView) page).notifyDataChanged();
            }
            container.addView(page);
            return page;
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19042, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, view, object);
        }
        return view == object;
    }

    public void setPages(List<ViewGroup> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19042, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, list);
            return;
        }
        this.pages.clear();
        // A null or empty list leaves the adapter with zero pages, so getCount returns 0.
        if (list != null && !CollectionUtils.isEmpty(list)) {
            this.pages.addAll(list);
        }
        notifyDataSetChanged();
    }
}
