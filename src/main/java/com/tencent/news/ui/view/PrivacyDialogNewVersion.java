/*
 * Shows the privacy consent dialog as a full-screen, non-cancelable popup and turns the user's
 * choice into either stored consent or app exit. Values read in parseArguments (style, caller tag,
 * title, button labels, page type) feed the bind methods that fill the title, policy text and
 * buttons, and every report call. onStart styles the window and clears lastClickedView. onClick
 * sets lastClickedView and onPause checks it, to tell a pause with no answer from a click. Each
 * method first asks PatchRedirectCenter for a redirector keyed by 12071 and its own index; when
 * one is returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.dialog.BasePopDialogFragment;
import com.tencent.news.log.LogFacade;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.privacy.PrivacyIdRes;
import com.tencent.news.privacy.report.PrivacyReporter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.startup.privacy.ActionType;
import com.tencent.news.startup.privacy.PageType;
import com.tencent.news.startup.privacy.PrivacyPrefs;
import com.tencent.news.startup.util.PrivacyUtils;
import com.tencent.news.startup.util.SpanClickMovementMethod;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import car.api.PlaybackApi;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class PrivacyDialogNewVersion extends BasePopDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * Loaded once in the static block from the content string resource and returned by
     * getContentText as the dialog body; it stays null when the static block's redirector is
     * present.
     */
    public static final String CONTENT_TEXT;
    public TextView agreeButton;
    public TextView disagreeButton;
    public TextViewEx contentView;
    public String dialogTitle;
    /**
     * Null from onStart until a click is handled; onPause reads null as the dialog being left
     * without an answer.
     */
    public View lastClickedView;
    public String negativeText;
    public String positiveText;
    public TextView titleView;
    public String callFrom;
    /**
     * Defaults to 0 when the argument is absent; only style 0 reports blank clicks and pauses, and
     * only style 0 runs PrivacyDialogManager.init when a button is chosen.
     */
    public int dialogStyle;
    /**
     * Stays null unless the page_type argument holds a PageType; it is passed unchanged to the
     * reporter.
     */
    public PageType pageType;

    public String getContentText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return CONTENT_TEXT;
    }

    static {
        // The resource string is read once, when the class loads, not per dialog instance.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27);
            CONTENT_TEXT = null;
        } else {
            CONTENT_TEXT = AppUtil.getString(ResourceIdTable.privacyDialogContent);
        }
    }

    public PrivacyDialogNewVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Empty defaults mean bindTitle keeps the layout's title and bindButtonTexts uses built-in
        // labels when parseArguments finds no arguments.
        this.dialogTitle = "";
        this.positiveText = "";
        this.negativeText = "";
    }

    public final void applyWindowStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        ImmersiveHelper.setImmersiveStatusBar(this);
        // When called before the dialog or its window exists, the window is left untouched instead
        // of styled.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Opaque navigation bar with light style; full-screen dialog anchored to the bottom
            window.clearFlags(134217728);
            int systemUi = window.getDecorView().getSystemUiVisibility() | 16 | 256;
            window.getDecorView().setSystemUiVisibility(systemUi);
            window.setNavigationBarColor(-1);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -1;
            attributes.gravity = 80;
            // useWindowAnimations returns false here, so the animation resource is applied only
            // when an override or redirector returns true.
            if (useWindowAnimations()) {
                window.setWindowAnimations(ResourceIdSubset.privacyDialogWindowAnimation);
            }
            attributes.flags |= 256;
            // The edited attributes are written back only after all changes, so the window takes
            // the size, gravity, animation and flags together.
            window.setAttributes(attributes);
        }
    }

    public boolean useWindowAnimations() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        return false;
    }

    @Override
    public int getContentLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        // Picks the compact layout when the PlaybackApi service reports enabled, otherwise the
        // regular layout.
        return isCarPlatformCompact() ? PrivacyDrawableRes.privacyDialogCompactLayout : PrivacyDrawableRes.privacyDialogLayout;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Views are looked up before the bind calls below, which dereference these fields.
        this.agreeButton = (TextView) $(PrivacyIdRes.agreeButton);
        this.disagreeButton = (TextView) $(PrivacyIdRes.disagreeButton);
        this.contentView = (TextViewEx) $(PrivacyIdRes.contentText);
        this.titleView = (TextView) $(PrivacyIdRes.titleText);
        bindTitle();
        bindContentText();
        bindButtonTexts();
        // The impression is reported after the title, content and buttons are bound.
        reportImpression();
    }

    public void bindTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // A null or empty title keeps whatever text the layout provides.
        if (!TextUtils.isEmpty(this.dialogTitle)) {
            this.titleView.setText(this.dialogTitle);
        }
    }

    public void bindContentText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Without a live context the body text is not set, but the line limit below is still
        // applied.
        WeakReference<Context> weakReference = this.mContext;
        if (weakReference != null && weakReference.get() != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String contentText = getContentText();
            spannableStringBuilder.append(contentText);
            // PrivacyUtils receives the raw text, the builder that already holds it, and this
            // dialog as click listener; the trailing line break is appended only after both policy
            // calls.
            PrivacyUtils.addLicensePolicy(this.contentView.getContext(), contentText, spannableStringBuilder, this);
            PrivacyUtils.addPrivacyPolicy(this.contentView.getContext(), contentText, spannableStringBuilder, this);
            spannableStringBuilder.append("\n");
            this.contentView.setMovementMethod(SpanClickMovementMethod.Companion.getInstance());
            this.contentView.setText(spannableStringBuilder);
        }
        // Compact is checked first, so if both platform flags are true the limit is 4; compact
        // false and extended true gives 7, both false gives 5.
        if (isCarPlatformCompact()) {
            this.contentView.setMaxLines(4);
        } else if (isCarPlatformExtended()) {
            this.contentView.setMaxLines(7);
        } else {
            this.contentView.setMaxLines(5);
        }
    }

    public void bindButtonTexts() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Null or empty labels fall back to the built-in agree and disagree texts.
        if (TextUtils.isEmpty(this.positiveText)) {
            ViewUtils.setTextValue(this.agreeButton, "同意");
        } else {
            ViewUtils.setTextValue(this.agreeButton, this.positiveText);
        }
        if (TextUtils.isEmpty(this.negativeText)) {
            ViewUtils.setTextValue(this.disagreeButton, "不同意");
        } else {
            ViewUtils.setTextValue(this.disagreeButton, this.negativeText);
        }
    }

    @Override
    public boolean enableRealShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        // The dialog is really shown when the stored privacy version is outdated or consent was
        // never given; a current, agreed state suppresses it.
        return PrivacyPrefs.isPrivacyVersionOutdated(AppUtil.getGlobalApplication()) || !PrivacyDialogManager.isPrivacyAgreed();
    }

    public void reportImpression() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Uses pageType and callFrom as parsed, so both are null or default unless parseArguments
        // ran first.
        PrivacyReporter.INSTANCE.report(ActionType.WINDOW1_IMP, this.pageType, this.callFrom);
    }

    @Override
    public void addListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        this.disagreeButton.setOnClickListener(this);
        this.agreeButton.setOnClickListener(this);
        // Taps on the root only report a blank click; they never close the dialog, since it is
        // made non-cancelable and outside touches are disabled below.
        this.mRootView.setOnClickListener(view -> reportBlankClick(view));
        setCancelable(false);
        // getDialog is dereferenced without a check, so this must run after the dialog is created.
        getDialog().setCanceledOnTouchOutside(false);
    }

    private void reportBlankClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, v);
            return;
        }
        // EventCollector is told before and after the click, wrapping the report the same way
        // onClick does.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (this.dialogStyle == 0) {
            PrivacyReporter.INSTANCE.report(ActionType.WINDOW1_BLANK_CLICK, this.pageType, this.callFrom);
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, new Object[]{this, dialog, Integer.valueOf(keyCode), event});
        }
        // Swallow the back key
        return keyCode == 4;
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, v);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
        int id = v.getId();
        // Both buttons call updateWindowState before acting, so for style 0 the manager init runs
        // before consent is stored or the process ends.
        if (id == PrivacyIdRes.agreeButton) {
            PrivacyReporter.INSTANCE.report(ActionType.WINDOW1_YES_CLICK, this.pageType, this.callFrom);
            updateWindowState();
            onAgreeConfirmed();
        } else if (id == PrivacyIdRes.disagreeButton) {
            PrivacyReporter.INSTANCE.report(ActionType.WINDOW1_NO_CLICK, this.pageType, this.callFrom);
            updateWindowState();
            LogFacade.warnMessage(getNameTag(), "car platform click disagree");
            notifyDisagree();
            // Dismissal, the listener notice and the warning log all happen before the process is
            // killed; for this button the code after the branch, including lastClickedView and the
            // after-click hook, is not reached.
            dismissAllowingStateLoss();
            // Disagreeing ends the app
            ActivityMonitor.finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        // Views whose id matches neither button still set lastClickedView, so onPause then skips
        // its pause report.
        this.lastClickedView = v;
        EventCollector.getInstance().onViewClicked(v);
    }

    public void onAgreeConfirmed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Consent is stored before the listener's onDialogDismiss runs and before the dialog is
        // dismissed.
        PrivacyPrefs.onPrivacyAgreed(AppUtil.getGlobalApplication());
        BasePopDialogFragment.DialogClickListener dialogClickListener = this.mDialogClickListener;
        if (dialogClickListener != null) {
            dialogClickListener.onDialogDismiss(this);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onStart();
        // Window styling runs after super.onStart, and lastClickedView is cleared so each visible
        // period starts with no answer recorded.
        applyWindowStyle();
        this.lastClickedView = null;
    }

    public void notifyDisagree() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Passes this dialog to the listener's onDialogShow callback when a listener is set; with
        // no listener nothing happens.
        BasePopDialogFragment.DialogClickListener dialogClickListener = this.mDialogClickListener;
        if (dialogClickListener != null) {
            dialogClickListener.onDialogShow(this);
        }
    }

    public final void updateWindowState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        if (this.dialogStyle == 0) {
            PrivacyDialogManager.init();
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        super.onPause();
        // The pause is reported only for style 0 and only if no click was recorded since onStart;
        // the page type is sent as null here.
        if (this.lastClickedView == null && this.dialogStyle == 0) {
            PrivacyReporter.INSTANCE.report(ActionType.WINDOW1_ON_PAUSE, null, this.callFrom);
        }
    }

    @Override
    public void parseArguments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.parseArguments();
        // Without arguments every field keeps its earlier value: style 0, null callFrom and
        // pageType, and empty texts.
        if (getArguments() == null) {
            return;
        }
        this.dialogStyle = getArguments().getInt("key_dialog_style", 0);
        // Missing keys fall back to caller "other" and empty title and labels.
        this.callFrom = getArguments().getString("key_call_from", "other");
        getArguments().getString("key_trigger_from", "");
        this.dialogTitle = getArguments().getString("key_dialog_title", "");
        this.positiveText = getArguments().getString("key_positive_text", "");
        this.negativeText = getArguments().getString("key_negative_text", "");
        Serializable ptSer = getArguments().getSerializable("page_type");
        if (ptSer instanceof PageType) {
            this.pageType = (PageType) ptSer;
        }
    }

    @Override
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return "privacy_dialog";
    }

    public final boolean isCarPlatformCompact() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this);
        }
        // The AtomicBoolean is a holder the lambda can write to; it stays false unless the lambda
        // runs and the api reports enabled.
        final AtomicBoolean compact = new AtomicBoolean(false);
        Services.callMayNull(PlaybackApi.class, api -> applyCompactFlag(compact, api));
        return compact.get();
    }

    public final boolean isCarPlatformExtended() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        // Same holder pattern as isCarPlatformCompact, reading isActive instead; false unless the
        // lambda runs and sets it.
        final AtomicBoolean extended = new AtomicBoolean(false);
        Services.callMayNull(PlaybackApi.class, api -> applyExtendedFlag(extended, api));
        return extended.get();
    }

    /**
     * Copies api.isEnabled into the holder read by isCarPlatformCompact.
     */
    public static void applyCompactFlag(AtomicBoolean result, PlaybackApi api) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, result, api);
            return;
        }
        result.set(api.isEnabled());
    }

    /**
     * Copies api.isActive into the holder read by isCarPlatformExtended.
     */
    public static void applyExtendedFlag(AtomicBoolean result, PlaybackApi api) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12071, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, result, api);
            return;
        }
        result.set(api.isActive());
    }
}
