package com.tencent.news.car.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.audioplay.manager.AudioPlayerManager;
import com.tencent.news.car.controller.CarAudioManager;
import com.tencent.news.car.services.NewsLiteMediaBrowserService;
import com.tencent.news.res.ResIds;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import server.NewsServer;
import server.Replacement;

/** The car edition's main job, from the app's start on the replacement of its servers: an AI-podcast item is listened to. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class CarListenFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "p1", "articletype": "0", "title": "播客一", "channels": ["tab_news_article_bottom_audio"],
                  "summary_radio_list": [{"voice_url": "https://static.example/audio/p1.mp3", "voice_timelen": 95}]},
                 {"id": "p2", "articletype": "0", "title": "播客二", "channels": ["tab_news_article_bottom_audio"],
                  "summary_radio_list": [{"voice_url": "https://static.example/audio/p2.mp3", "voice_timelen": 60}]}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aTappedItemPlaysAndTheCarControlsPauseAndPlayIt() throws Exception {
        // The device's media player plays whatever it is given (the local audio proxy's address changes each run), 95 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(95000, 0));
        Application app = RuntimeEnvironment.getApplication();
        CarHomeActivity home = Replacement.openLauncher();
        Replacement.await(() -> cell(home.getWindow().getDecorView(), "播客一") != null);
        cell(home.getWindow().getDecorView(), "播客一").performClick();
        CarPlayDetailActivity play = Robolectric.buildActivity(CarPlayDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        AudioPlayerManager player = AudioPlayerManager.getInstance();
        TextView button = play.findViewById(ResIds.audio_play_status_btn);
        Replacement.await(() -> player.getState() == 3 && "pause".contentEquals(button.getText()));
        assertEquals("p1", player.getCurrentAudioId());
        assertTrue(Replacement.texts(play.getWindow().getDecorView()).contains("01:35"));

        button.performClick();
        Replacement.await(() -> player.getState() == 4 && "play".contentEquals(button.getText()));

        // The car's play button, a while later (the session takes one action each 700 ms): the system's session
        // service hands a controller's play to the session's callback stub.
        Thread.sleep(800);
        Object stub = ReflectionHelpers.getField(CarAudioManager.INSTANCE.getMediaSession().getMediaSession(), "mCbStub");
        ReflectionHelpers.callInstanceMethod(stub, "onPlay", ClassParameter.from(String.class, "com.android.car.media"),
                ClassParameter.from(int.class, 1000), ClassParameter.from(int.class, 1000));
        Replacement.await(() -> player.getState() == 3 && "pause".contentEquals(button.getText()));

        // The car's media browser lists the playing channel's items.
        NewsLiteMediaBrowserService service = Robolectric.setupService(NewsLiteMediaBrowserService.class);
        ComponentName name = new ComponentName(app, NewsLiteMediaBrowserService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        List<String> listed = new ArrayList<>();
        MediaBrowserCompat[] browser = new MediaBrowserCompat[1];
        browser[0] = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                browser[0].subscribe(browser[0].getRoot(), new MediaBrowserCompat.SubscriptionCallback() {
                    @Override
                    public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                        for (MediaBrowserCompat.MediaItem child : children) {
                            listed.add(child.getMediaId() + " " + child.getDescription().getTitle());
                        }
                    }
                });
            }
        }, null);
        browser[0].connect();
        Replacement.await(() -> !listed.isEmpty());
        assertEquals(List.of("p1 播客一", "p2 播客二"), listed);
    }

    /** The shown list row that holds the text. */
    private static View cell(View view, String text) {
        if (view instanceof RecyclerView && view.isShown()) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                if (Replacement.texts(((RecyclerView) view).getChildAt(i)).contains(text)) {
                    return ((RecyclerView) view).getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
