/*
 * Shows a long-video prompt dialog built through the nested Builder. Builder.build picks the
 * fragment class from the entry, stores the entry in the argument bundle under "dialog_entry", and
 * hands over the listener and a LongVideoWindowPresenter made from the host view and dialog type.
 * The initViews, addListeners and bindData overrides then find the views, wire the two buttons to
 * the listener and copy the entry's texts from the arguments. initViews attaches the presenter to
 * the root view, so setActionHandler has to come before it. Each method first asks
 * PatchRedirectCenter for a redirector and delegates to it when one exists.
 */
package com.tencent.news.video.list.longvideo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.dialog.BasePopDialogFragment;
import com.tencent.news.dialog.base.PopDialog;
import com.tencent.news.longvideo.LongVideoDialogListener;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.TextViewEx;
import com.tencent.news.utils.LongVideoSettings;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.detail.longvideo.DialogEntry;
import com.tencent.news.video.list.longvideo.contact.PopDialogBuilder;
import com.tencent.news.video.list.longvideo.utils.LongVideoWindowPresenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class BaseLongVideoPopDialogFragment extends BasePopDialogFragment {
    /**
     * Collects the inputs for build; build reads the fields once, so changing them afterwards does
     * not alter a fragment already returned.
     */
    public static class Builder implements PopDialogBuilder {
        public View view;
        public DialogEntry entry;
        public LongVideoDialogListener listener;

        public Builder() {
            // Same redirect pattern as every method here: a non-null redirector runs instead of
            // the body.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11425, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Not part of PopDialogBuilder; because it returns that interface type, it has to come
         * before setView and setListener in a chain.
         */
        public PopDialogBuilder setEntry(DialogEntry entry) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11425, (short) 2);
            if (redirector != null) {
                return (PopDialogBuilder) redirector.redirect((short) 2, this, entry);
            }
            this.entry = entry;
            return this;
        }

        @Override
        public PopDialogBuilder setView(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11425, (short) 3);
            if (redirector != null) {
                return (PopDialogBuilder) redirector.redirect((short) 3, this, view);
            }
            this.view = view;
            return this;
        }

        @Override
        public PopDialogBuilder setListener(LongVideoDialogListener listener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11425, (short) 4);
            if (redirector != null) {
                return (PopDialogBuilder) redirector.redirect((short) 4, this, listener);
            }
            this.listener = listener;
            return this;
        }

        @Override
        public PopDialog build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11425, (short) 5);
            if (redirector != null) {
                return (PopDialog) redirector.redirect((short) 5, this);
            }
            // The class depends on the entry, but the entry itself reaches the fragment only
            // through the arguments bundle, read back in bindData.
            final BaseLongVideoPopDialogFragment fragment = createFragment(entry);
            final Bundle bundle = new Bundle();
            // Key must match the one bindData reads; a null entry is stored as null and makes
            // bindData return early.
            bundle.putParcelable("dialog_entry", entry);
            fragment.setArguments(bundle);

            fragment.setListener(listener);
            // getView and getDialogType are used instead of the fields, so a redirector on either
            // can change what the presenter receives; with no entry the type is "unknown".
            fragment.setActionHandler(new LongVideoWindowPresenter(getView(), getDialogType()));

            return fragment;
        }

        public final BaseLongVideoPopDialogFragment createFragment(DialogEntry entry) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11425, (short) 8);
            if (redirector != null) {
                return (BaseLongVideoPopDialogFragment) redirector.redirect((short) 8, this, entry);
            }
            // Example: an entry whose background URL is non-empty yields
            // LongVideoPrivacyPopDialogFragment; a null entry becomes "" and, like a null or empty
            // URL, yields the base class.
            final String backgroundUrl = entry != null ? entry.getBackgroundUrl() : "";

            if (!TextUtils.isEmpty(backgroundUrl)) {
                return new LongVideoPrivacyPopDialogFragment();
            }

            return new BaseLongVideoPopDialogFragment();
        }

        public String getDialogType() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11425, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            return this.entry != null ? this.entry.getDialogType() : "unknown";
        }

        public View getView() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11425, (short) 7);
            if (redirector != null) {
                return (View) redirector.redirect((short) 7, this);
            }
            return view;
        }
    }

    /**
     * View references filled by initViews and null before it runs; addListeners dereferences the
     * two buttons directly, so it needs initViews to have run first.
     */
    public TextViewEx titleView;
    public TextView agreeButton;
    public TextView disagreeButton;
    public TextViewEx contentView;
    public TextViewEx footerView;

    @VisibleForTesting
    public DialogEntry dialogEntry;
    public LongVideoDialogListener listener;
    /**
     * Set by Builder.build; attached to the root view by dispatchClick.
     */
    public LongVideoWindowPresenter actionHandler;

    public BaseLongVideoPopDialogFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11426, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getContentLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11426, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return VideoDrawableIds.longVideoPopDialog;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11426, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.initViews();
        // The casts assume the layout's view types; a mismatch throws ClassCastException here.
        titleView = (TextViewEx) $(ResIds.titleId);
        agreeButton = (TextView) $(ResIds.agreeButtonId);
        disagreeButton = (TextView) $(ResIds.disagreeButtonId);
        contentView = (TextViewEx) $(ResIds.contentId);
        footerView = (TextViewEx) $(VideoViewIds.footer);

        // Together with the outside-touch setting below, this keeps the dialog from being
        // dismissed by the back key or by tapping outside it.
        setCancelable(false);

        // 设置文字颜色
        SkinHelper.setTextColorRes(titleView, AttrRes2.dialogTextColor);
        SkinHelper.setTextColorRes(contentView, AttrRes2.dialogTextColor);
        SkinHelper.setTextColorRes(footerView, AttrRes2.dialogTextColor);
        FrameLayout actionBar = (FrameLayout) $(VideoViewIds.actionBar);
        // Despite the Id suffix both variables hold color values: a fixed #f6f6f6 and the color of
        // the dialogNightBgColor resource, given to SkinHelper as the action bar's two background
        // colors.
        int actionBarBgId = Color.parseColor("#f6f6f6");
        int dividerBgId = getResources().getColor(AttrRes2.dialogNightBgColor);
        SkinHelper.setViewBackgroundColors(actionBar, actionBarBgId, dividerBgId);

        // LinkMovementMethod makes clickable spans in the content text react to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // 点击弹窗外不消失
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }

        // If no action handler was set yet, nothing is attached to the root view.
        dispatchClick(mRootView);
    }

    @Override
    public void addListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11426, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.addListeners();

        // 点击拒绝按钮
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            {
                // The anonymous listener's initializer gives a redirector the listener and the
                // outer fragment.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11423, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseLongVideoPopDialogFragment.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11423, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The listener call sits between EventCollector's before and after click hooks; a
                // null listener only skips the callback, and the click is still reported.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onDialogShown(BaseLongVideoPopDialogFragment.this);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // 点击同意按钮
        agreeButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11424, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseLongVideoPopDialogFragment.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11424, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // Same bracketing as the reject button, with onDialogDismissed as the callback.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onDialogDismissed(BaseLongVideoPopDialogFragment.this);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void bindData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11426, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.bindData();
        // 绑定数据
        Bundle arguments = getArguments();
        // Without arguments or an entry the method returns early and the views are left as they
        // are.
        if (arguments == null) {
            return;
        }

        // Same "dialog_entry" key that Builder.build writes.
        dialogEntry = (DialogEntry) arguments.getParcelable("dialog_entry");

        if (dialogEntry == null) {
            return;
        }

        ViewUtils.setTextValue(titleView, dialogEntry.getTitle());
        ViewUtils.setTextValue(contentView, dialogEntry.getContent());
        ViewUtils.setTextValue(agreeButton, dialogEntry.getAgreeBtnText());
        ViewUtils.setTextValue(disagreeButton, dialogEntry.getDisagreeBtnText());
    }

    public void setListener(LongVideoDialogListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11426, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        this.listener = listener;
    }

    public void setActionHandler(LongVideoWindowPresenter actionHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11426, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, actionHandler);
            return;
        }
        // Must be set before initViews, whose dispatchClick reads this field.
        this.actionHandler = actionHandler;
    }

    @Override
    public boolean enableRealShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11426, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Returns true while LongVideoSettings.isAgreedTvLongVideo() is false, and false once it
        // is true.
        return !LongVideoSettings.isAgreedTvLongVideo();
    }

    public final void dispatchClick(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11426, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, root);
            return;
        }
        if (actionHandler != null) {
            actionHandler.attach(root);
        }
    }
}
