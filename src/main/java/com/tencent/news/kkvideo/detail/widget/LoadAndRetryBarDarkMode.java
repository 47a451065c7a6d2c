/*
 * A LoadAndRetryBar with its own layout and colors. On album pages it swaps the usual completion
 * message for an album-finished prompt, and taps on that prompt go to a listener set from outside.
 * getLayoutResId supplies the layout. initView finds the album views, hides the prompt and wires
 * its click wrapper. showComplete shows the prompt only when pageType, stored by setPageType, is
 * an album page. applyBarTheme and getBgColor pick the colors.
 */
package com.tencent.news.kkvideo.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.ChannelTypeChecks;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class LoadAndRetryBarDarkMode extends LoadAndRetryBar {
    private TextView completeAlbum;
    private IconFontView completeAlbumArrow;
    private View completeClickWrapper;
    /**
     * The album-finished container, hidden in initView and on non-album completes; only
     * showComplete on an album page makes it visible.
     */
    private View completeLayoutAlbum;
    /**
     * Receives taps on completeClickWrapper. It may stay null, in which case a tap is only
     * reported to EventCollector.
     */
    private View.OnClickListener mCompleteListener;
    /**
     * Null until setPageType is called, and read only by showComplete.
     */
    private String pageType;

    public LoadAndRetryBarDarkMode(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26163, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        // This runs after the parent constructor returns, so a listener has to be set once
        // construction is done.
        mCompleteListener = null;
    }

    public LoadAndRetryBarDarkMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26163, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, attrs);
            return;
        }
        mCompleteListener = null;
    }

    public LoadAndRetryBarDarkMode(Context context, int layoutResId) {
        super(context, layoutResId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26163, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, layoutResId);
            return;
        }
        mCompleteListener = null;
    }

    public void setCompleteClickListener(View.OnClickListener l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26163, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, l);
            return;
        }
        mCompleteListener = l;
    }

    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26163, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Points the parent at the dark-mode layout, whose ids initView then looks up.
        return ListLayouts.loadAndRetryBarDarkMode;
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26163, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The parent's views are set up first. Each album view may be absent from the layout,
        // hence the null checks below.
        super.initView();
        completeLayoutAlbum = findViewById(ListResourceIds.completeLayoutAlbum);
        completeClickWrapper = findViewById(ListResourceIds.completeClickWrapper);

        completeAlbum = (TextView) findViewById(ResIds.resIdCompleteAlbum);
        completeAlbumArrow = (IconFontView) findViewById(ListResourceIds.completeAlbumArrow);

        // The prompt starts hidden; only showComplete reveals it.
        if (completeLayoutAlbum != null) {
            completeLayoutAlbum.setVisibility(GONE);
        }
        if (completeClickWrapper != null) {
            // The click handler reads mCompleteListener at tap time, so a listener set after
            // initView still takes effect.
            completeClickWrapper.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26162, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, LoadAndRetryBarDarkMode.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26162, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    // The forwarded click is bracketed by EventCollector calls:
                    // onViewClickedBefore runs before the delegate and onViewClicked after it.
                    EventCollector.getInstance()
                            .onViewClickedBefore(v);
                    if (mCompleteListener != null) {
                        mCompleteListener.onClick(v);
                    }
                    EventCollector.getInstance()
                            .onViewClicked(v);
                }
            });
        }
        if (completeAlbum != null) {
            ViewUtils.setTextValue(completeAlbum, "专辑看完了，去视频频道看看吧");
        }
    }

    @Override
    public void applyBarTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26163, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // thisView, mLoadingText, shortText and mCompleteText come from the parent. The two album
        // views get fixed pairs of colors rather than theme attributes.
        if (thisView != null) {
            SkinHelper.setViewBackgroundRes(thisView, getBgColor());
        }
        if (completeClickWrapper != null) {
            SkinHelper.setViewBackgroundRes(completeClickWrapper, ResIdsPrimary.clickWrapperBg);
        }

        SkinHelper.setTextColors(completeAlbum, Color.parseColor("#0080ff"), Color.parseColor("#5E9DE6"));
        SkinHelper.setTextColors(completeAlbumArrow, Color.parseColor("#0080ff"), Color.parseColor("#5E9DE6"));
        SkinHelper.setTextColorRes(this.mLoadingText, AttrRes2.barTextColor);
        SkinHelper.setTextColorRes(shortText, AttrRes2.barTextColor);
        SkinHelper.setTextColorRes(mCompleteText, AttrRes2.barTextColor);
    }

    @Override
    public int getBgColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26163, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // A positive mBgColorRes overrides the default. Zero or a negative value falls back to the
        // bar background attribute.
        if (this.mBgColorRes > 0) {
            return this.mBgColorRes;
        }
        return AttrRes2.barBgColor;
    }

    @Override
    public void showComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26163, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The parent's completion state is applied first. On album pages the prompt is shown and
        // mLayoutMessage hidden; otherwise the prompt is hidden, so repeated calls follow a
        // changed pageType.
        super.showComplete();
        if (ChannelTypeChecks.isAlbumPage(pageType)) {
            if (completeLayoutAlbum != null) {
                completeLayoutAlbum.setVisibility(View.VISIBLE);
            }
            mLayoutMessage.setVisibility(View.GONE);
            return;
        }
        if (completeLayoutAlbum != null) {
            completeLayoutAlbum.setVisibility(GONE);
        }
    }

    public void setPageType(String pageType2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26163, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, pageType2);
            return;
        }
        // Only stored here; it takes effect at the next showComplete.
        this.pageType = pageType2;
    }
}
