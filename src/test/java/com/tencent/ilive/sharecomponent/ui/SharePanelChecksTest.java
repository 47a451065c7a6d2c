package com.tencent.ilive.sharecomponent.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.tencent.falco.base.libapi.login.ButtonBinder;
import com.tencent.ilive.sharecomponent_interface.ShareDependencies;
import com.tencent.ilive.sharecomponent_interface.model.ShareChannel;
import com.tencent.ilive.sharecomponent_interface.model.ShareParams;
import com.tencent.ilive.uicomponent.sharecomponent.ShareIds;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share panel's checks before a share: the network, the target app, and a guest's share resumed after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelChecksTest {
    private final List<String> calls = new ArrayList<>();
    private final ShareParams params = new ShareParams();
    private boolean guest, qqInstalled;
    private ButtonBinder loginObserver;

    // The room's share dependencies: record each call and toast; answer the link, QQ and the sign-in state.
    private <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            calls.add(m.getName().equals("showToast") ? "toast:" + args[0] : m.getName());
            switch (m.getName()) {
                case "getShareParams": return params;
                case "isGuest": return guest;
                case "isQqInstalled": return qqInstalled;
                case "addLoginObserver": loginObserver = (ButtonBinder) args[0]; return null;
                case "getLoginService": case "getToast": case "getLogger": case "getAppInfo": case "getQqApi": return fake(m.getReturnType());
            }
            Class<?> r = m.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        }));
    }

    @Test
    public void offlineOrMissingAppStopsTheShareAndSignInResumesAGuestsShare() {
        params.content = "https://live.example/r/7";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareFragment dialog = new ShareFragment();
        SharePanel panel = new SharePanel();
        panel.bind(dialog, fake(ShareDependencies.class), 0x3f);
        dialog.setListener(panel);
        dialog.setArguments(new Bundle());
        dialog.show(activity.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        // Offline: refused with a toast. QQ missing: refused with a toast. Neither reaches the QQ SDK.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(panel.shareTo(ShareChannel.QQ));
        assertTrue(calls.contains("toast:网络异常, 请重试"));
        shadowOf(cm).setActiveNetworkInfo(online);
        assertFalse(panel.shareTo(ShareChannel.QQ));
        assertTrue(calls.contains("toast:你未安装QQ或QQ版本过低"));
        // A guest's tap on QQ waits for sign-in; the sign-in shares to QQ and closes the panel.
        guest = qqInstalled = true;
        dialog.getDialog().findViewById(ShareIds.qqButton).performClick();
        assertFalse(calls.contains("shareToQq"));
        loginObserver.onLoginSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("shareToQq"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("share") == null);
    }
}
