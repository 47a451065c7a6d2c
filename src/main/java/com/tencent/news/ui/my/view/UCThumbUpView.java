/*
 * Card view built from an inflated layout that shows a name and a highlighted count. initView
 * inflates into this frame, looks up the text and image children, sends accessibility focus to the
 * content, and makes both the whole card and its close button call hideSelf, which asks
 * UserViewUtils to remove the card from the host Activity. setData fills the name and count line.
 * applyTheme reloads the logo and background images through SkinHelper and runs at the end of both
 * initView and setData. Each method first offers the call to a PatchRedirectCenter redirector,
 * which replaces the body when present.
 */
package com.tencent.news.ui.my.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserIds;
import com.tencent.news.biz.user.UserLayouts;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.user.UserViewUtils;
import com.tencent.news.utils.other.AccessibilityFocusUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class UCThumbUpView extends FrameLayout {
    public AsyncImageView mBgImg;
    /**
     * Kept for hideSelf, which casts it to Activity. The view must be created with an Activity
     * context or that cast fails.
     */
    public Context mContext;
    public AsyncImageView mLogo;
    public TextView mSubTips;
    public TextView mTvCountTips;
    public TextView mTvNameTips;

    public UCThumbUpView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4669, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        } else {
            // Setup happens only when no redirector takes the constructor.
            initView(context);
        }
    }

    public UCThumbUpView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4669, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        } else {
            initView(context);
        }
    }

    public UCThumbUpView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4669, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4669, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        // Attaches the layout directly to this frame, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(UserLayouts.ucThumbUpView, this, true);
        // The focus event is sent after AccessibilityFocusUtils' default delay rather than
        // immediately.
        AccessibilityFocusUtils.sendFocusEventWithDefaultDelay(findViewById(UserIds.thumbUpContent));
        this.mSubTips = (TextView) findViewById(UserIds.subTips);
        this.mTvNameTips = (TextView) findViewById(UserIds.nameTips);
        this.mTvCountTips = (TextView) findViewById(UserIds.countTips);
        this.mLogo = (AsyncImageView) findViewById(ResIds.logo);
        this.mBgImg = (AsyncImageView) findViewById(ResIds.bgImgId);
        // Tapping anywhere on the card dismisses it, not just tapping the close button.
        ViewUtils.setClickListenerSafe(this, new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4667, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, UCThumbUpView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4667, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, view);
                    return;
                }
                // The dismissal sits between EventCollector's before and after calls, so the
                // reporting library sees the click around it.
                EventCollector.getInstance().onViewClickedBefore(view);
                UCThumbUpView.this.hideSelf();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        ViewUtils.setClickListenerSafe(findViewById(UserIds.closeBtn), new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4668, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, UCThumbUpView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4668, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                UCThumbUpView.this.hideSelf();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        applyTheme();
    }

    public void applyTheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4669, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this);
            return;
        }
        // Each image gets two sources and 0 through SkinHelper.loadImageWithDefault. Because
        // setData calls this again, the images are reloaded each time data is set.
        SkinHelper.loadImageWithDefault(this.mLogo, "https://img.example/newsapp_ls/0/12603e84d394315012c7f28953599ea6/0",
                "https://img.example/newsapp_ls/0/d62c57883be7a90936bed0d73fe88ee1/0", 0);
        SkinHelper.loadImageWithDefault(this.mBgImg, "https://img.example/newsapp_ls/0/3bba9ac7dcd9df05bc48549b8eeb82e7/0",
                "https://img.example/newsapp_ls/0/8a57786160139cc9ab302019628f83ad/0", 0);
    }

    public void hideSelf() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4669, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
        } else {
            // Removal is done by UserViewUtils on the host Activity rather than by this view
            // itself.
            UserViewUtils.removeThumbUpView((Activity) this.mContext);
        }
    }

    public void setData(String name, String thumbUpCount) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4669, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, name, thumbUpCount);
            return;
        }
        // The sub tips line is hidden whenever data is set.
        ViewUtils.setVisibleOrGone(this.mSubTips, false);
        ViewUtils.setTextValue(this.mTvNameTips, name);
        if (this.mTvCountTips != null) {
            SpannableStringBuilder countTips = new SpannableStringBuilder();
            // The raw count string is formatted by StringUtil first, and the whole formatted
            // result gets the highlight colour.
            String count = StringUtil.formatCountOrZero(thumbUpCount);
            SpannableString spannableCount = new SpannableString(count);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the text appended on either side does not
            // take the colour.
            spannableCount.setSpan(new ForegroundColorSpan(SkinHelper.getThemeColor(ResColors.countHighlight)), 0, spannableCount.length(), 33);
            // The line reads as a fixed prefix, then the coloured count, then the suffix from
            // getType, which a subclass can override.
            countTips.append("共获得").append(spannableCount).append(getType());
            this.mTvCountTips.setText(countTips);
        }
        applyTheme();
    }

    public String getType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4669, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, this);
        }
        // Fixed suffix appended after the count in setData.
        return "次赞";
    }
}
