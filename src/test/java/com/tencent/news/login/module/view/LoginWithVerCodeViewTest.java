package com.tencent.news.login.module.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.login.module.LoginViewResIds;
import com.tencent.news.utils.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-in by verification code: the six-digit box, the login button it unlocks, resend and "change number". */
@RunWith(RobolectricTestRunner.class)
public class LoginWithVerCodeViewTest {

    private Activity activity;
    private LoginWithVerCodeView view;

    @Before
    public void setUp() throws Exception {
        // The build ships no assets, so the icon font (read once from assets) is given the default face.
        java.lang.reflect.Field font = IconFontView.class.getDeclaredField("defaultTypeface");
        font.setAccessible(true);
        font.set(null, Typeface.DEFAULT);
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new LoginWithVerCodeView(activity);
        activity.setContentView(view);
    }

    private TextView text(int id) {
        return view.findViewById(id);
    }

    @Test
    public void onlyASixDigitCodeUnlocksLoginAndEditingClearsTheWrongCodeTip() {
        VerCodeEditText box = view.getVerCodeView();
        box.setText("12345");
        assertFalse(view.getLoginBtn().isEnabled());
        // The box keeps six digits at most; the sixth unlocks the button.
        box.setText("1234567");
        assertEquals("123456", box.getText().toString());
        assertTrue(view.getLoginBtn().isEnabled());

        view.showWrongTips();
        assertEquals(View.VISIBLE, text(LoginViewResIds.errorText).getVisibility());
        box.setText("12");
        assertEquals(View.GONE, text(LoginViewResIds.errorText).getVisibility());
        assertFalse(view.getLoginBtn().isEnabled());

        // A tap with a short code is refused: no login starts (the button keeps its text, no progress).
        view.getLoginBtn().performClick();
        assertEquals(View.GONE, view.findViewById(LoginViewResIds.progressBar).getVisibility());
        assertEquals("登录", text(LoginViewResIds.loginText).getText().toString());
    }

    @Test
    public void resendWaitsForTheCountdownUnlessTheNumberIsChanged() {
        view.setPhoneNum("13800000000");
        assertEquals("已发送至 13800000000", text(LoginViewResIds.phoneDesc).getText().toString());
        // The code was just sent: resend is refused while the countdown runs.
        text(LoginViewResIds.repeatFetch).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Changing the number stops the countdown, clears the code and tells the page.
        List<String> back = new ArrayList<>();
        view.setSendBack((modify, complete) -> { back.add(modify + "/" + complete); return null; });
        view.getVerCodeView().setText("123456");
        view.getModifyBtn().performClick();
        assertEquals(Arrays.asList("true/false"), back);
        assertEquals("", view.getVerCodeView().getText().toString());
    }
}
