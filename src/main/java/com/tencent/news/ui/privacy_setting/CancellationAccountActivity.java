/*
 * Runs the first step of account cancellation: it shows a title, a warning with one highlighted
 * sentence about unhandled earnings, and an agreement clause whose protocol title is a clickable
 * link, then lets the user move on to the confirm route only once the agreement checkbox is
 * ticked. onCreate inflates the layout, then initView stores the views in the public fields and
 * builds the styled texts, then initListener attaches click handlers that read those fields, so
 * this order is required. The checkbox state is the only state shared between the agreement-row
 * handler, which flips it, and the next-step handler, which checks it. Most methods first ask
 * PatchRedirectCenter for a redirector and, when one is returned, pass the call to it instead of
 * running their own body.
 */
package com.tencent.news.ui.privacy_setting;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.privacy.PrivacyIdRes;
import com.tencent.news.privacy.PrivacyLayoutRes;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.my.utils.MyCenterNavigator;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.ColoredClickableSpan;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * The route path declared here is the same string that a later step passes to RouterFacade, one
 * level below the privacy settings path that the confirm screen routes back to.
 */
@LandingPage(path = "/settings/privacy/cancellation_account")
public class CancellationAccountActivity extends BaseActivity {

    /**
     * These four views are looked up in initView and stay null until it has run; agreeCheckBox's
     * checked state is the only condition proceedToConfirm tests.
     */
    public CheckBox agreeCheckBox;
    public View nextStepButton;
    public View licenseButton;
    public View agreementRow;

    public CancellationAccountActivity() {
        // Hot-patch hook: an installed patch may take over each method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 1);
        // Unlike the other hooked methods, the constructor has no return after redirecting, but
        // nothing follows in its body.
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call there searches
        // this content view.
        setContentView(PrivacyDrawableRes.activityCancellationAccount);
        initView();
        initListener();
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The collector is told about the change only after the base class has applied it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 12);
        if (redirector != null) {
            // A patched call returns the redirector's result cast to Boolean and skips both
            // collector notifications and the normal dispatch.
            return (Boolean) redirector.redirect((short) 12, this, ev);
        }
        // The collector sees the event twice: first with a false placeholder result and a true
        // flag, then with the real dispatch result and a false flag.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }


    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Interceptors are kept in a registry keyed by this activity rather than in a field of it.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        agreeCheckBox = (CheckBox) this.findViewById(ResIds.checkBox);
        agreementRow = this.findViewById(PrivacyIdRes.agreementLayout);
        // The checkbox background is set through SkinHelper, not directly on the view.
        SkinHelper.setViewBackgroundRes(agreeCheckBox, PrivacyLayoutRes.layoutRes);
        nextStepButton = this.findViewById(ResIds.nextButton);
        licenseButton = this.findViewById(PrivacyIdRes.licenseEntry);
        TitleBarType1 titleBar = (TitleBarType1) this.findViewById(ResIds.titleBar);
        titleBar.setTitleText("注销账号");
        // The styled texts are built last; setupAgreementText looks up its own two TextViews and
        // does not rely on the fields set above.
        setupAgreementText();
    }

    public final void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Each handler wraps its work between onViewClickedBefore and onViewClicked, so the
        // collector records the click around the action.
        ViewUtils.setClickListenerSafe(agreementRow, new View.OnClickListener() {
            {
                // This instance initializer runs when the listener is created and gives a patch
                // access to the enclosing activity.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12009, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, CancellationAccountActivity.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12009, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // The click goes through a static helper that takes the activity, so that helper
                // can be redirected on its own slot.
                CancellationAccountActivity.onAgreementRowClicked(CancellationAccountActivity.this);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        ViewUtils.setClickListenerSafe(nextStepButton, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12010, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, CancellationAccountActivity.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12010, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                CancellationAccountActivity.onNextStepClicked(CancellationAccountActivity.this);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        ViewUtils.setClickListenerSafe(licenseButton, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12011, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, CancellationAccountActivity.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12011, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // The license link needs only a Context, so the static method is called with the
                // activity as that context.
                gotoCancellationLicense(CancellationAccountActivity.this);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public static void onAgreementRowClicked(CancellationAccountActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, activity);
            return;
        }
        // When no patch is present, the row click only flips the agreement state.
        activity.toggleAgreement();
    }

    public final void toggleAgreement() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The new state is the inverse of the current one, so repeated taps alternate: an
        // unchecked box becomes true and the button gets the enabled background; a second tap
        // gives false and the disabled background.
        boolean newChecked = !agreeCheckBox.isChecked();
        agreeCheckBox.setChecked(newChecked);
        SkinHelper.setViewBackgroundRes(
                nextStepButton,
                newChecked ? ResIdsPrimary.buttonEnabledBackground : ResIdsPrimary.buttonDisabledBackground
        );
    }

    public static void onNextStepClicked(CancellationAccountActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, activity);
            return;
        }
        activity.proceedToConfirm();
    }

    public final void proceedToConfirm() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Without agreement the user gets a toast asking them to agree first, and nothing is
        // routed or reported.
        if (!agreeCheckBox.isChecked()) {
            ToastHelper2.getInstance().showWithDuration("请先点击同意《注销协议》", 0);
            return;
        }
        // Navigation is requested first and the next-step click is reported after it.
        RouterFacade.requestFromString(this, "/settings/privacy/cancellation_account/confirm").navigate();
        AccountCancelReporter.reportCancelAction("cancel_nextStep_click");
    }

    public final void setupAgreementText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        TextView protocolTipText = (TextView) this.findViewById(PrivacyIdRes.protocolTip);
        // The highlighted sentence is the tail of this content, starting right after the first
        // full stop.
        String protocolTipContent = "包括但不限于红包、金币、道具及其他星河资讯收益等。请您妥善处理您的星河资讯收益，若未处理，视为您自愿放弃该等星河资讯收益。";
        SpannableStringBuilder protocolTipBuilder = new SpannableStringBuilder(protocolTipContent);
        ForegroundColorSpan protocolTipSpan = new ForegroundColorSpan(
                SkinHelper.getThemeColor(AttrRes2.highlightColor)
        );
        // The searched literal is copied exactly from the content above, so indexOf finds it. The
        // span end, start plus its length, equals the full content length because the sentence
        // ends the content. Changing either string without the other moves or breaks the span.
        int protocolTipStart = protocolTipContent.indexOf("请您妥善处理您的星河资讯收益，若未处理，视为您自愿放弃该等星河资讯收益。");
        // 17 = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        protocolTipBuilder.setSpan(
                protocolTipSpan,
                protocolTipStart,
                protocolTipStart + "请您妥善处理您的星河资讯收益，若未处理，视为您自愿放弃该等星河资讯收益。".length(),
                17
        );
        // The builder keeps the color span, so the TextView shows the sentence in the theme
        // highlight color.
        protocolTipText.setText(protocolTipBuilder);

        TextView agreeContentText = (TextView) this.findViewById(PrivacyIdRes.agreeContent);
        String agreeContent = "2.账号为您本人合法拥有并登录使用，且符合《星河资讯软件许可及服务协议》及相关说明规则中有关星河资讯账号的规定。";
        String protocolTitle = "《星河资讯软件许可及服务协议》";
        SpannableStringBuilder agreeContentBuilder = new SpannableStringBuilder(agreeContent);
        // The link color is read from the current theme attribute when the text is built, not on
        // each draw.
        int accentColor = SkinHelper.getThemeColor(AttrRes2.linkColor);
        ColoredClickableSpan clickableSpan = new ColoredClickableSpan(
                accentColor,
                protocolTitle,
                new ColoredClickableSpan.OnSpanClickListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12008, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, CancellationAccountActivity.this);
                        }
                    }

                    @Override
                    public void onSpanClick(String text, View view) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12008, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, text, view);
                            return;
                        }
                        // Clicking the bracketed title opens the privacy policy screen from this
                        // activity; the clicked text and view are not used.
                        MyCenterNavigator.openPrivacyPolicy(CancellationAccountActivity.this);
                    }
                }
        );
        // protocolTitle occurs exactly once in agreeContent, so the span covers the bracketed
        // title and its brackets, and nothing else.
        int protocolStart = agreeContent.indexOf(protocolTitle);
        agreeContentBuilder.setSpan(
                clickableSpan,
                protocolStart,
                protocolStart + protocolTitle.length(),
                17
        );
        agreeContentText.setText(agreeContentBuilder);
        // LinkMovementMethod is what passes taps on the text to the clickable span; without it the
        // title would be colored but not respond to taps.
        agreeContentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void gotoCancellationLicense(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12012, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context);
            return;
        }
        // The agreement page opens through the router as a web page. Its title means "cancellation
        // agreement", and the flags turn off gesture exit, back text, refresh and sharing.
        String targetUrl = "https://app.example/sv1/app/logout.html";
        RouterFacade.requestFromString(context, targetUrl)
                .withString("com.tencent.news.newsdetail", "注销协议")
                .withBoolean("disable_gesture_quit", true)
                .withBoolean("show_back_text", false)
                .withBoolean("com.tencent.news.webbrowser.refresh", false)
                .withBoolean("is_share_support", false).navigate();
        // The agreement click is reported after navigation is requested, whatever page opens.
        AccountCancelReporter.reportCancelAction("privacy_policy_h5_click");
    }
}
