/*
 * Connects JS API calls from a web page to the comment detail activity that hosts it. The title,
 * right button and bottom bar calls are passed on to that activity. The image, left-scroll and
 * content-height calls do nothing locally. Every method first asks PatchRedirectCenter for a
 * redirector under class key 3833 and its own method key. When one is returned, the call and its
 * arguments go to that redirector and the local body below is skipped.
 */
package com.tencent.news.hippy.ui.detail;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.AbsDetailCommentActivity;
import com.tencent.news.webview.jsapi.jsapiadapter.BaseJsApiAdapter;

public class CommentDetailJsApiAdapter extends BaseJsApiAdapter {
    /**
     * The activity that receives every forwarded call. It is assigned only in the constructor's
     * local branch, so when the constructor is redirected this class leaves it unassigned.
     */
    public AbsDetailCommentActivity activity;

    /**
     * The superclass also receives the activity. This field keeps the narrower activity type so
     * the calls below can reach methods specific to comment pages.
     */
    public CommentDetailJsApiAdapter(@NonNull AbsDetailCommentActivity absDetailCommentActivity) {
        super(absDetailCommentActivity);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3833, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) absDetailCommentActivity);
        } else {
            this.activity = absDetailCommentActivity;
        }
    }

    @Override
    public void changeRightBtn(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3833, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) str);
        } else {
            this.activity.changeRightBtn(str);
        }
    }

    @Override
    public boolean setBottomBarVisibility(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3833, (short) 2);
        if (iPatchRedirector != null) {
            // The redirector's result is cast to Boolean and unboxed, so a redirector for this
            // method must return a non-null Boolean.
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, z)).booleanValue();
        }
        // On the local path the result is always true once the visibility has been passed to the
        // activity.
        this.activity.setCommentBottomBarVisibility(z);
        return true;
    }

    @Override
    public void setTitle(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3833, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) str);
            return;
        }
        // A null title becomes an empty string, so the activity never receives null as the title.
        String title = str == null ? "" : str;
        this.activity.setTitleBar4WebPage(title);
    }

    @Override
    public void enableShowBigImg(int i) {
        // Without a redirector this call has no effect.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3833, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, i);
        }
    }

    @Override
    public boolean isEnableShowBigImg() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3833, (short) 7);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 7, (Object) this)).booleanValue();
        }
        // Without a redirector big images are reported as disabled.
        return false;
    }

    @Override
    public void setLeftScrollEnable(boolean z) {
        // Without a redirector this call has no effect, and neither has setWebViewContentHeight
        // below.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3833, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, z);
        }
    }

    @Override
    public void setWebViewContentHeight(String str, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3833, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) str, i);
        }
    }
}
