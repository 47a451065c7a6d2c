package com.tencent.news.login.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.news.qnrouter.service.ServiceMapGenL5login;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeBootstrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Before a sign-in the user is asked to agree: a dialog whose notice links the two agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginPrivacyDialogCtrlTest {

    @Test
    public void signInWaitsForTheAgreementDialogWithBothLinks() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        AppEnv previousEnv = AppEnv.instance;
        AppEnv.init(new AppEnv.Builder(RuntimeEnvironment.getApplication()));
        try {
            agreementDialogLinksBoth();
        } finally {
            AppEnv.instance = previousEnv;
        }
    }

    private void agreementDialogLinksBoth() {
        ServiceMapGenL5login.init();
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        assertTrue(new LoginPrivacyDialogCtrl().canLogin(activity));
        shadowOf(Looper.getMainLooper()).idle();

        TextView notice = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && notice == null) {
                notice = find(f.getView());
            }
        }
        assertNotNull(notice);
        Spanned text = (Spanned) notice.getText();
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }

    private static TextView find(View v) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains("软件许可协议")) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
