package com.tencent.news.login.module.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.login.module.LoginViewResIds;
import com.tencent.news.oauth.phone.model.VerifyCodeResult;
import com.tencent.news.utils.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Checking the code sent to the bound phone (before the number is changed): "确定" only for a full code, a refused code shows the error. */
@RunWith(RobolectricTestRunner.class)
public class InputVerifyCodeViewTest {

    private Activity activity;
    private InputVerifyCodeView view;

    @Before
    public void setUp() throws Exception {
        // The build ships no assets, so the icon font (read once from assets) is given the default face.
        java.lang.reflect.Field font = IconFontView.class.getDeclaredField("defaultTypeface");
        font.setAccessible(true);
        font.set(null, Typeface.DEFAULT);
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new InputVerifyCodeView(activity);
        activity.setContentView(view);
    }

    private View find(int id) {
        return view.findViewById(id);
    }

    @Test
    public void confirmWaitsForTheFullCodeAndARefusedCodeShowsTheErrorAndStaysOnThePage() {
        // No "change number" here, and the confirm button waits for the code.
        assertEquals(View.GONE, view.getModifyBtn().getVisibility());
        assertEquals("确定", ((TextView) find(LoginViewResIds.loginText)).getText().toString());
        assertFalse(view.getLoginBtn().isEnabled());
        view.getVerCodeView().setText("654321");
        assertTrue(view.getLoginBtn().isEnabled());

        // The server's answer: a missing result, a non-zero ret, or ret 0 without a token are all refusals.
        VerifyCodeResult wrong = new VerifyCodeResult();
        wrong.setRet("1001");
        VerifyCodeResult noToken = new VerifyCodeResult();
        noToken.setRet("0");
        noToken.setData(new VerifyCodeResult.Data());
        for (VerifyCodeResult result : new VerifyCodeResult[] {null, wrong, noToken}) {
            view.getVerCodeView().setText("654321");
            assertFalse(view.handleVerifyResult(result));
            assertEquals(View.VISIBLE, find(LoginViewResIds.errorText).getVisibility());
            assertEquals(View.GONE, find(LoginViewResIds.progressBar).getVisibility());
            assertEquals("确定", ((TextView) find(LoginViewResIds.loginText)).getText().toString());
            assertFalse(view.getLoginBtn().isEnabled());
            assertFalse(activity.isFinishing());
        }
    }
}
