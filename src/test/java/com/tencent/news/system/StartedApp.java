package com.tencent.news.system;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.ui.view.PrivacyDialogNewVersion;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The way a user starts the app in the page tests: the launcher opens and the first-run privacy dialog is agreed to. */
final class StartedApp {

    /** Crashes of any thread since the start; the app's own crash recovery would re-enter the main loop and block a host run. */
    static final List<Throwable> CRASHES = new ArrayList<>();

    private StartedApp() {
    }

    static CarHomeActivity homeAfterAgree() {
        // The device log at start reads this process's /proc entry, and the host's default pid is 0.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> CRASHES.add(e));
        CarHomeActivity home = Robolectric.buildActivity(CarHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        fragment(home, PrivacyDialogNewVersion.class).agreeButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return home;
    }

    /** Opens the page that the last route from {@code from} started. */
    @SuppressWarnings("unchecked")
    static Activity openStarted(Activity from) {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            Activity page = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            ShadowLooper.idleMainLooper();
            return page;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
