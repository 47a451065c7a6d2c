/*
 * Fragment that shows a comment like list by inflating one layout and passing the resulting view
 * to AndroidXFragmentCollector. onCreateView stores the inflated view in the public rootView field
 * before returning it, and getPageCallback gets its callback from PageUtils2 for this fragment.
 * onParseIntentData accepts the intent without reading it. The constructor, onCreateView and
 * onParseIntentData each check the patch redirector first; getPageCallback does not.
 */
package com.tencent.news.module.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageUtils2;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;

public class CommentLikeListFragment extends AbsBaseFragment {
    /**
     * Null until onCreateView runs; a redirected onCreateView returns its own view and leaves this
     * field untouched.
     */
    public View rootView;

    public CommentLikeListFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18344, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18344, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, this, layoutInflater, viewGroup, bundle);
        }
        // Passes viewGroup as the root for layout params only, so LayoutInflater does not attach
        // the view and returns the inflated layout itself.
        this.rootView = layoutInflater.inflate(CommentListStrings.fragment_comment_like_list, viewGroup, false);
        // Called after inflation, so the collector receives the same view object that this method
        // returns.
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, this.rootView);
        return this.rootView;
    }

    @Nullable
    @Override
    public ListPage.PageCallback getPageCallback() {
        return PageUtils2.getPageCallback(this);
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18344, (short) 3);
        if (redirector != null) {
            // With no redirector the intent is ignored; no return is needed because nothing
            // follows.
            redirector.redirect((short) 3, this, intent);
        }
    }
}
