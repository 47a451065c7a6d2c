package com.tencent.ilive.sharecomponent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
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

/** The live room's share panel: the channels of its mask show; a guest is asked to sign in; copy-link copies the link. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    private final List<String> calls = new ArrayList<>();
    private final ShareParams params = new ShareParams();
    private boolean guest;
    /** The room's share dependencies: records each call; answers the link, the device and the sign-in state. */
    private <T> T fake(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            calls.add(m.getName());
            switch (m.getName()) {
                case "getShareParams": return params;
                case "isGuest": return guest;
                case "getDeviceId": return "D42";
                case "getScreenDensity": return -1f;
                case "getLoginService": case "getToast": case "getLogger": case "getAppInfo": return fake(m.getReturnType());
            }
            Class<?> r = m.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        });
    }

    @Test
    public void maskedChannelsShowAndCopyLinkCopiesTheLinkWithTheDevice() {
        params.content = "https://live.example/r/7";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDependencies deps = fake(ShareDependencies.class);
        ShareFragment dialog = new ShareFragment();
        SharePanel panel = new SharePanel();
        panel.bind(dialog, deps, ShareChannel.WX.getValue() | ShareChannel.LINK.getValue());
        dialog.setListener(panel);
        dialog.setArguments(new Bundle());
        dialog.show(activity.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.wxButton.getVisibility());
        assertEquals(View.VISIBLE, panel.linkButton.getVisibility());
        assertEquals(View.GONE, panel.qqButton.getVisibility());

        // A guest's tap asks for sign-in and keeps the panel open with the channel parked.
        guest = true;
        dialog.getDialog().findViewById(ShareIds.copyLinkButton).performClick();
        assertTrue(calls.contains("notifyNoLogin"));
        assertEquals(ShareChannel.LINK, panel.pendingChannel);
        assertTrue(dialog.isAdded());

        // A signed-in user's copy-link copies the link with the device id and closes the panel.
        guest = false;
        dialog.getDialog().findViewById(ShareIds.copyLinkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://live.example/r/7?device=D42", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share"));
    }
}
