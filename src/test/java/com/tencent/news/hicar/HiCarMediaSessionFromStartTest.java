package com.tencent.news.hicar;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.service.media.MediaBrowserService;

import com.tencent.news.hicar.api.HiCarMediaStatus;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import server.NewsServer;
import server.Replacement;

/** HiCar's media service, from the app's start: the car's head unit pauses the audio and plays it again. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class,
        shadows = {HiCarMediaSessionFromStartTest.PlatformBitmapFactory.class, HiCarMediaSessionFromStartTest.SessionService.class})
public class HiCarMediaSessionFromStartTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void afterTheHeadUnitPlaysAgainTheAppNoLongerReportsItPaused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Replacement.openLauncher();

        // The head unit binds the media browser service (as the manifest declares it) and connects to its session.
        HiCarMediaService service = Robolectric.setupService(HiCarMediaService.class);
        ComponentName name = new ComponentName(app, HiCarMediaService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        MediaBrowser browser = new MediaBrowser(app, name, new MediaBrowser.ConnectionCallback(), null);
        browser.connect();
        Replacement.await(browser::isConnected);

        // Its pause button, then its play button: the system's session service hands each to the session's callback stub.
        Object stub = ReflectionHelpers.getField(service.mediaSession, "mCbStub");
        for (String button : new String[] {"onPause", "onPlay"}) {
            ReflectionHelpers.callInstanceMethod(stub, button, ClassParameter.from(String.class, "car.headunit"),
                    ClassParameter.from(int.class, 1000), ClassParameter.from(int.class, 1000));
            ShadowLooper.idleMainLooper();
        }

        // The app's own status of the car's media (which lets the notification bar resume audio) is no longer paused.
        assertFalse("paused after the head unit played again", Services.get(HiCarMediaStatus.class).isPausing());
    }

    /** As on the device, decoding a resource that is no image file (the service's default icon is a colour) gives no bitmap. */
    @Implements(BitmapFactory.class)
    public static class PlatformBitmapFactory extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
            try {
                return ShadowBitmapFactory.decodeResource(res, id, options);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
    }

    /** As the system's session service does, a session's controller reads the playback state that the session sets. */
    @Implements(MediaSession.class)
    public static class SessionService extends ShadowMediaSession {
        @RealObject
        private MediaSession session;

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            reflector(SessionReflector.class, session).setPlaybackState(state);
            shadowOf(session.getController()).setPlaybackState(state);
        }
    }

    @ForType(MediaSession.class)
    interface SessionReflector {
        @Direct
        void setPlaybackState(PlaybackState state);
    }
}
