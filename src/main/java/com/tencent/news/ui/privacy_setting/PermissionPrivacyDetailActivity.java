/*
 * Shows the detail of one permission. It takes the PrivacySettingItem passed in the intent and
 * titles the page with the item's title. It fills one text view with the item's content, followed
 * by the linked privacy paragraph from remote config. onCreate sets the layout before init runs,
 * since init looks up views in it. Touch events and configuration changes are also forwarded to
 * EventCollector, and slide interceptors are registered in SlideInterceptorRegistry against this
 * activity.
 */
package com.tencent.news.ui.privacy_setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.privacy.PrivacyIdRes;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.privacy_setting.NewsPermissionPrivacySetting.PrivacySettingItem;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.ClickableSpanMovementMethod;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

@LandingPage(path = "/settings/privacy/permission")
public class PermissionPrivacyDetailActivity extends BaseActivity {
    public PermissionPrivacyDetailActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12024, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12024, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set first, because init calls findViewById for the title bar and the
        // text view.
        setContentView(PrivacyDrawableRes.res11);
        init();
    }

    public final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12024, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Both the item extra and the remote privacy config are required; if either is missing,
        // the screen finishes at once without showing anything.
        PrivacySettingItem privacySettingItem = (PrivacySettingItem) getIntent().getSerializableExtra("PRIVACY_SETTING");
        NewsPermissionPrivacySetting newsPermissionPrivacySetting = RemoteConfigHelper.getInstance().getRemoteConfig().newsPermissionPrivacySetting;
        if (privacySettingItem == null || newsPermissionPrivacySetting == null) {
            finish();
            return;
        }
        ((TitleBarType1) findViewById(ResIds.ra))
                .setTitleText("查看详细" + NewsPermissionPrivacySetting.getTitleForPermission(privacySettingItem));
        // Content comes first, then a blank line, then the privacy paragraph; when the content is
        // empty, the text begins with the two newlines.
        SpannableStringBuilder permissionText = new SpannableStringBuilder(NewsPermissionPrivacySetting.getContentForPermission(privacySettingItem));
        permissionText.append("\n\n");
        permissionText.append(PermissionPrivacyTextHelper.buildPrivacyText(newsPermissionPrivacySetting, this));
        TextView contentTv = (TextView) findViewById(PrivacyIdRes.res56);
        // Set so that taps on the text reach the clickable spans built by buildPrivacyText.
        contentTv.setMovementMethod(new ClickableSpanMovementMethod());
        ViewUtils.setTextOrGone(contentTv, permissionText);
    }

    @Override
    public boolean disableReplace() {
        // Returns whether ImmersiveChecker allows immersive mode for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor lifeCall) {
        SlideInterceptorRegistry.addSlideInterceptor(this, lifeCall);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor lifeCall) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, lifeCall);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12024, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, event);
        }
        // The collector hears of each event twice: before dispatch with false, and after dispatch
        // with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean result = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12024, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
