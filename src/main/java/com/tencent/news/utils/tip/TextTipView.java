/*
 * Builds a centered text tip with a title, an optional message, a subtitle and an optional action
 * area, on top of TipView's inflated layout and show/hide timing. The base constructor inflates
 * the layout, then this constructor binds the child views. The setters return this so they can be
 * chained before show is called. Tapping the action area hides the tip first, then forwards the
 * click to the listener given to setAction, and reports the click to EventCollector before and
 * after.
 */
package com.tencent.news.utils.tip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ItemViewTypes;
import com.tencent.news.PlayLogic;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TextTipView extends TipView implements View.OnClickListener {

    /**
     * Child views of tipView, bound once in initViews; they stay null if the constructor is
     * redirected before initViews runs.
     */
    public TextView titleText;
    public TextView messageText;
    public TextView subtitleText;
    public View actionContainer;
    public TextView actionText;
    /**
     * Listener supplied through setAction and called by onClick after hiding; it stays unset when
     * setAction gets empty text.
     */
    public View.OnClickListener clickListener;

    public TextTipView(@NonNull Context context) {
        super(context);
        // Every method here first asks PatchRedirectCenter for a redirector under its own index; a
        // non-null one receives the call and the local body is skipped, including view binding in
        // this constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15860, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Must come after super(context), because the base constructor is what inflates tipView,
        // which these lookups search.
        initViews();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15860, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // TipView's constructor calls this before this class's fields are assigned, so the value
        // must not depend on instance state, as this constant does not.
        return PlayLogic.tipLayout;
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15860, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // findViewById returns null when the inflated layout has no view with that id, and the
        // setters would then fail on that view.
        titleText = tipView.findViewById(ItemViewTypes.tipTitle);
        messageText = tipView.findViewById(ItemViewTypes.tipMessage);
        subtitleText = tipView.findViewById(ResIds.tipSubtitle);
        actionContainer = tipView.findViewById(ResIds.tipActionContainer);
        actionText = tipView.findViewById(ItemViewTypes.tipAction);

        SkinHelper.setViewBackgroundRes(tipView, ResIdsPrimary.tipBackground);
    }

    public TextTipView setTitle(CharSequence title, @StringRes int messageResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15860, (short) 4);
        if (redirector != null) {
            return (TextTipView) redirector.redirect((short) 4, this, title, messageResId);
        }
        titleText.setText(title);
        SkinHelper.setTextColorRes(titleText, AttrRes2.tipTextColor);

        // A message resource id of 0 means no message: setTitle("Saved", 0) hides the message view
        // and shows only the title, while any non-zero id makes it visible and loads that string.
        ViewUtils.setVisibleOrGone(messageText, messageResId != 0);
        ViewUtils.setTextResource(messageText, messageResId);

        return this;
    }

    public TextTipView setSubtitle(CharSequence title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15860, (short) 5);
        if (redirector != null) {
            return (TextTipView) redirector.redirect((short) 5, this, title);
        }
        // There is no empty check here, so null or empty text is written as it is.
        SkinHelper.setTextColorRes(subtitleText, AttrRes2.tipTextColor);
        subtitleText.setText(title);

        return this;
    }

    public TextTipView setAction(CharSequence text, View.OnClickListener clickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15860, (short) 6);
        if (redirector != null) {
            return (TextTipView) redirector.redirect((short) 6, this, text, clickListener);
        }
        // TextUtils.isEmpty is true for null too; either way the action area is left untouched and
        // the listener argument is not stored.
        if (TextUtils.isEmpty(text)) {
            return this;
        }

        ViewUtils.setVisibleOrGone(actionContainer, true);
        SkinHelper.setTextColorRes(actionText, AttrRes2.tipActionTextColor);
        actionText.setText(text);
        this.clickListener = clickListener;
        // Taps are routed to this object rather than straight to the caller's listener, so onClick
        // can hide the tip first.
        actionContainer.setOnClickListener(this);

        return this;
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15860, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, v);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
        // Hiding first means the listener runs with the tip already detached and its pending
        // auto-hide cancelled.
        hide();
        // The field is read once so the null check and the call use the same reference.
        View.OnClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(v);
        }
        EventCollector.getInstance().onViewClicked(v);
    }
}
