package com.tencent.news.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.news.kkvideo.playlist.PlaylistListener;
import com.tencent.news.model.pojo.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import org.junit.After;
import org.junit.Before;

/** The video detail page's play list: it walks its items in turn, skips an advert, and ends. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistControllerTest {

    private final List<String> events = new ArrayList<>();
    private boolean autoPlay = true;
    private final PlaylistController controller = new PlaylistController(null, "news_video_top", () -> autoPlay);

    private AppEnv previousEnv;

    // The player's log (on the path of every selection) needs the app environment the boot sets up.
    @Before
    public void setUp() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        previousEnv = AppEnv.instance;
        AppEnv.init(new AppEnv.Builder(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        AppEnv.instance = previousEnv;
    }

    private static Item item(String id, boolean advert) {
        Item item = advert ? new Item() { @Override public boolean isAdvert() { return true; } } : new Item();
        item.setId(id);
        return item;
    }

    private void listen() {
        controller.addListener(new PlaylistListener<Item>() {
            @Override public void onItemChanged(int index, Item item, boolean announce) { events.add(index + ":" + item.getId()); }
            @Override public void onFinished() { events.add("end"); }
        });
    }

    @Test
    public void playNextWalksTheListSkipsTheAdvertAndFinishesPastTheEnd() {
        Item a = item("a", false), ad = item("ad", true), c = item("c", false);
        controller.setItems(Arrays.asList(a, ad, c));
        listen();

        assertTrue(controller.playNext(true));
        assertTrue(a.getPlayStatus().isPlaying());
        assertSame(a, controller.getFirstItem());
        // The advert at index 1 is passed over: the next one selected is index 2.
        assertTrue(controller.playNext(true));
        assertFalse(a.getPlayStatus().isPlaying());
        assertFalse(ad.getPlayStatus().isPlaying());
        assertTrue(c.getPlayStatus().isPlaying());
        // Past the last item the list is finished and the position goes back before the first.
        assertFalse(controller.playNext(true));
        assertEquals(Arrays.asList("0:a", "2:c", "end"), events);
        assertFalse(c.getPlayStatus().isPlaying());
        assertSame(a, controller.getCurrentItem());
    }

    @Test
    public void autoPlayOffStopsAdvancingAndCompletionOnlyFinishes() {
        Item a = item("a", false), b = item("b", false);
        controller.setItemsAndSelect(Arrays.asList(a, b), b);
        listen();
        // Selecting what is already selected changes nothing.
        assertTrue(controller.playIndex(1, false));
        assertTrue(events.isEmpty());

        autoPlay = false;
        controller.setItems(Arrays.asList(a, b));
        assertFalse(controller.playNext(true));
        controller.onVideoComplete(true);
        assertEquals(Arrays.asList("end"), events);

        // resetAndPlay selects the item even with auto play off.
        controller.resetAndPlay(b);
        assertEquals(Arrays.asList("end", "1:b"), events);
        assertTrue(b.getPlayStatus().isPlaying());
    }
}
