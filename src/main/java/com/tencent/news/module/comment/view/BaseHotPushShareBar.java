/*
 * An abstract bar that inflates a layout chosen by the subclass, slides a
 * ShadowSnackBarAnimatorView in and out, and keeps the item, channel id and ShareData in public
 * fields for subclasses. Callers fill it with setItemData and then call show, which marks it
 * showing, starts the in-animation, calls the showReport hook and posts a hide to the main thread
 * after 5000 ms. The close icon cancels that pending hide and hides at once. Each method body
 * checks PatchRedirectCenter for a redirector and passes the call to it when one is returned;
 * where a return follows, the rest of the body is skipped.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public abstract class BaseHotPushShareBar extends FrameLayout {
    /**
     * Built on the first show and reused afterwards, so show and the close listener remove the
     * same instance from the main-thread queue.
     */
    private Runnable mHideRun;
    public Context mContext;
    private View mClose;
    public ShadowSnackBarAnimatorView mShadowSnackBarAnimatorView;
    public Item mItem;
    public ShareData mShareData;
    public String mChannelId;
    /**
     * Set true in show and false in hideView as soon as the animations are started, not when they
     * finish.
     */
    private boolean isShowing;

    public BaseHotPushShareBar(@NonNull Context context) {
        this(context, null);
        // The shorter constructors chain to the three-argument one, so initView has already run
        // before this check; the redirector is only notified here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5026, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BaseHotPushShareBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5026, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public BaseHotPushShareBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A redirector here skips storing mContext and initView, so mShadowSnackBarAnimatorView
        // and the close listener stay unset.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5026, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mContext = context;
        initView();
    }

    /**
     * Called from the base constructor through initView, so an override runs before the subclass's
     * own field initializers and should not depend on them; the layout must hold the
     * ResIds.SNACK_BAR_VIEW and ResIds.ICON_CLOSE views, since a missing close icon makes
     * setOnClickListener throw NullPointerException.
     */
    public abstract int getLayoutId();

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5026, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and the
        // findViewById calls below search inside it.
        LayoutInflater.from(mContext).inflate(getLayoutId(),this, true);
        mShadowSnackBarAnimatorView = findViewById(ResIds.SNACK_BAR_VIEW);
        mClose = findViewById(ResIds.ICON_CLOSE);
        mClose.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5024, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, BaseHotPushShareBar.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(5024, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // The pending auto-hide is removed first so that it cannot run hideView a second
                // time after the bar was closed by hand.
                AppUtil.removeFromMainThread(mHideRun);
                hideView();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public boolean isShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5026, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return isShowing;
    }

    /**
     * One ShareData is created on the first call and reused, with its item, detail and image lists
     * overwritten each time; the same thumbnail array goes to both image setters.
     */
    public void setItemData(Item item, SimpleNewsDetail simpleNewsDetail, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5026, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item, simpleNewsDetail, channelId);
            return;
        }
        if (mShareData == null) {
            mShareData = new ShareData();
        }
        mItem = item;
        mChannelId = channelId;

        mShareData.newsItem = item;
        mShareData.newsDetail = simpleNewsDetail;

        String[] imgUrls = ShareThumbUtils.buildThumbArray(item,null);
        mShareData.setImageWeiXinQQUrls(imgUrls);
        mShareData.setImageWeiBoQZoneUrls(imgUrls);
    }


    /**
     * Calling show again while showing restarts the in-animation and the timer: a show at 0 ms and
     * another at 3000 ms hide the bar at 8000 ms, not 5000 ms, because the old hide is removed
     * before the new one is posted.
     */
    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5026, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        isShowing = true;
        mShadowSnackBarAnimatorView.doAnimatorIn();
        showReport();
        if (mHideRun == null) {
            mHideRun = new Runnable() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5025, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, BaseHotPushShareBar.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(5025, (short) 2);
                    if (runRedirector != null) {
                        runRedirector.redirect((short) 2, this);
                        return;
                    }
                    hideView();
                }
            };
        }
        AppUtil.removeFromMainThread(mHideRun);
        AppUtil.postToMainThreadDelayed(mHideRun, 5000);
    }

    /**
     * Starts the out-animation even when the bar is not showing, and does not remove mHideRun
     * itself; only show and the close listener do that.
     */
    public void hideView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5026, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        mShadowSnackBarAnimatorView.doAnimatorOut();
        isShowing = false;
    }

    /**
     * Hook that show calls right after the in-animation starts; apart from the redirect check the
     * base version does nothing, so subclasses may override it.
     */
    public void showReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5026, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        }
    }

}
