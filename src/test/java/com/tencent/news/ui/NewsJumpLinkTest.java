package com.tencent.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.system.TNApplication;
import com.tencent.news.ui.view.PrivacyDialogNewVersion;
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchSettingActivity;
import com.tencent.news.system.FromAppStart;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/**
 * The deep-link entry as the system hands it a link: the manifest routes the app's links to NewsJumpActivity,
 * which on the car edition opens the car home (keeping a home-tab link until the privacy dialog is agreed to),
 * and, once agreed, routes a home-tab link to its page.
 */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class NewsJumpLinkTest {

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private static String resolve(Application app, Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0);
        return info == null ? null : info.activityInfo.name;
    }

    /** Opens the link as the system does and returns the page that the entry started (or null). */
    private static Intent open(Application app, Intent link) {
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Activity entry = Robolectric.buildActivity(NewsJumpActivity.class, link).create().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(entry).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aLinkOpensItsPageFromTheDeepLinkEntry() {
        Application app = RuntimeEnvironment.getApplication();
        // The schemes and hosts that the redirect code parses, and shared text, reach the entry.
        String entry = NewsJumpActivity.class.getName();
        assertEquals(entry, resolve(app, view("qqnews://article_9527?nm=20240101A01&chlid=news_news_top")));
        assertEquals(entry, resolve(app, view("qqnews://article_9500?tab=home")));
        assertEquals(entry, resolve(app, view("https://view.newsapp.example/a/20240101A01")));
        assertEquals(entry, resolve(app, new Intent(Intent.ACTION_SEND).setType("text/plain")));

        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // The app's crash recovery would re-enter the main loop (or end the process) on a crash that a
        // task posted by another part throws; here such a crash is only logged.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("crash on " + t.getName() + ": " + e));
        CarHomeActivity home = Robolectric.buildActivity(CarHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // Before the privacy dialog is agreed to, a home-tab link is kept and the car home opens to resume it.
        Intent page = open(app, view("qqnews://article_9527?nm=NewsJump_90043&chlid=tab_724"));
        assertEquals(CarHomeActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("key_resume_pending_intent_after_privacy_confirm", false));

        View agree = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialogNewVersion) agree = ((PrivacyDialogNewVersion) f).agreeButton;
        }
        assertNotNull(agree);
        agree.performClick();
        ShadowLooper.idleMainLooper();

        // Any other link opens the car home.
        page = open(app, view("qqnews://article_9527?nm=20240101A01&chlid=news_news_top"));
        assertEquals(CarHomeActivity.class.getName(), page.getComponent().getClassName());
        assertFalse(page.getBooleanExtra("key_resume_pending_intent_after_privacy_confirm", true));

        // Once agreed, a home-tab link goes through the router to its page (article type 90043: the push settings).
        page = open(app, view("qqnews://article_9527?nm=NewsJump_90043&chlid=tab_724"));
        assertEquals(PushSwitchSettingActivity.class.getName(), page.getComponent().getClassName());
    }
}
