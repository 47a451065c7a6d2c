package com.tencent.news.basic.ability;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.ChannelListener;
import com.tencent.news.basebiz.ChannelTracker;
import com.tencent.news.basic.ability.api.AbilityContext;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.qnrouter.service.ServiceMapGenL3newslist;
import com.tencent.news.qnrouter.service.ServiceMapGenL3oem;
import com.tencent.news.system.observable.SettingObservable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class AbilityFaultsTest {

    private final List<Map<String, Object>> replies = new ArrayList<>();
    private final Function1<Map<String, ?>, Unit> callback = map -> {
        replies.add(new HashMap<>(map));
        return Unit.INSTANCE;
    };

    @Test
    public void allPushCloseAnswersOneWhenPushIsOff() {
        ServiceMapGenL3oem.init();
        SettingObservable.getInstance().getSettingInfo().setIfPush(false);
        new IsAllPushCloseAbility().handle(new JSONObject(), callback, null);
        SettingObservable.getInstance().getSettingInfo().setIfPush(true);
        new IsAllPushCloseAbility().handle(new JSONObject(), callback, null);

        assertEquals("1", replies.get(0).get("response"));
        assertEquals("0", replies.get(1).get("response"));
    }

    @Test
    public void syncChannelSubListAnswersThePage() {
        ServiceMapGenL3newslist.init();
        new SyncChannelSubListProtocol().handle(new JSONObject(), callback, null);

        assertEquals(1, replies.size());
        assertEquals(0, replies.get(0).get("errCode"));
    }

    @Test
    public void cancelInLogoutDialogKeepsTheUserAndReportsFailure() {
        // Stands in a logged-in main account for the account helper.
        PatchRedirectCenter.setRedirector(34431, (methodId, args) -> methodId == 10 ? loggedInUser() : null);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AbilityContext abilityContext = new AbilityContext() {
                @Override public Context getContext() { return activity; }
                @Override public android.view.View getViewById(int id) { return null; }
            };
            new LogoutAbility().handle(new JSONObject(), callback, abilityContext);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            PatchRedirectCenter.setRedirector(34431, null);
        }

        assertEquals(1, replies.size());
        assertEquals(-1, replies.get(0).get("errCode"));
    }

    @Test
    public void addedChannelListenerHearsChangesUntilRemoved() {
        List<String> seen = new ArrayList<>();
        ChannelListener listener = new ChannelListener() {
            @Override public void onChannelChanged(String channelKey) { seen.add(channelKey); }
            @Override public void onChannelActivity(String channelKey) { }
        };
        ChannelTracker.INSTANCE.addListener(listener);
        try {
            ChannelTracker.INSTANCE.updateChannelKey("news_news_top");
        } finally {
            ChannelTracker.INSTANCE.removeListener(listener);
        }
        ChannelTracker.INSTANCE.updateChannelKey("other");

        assertEquals(List.of("news_news_top"), seen);
    }

    private static UserInfo loggedInUser() {
        return new UserInfo() {
            @Override public boolean isAvailable() { return true; }
            @Override public boolean isMainAvailable() { return true; }
            @Override public boolean isMainLogin() { return true; }
            @Override public String getEncodeUinOrOpenid() { return "u"; }
            @Override public String getUserCacheKey() { return "u"; }
            @Override public String getSex() { return ""; }
            @Override public String getShowOutHeadName() { return ""; }
            @Override public String getShowOutHeadUrl() { return ""; }
        };
    }
}
