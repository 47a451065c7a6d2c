/*
 * Retry overlay for the player that stacks its inflated content vertically on a translucent black
 * background. It labels its icon-font retry button with an icon glyph followed by the text 重试. A
 * click on that button calls the listener from setOnRetryListener, if any, then detaches the
 * overlay; attach and detach move it in and out of a container. Methods first ask
 * PatchRedirectCenter for a redirector and delegate to it when one exists.
 */
package com.tencent.news.video.view.coverview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.qnplayer.PlayerLayoutIds;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.AppUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 视频播放错误，需要重试布局
 */
public class RoseLiveErrorView extends LinearLayout {

    /**
     * Null until set; a click then only removes the overlay.
     */
    private View.OnClickListener onRetryListener;

    /**
     * Builds through the three-argument constructor, whose init runs before the redirector lookup
     * here; this lookup has no early return.
     */
    public RoseLiveErrorView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18250, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public RoseLiveErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18250, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * When no redirector exists, init builds the layout; otherwise the redirector is called and
     * init is skipped.
     */
    public RoseLiveErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18250, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18250, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The layout is inflated into this view, so findViewById below searches its own children.
        LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.roseLiveErrorView, this);
        // #AARRGGBB form: black with partial alpha, letting the player show through.
        setBackgroundColor(Color.parseColor("#BF000000"));
        // Clickable, so taps on the overlay are consumed instead of reaching the player
        // underneath.
        setClickable(true);
        setGravity(Gravity.CENTER);
        // Vertical orientation stacks the inflated children in one column, centered by the gravity
        // set above.
        setOrientation(VERTICAL);
        IconFontView retryButton = findViewById(ResIds.roseRetryButtonId);
        // The glyph comes from resolving a string resource through IconFontManager and is joined
        // with the label into one text, so a single view shows both.
        retryButton.setText(IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.retryIcon)) + " 重试");
        retryButton.setOnClickListener(new OnClickListener() {
            {
                // Instance initializer of the anonymous listener: it runs when init creates the
                // listener and checks that listener's own redirector.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(18249, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, RoseLiveErrorView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18249, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // Click tracking is bracketed around the listener call and the detach, so both
                // happen between the two collector calls.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (onRetryListener != null) {
                    onRetryListener.onClick(v);
                }
                // Removes the overlay after the listener returns, so a retry hides it even when no
                // listener is set.
                detach();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void attach(ViewGroup root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18250, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, root);
            return;
        }
        if (root == null) {
            return;
        }
        // Re-parenting needs removal first, since Android refuses to add a view that already has a
        // parent.
        if (getParent() != null) {
            detach();
        }
        // Added with default layout parameters of the root, at the end of its children, so it
        // draws above earlier siblings.
        root.addView(this);
    }

    public void detach() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18250, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Removing only when attached makes repeated detach calls harmless.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Replaces any earlier listener; passing null leaves the button only hiding the overlay.
     */
    public void setOnRetryListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18250, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        this.onRetryListener = listener;
    }

    public void setErrorCode(int mainErrorCode, int subErrorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18250, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(mainErrorCode), Integer.valueOf(subErrorCode)});
        }
    }

}
