/*
 * Keeps the process-wide ListPageDelegate in one static field. setDelegate replaces it;
 * getDelegate returns it and installs an EmptyListPageDelegate on the first read if none was set.
 * The empty delegate answers each query with a neutral value (empty key, disabled, no topic
 * controller, no match, empty update text) and ignores lifecycle and data callbacks. This gives
 * callers a working object even when nothing was injected. The field is read and written without
 * synchronization.
 */
package com.tencent.news.newslist.entry;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.api.ListApiItem;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.controller.TopicFocusBehavior;

public class ListPageDelegateHolder {
    /**
     * Public as well as behind the accessors; reading it directly skips the fallback in
     * getDelegate and can see null.
     */
    public static ListPageDelegate delegate;

    public static ListPageDelegate getDelegate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26325, (short) 3);
        if (redirector != null) {
            return (ListPageDelegate) redirector.redirect((short) 3);
        }
        // Because the fallback is created at read time, setDelegate(null) followed by getDelegate
        // installs a fresh empty delegate.
        if (delegate == null) {
            delegate = new EmptyListPageDelegate();
        }
        return delegate;
    }

    /**
     * Replaces the delegate for every later caller of getDelegate; null is accepted.
     */
    public static void setDelegate(ListPageDelegate newDelegate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26325, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, newDelegate);
            return;
        }
        delegate = newDelegate;
    }

    /**
     * Only the abstract methods are overridden, so the interface's default canAutoPlay and
     * updateItemContext still run unchanged.
     */
    public static class EmptyListPageDelegate implements ListPageDelegate {

        public EmptyListPageDelegate() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26324, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void bindLifecycle(PageLifecycle pageLifecycle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26324, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, pageLifecycle);
            }
        }

        @Override
        public String resolveKey(String channel) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26324, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, this, channel);
            }
            return "";
        }

        @Override
        public boolean isEnabled(Context ctx) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26324, (short) 9);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 9, this, ctx);
            }
            // Reports the new list framework as unavailable.
            return false;
        }

        @Override
        public void onDataChanged(ListApiItem data, String channel, int dataChangeFlag) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26324, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, new Object[]{this, data, channel, dataChangeFlag});
            }
        }

        @Override
        public TopicFocusBehavior getTopicController() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26324, (short) 3);
            if (redirector != null) {
                return (TopicFocusBehavior) redirector.redirect((short) 3, this);
            }
           return null;
        }

        @Override
        public boolean matchesItem(Item item, @Nullable String channel) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26324, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, item, channel);
            }
            return false;
        }

        @Override
        public String getUpdateCount(@Nullable String channel) {
            // Empty string rather than null, matching resolveKey's empty answer.
            return "";
        }
    }
}
