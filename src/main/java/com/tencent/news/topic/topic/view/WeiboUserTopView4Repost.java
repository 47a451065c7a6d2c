/*
 * A WeiboUserTopView variant with its own layout that hides the dislike option and publish time
 * and reports focus as disabled, all as constants. Constructors run the base constructor before
 * consulting a PatchRedirectCenter redirector, and each override returns a redirector's result
 * instead when one exists for its id.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;

/**
 * 微博的转发链
 */
public class WeiboUserTopView4Repost extends WeiboUserTopView {
    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5353, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Layout resource this variant uses in place of the base one.
        return WeiboLayoutIds.layoutJ1;
    }

    public WeiboUserTopView4Repost(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5353, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WeiboUserTopView4Repost(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5353, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WeiboUserTopView4Repost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5353, (short) 3);
        if (redirector != null) {
            // Four values are passed as one Object array, with defStyle boxed.
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override
    public boolean canShowWeiboDislike() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5353, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // No dislike option on this view unless redirected.
        return false;
    }

    @Override
    public boolean needShowPubTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5353, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Constant false for every item shown by this view.
        return false;
    }

    @Override
    public boolean disableFocus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5353, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Returns true, the only one of these three flags that is on.
        return true;
    }
}
