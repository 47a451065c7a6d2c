package com.tencent.news.biz.oppofold.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.airbnb.mvrx.Mavericks;
import com.airbnb.mvrx.MavericksTestOverrides;
import com.airbnb.mvrx.ViewModelStateContainerKt;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fold-screen hover page's view model, as its fragment drives it: refreshHoverData plays
 * nothing without page data or without a play list (the state keeps the page's tag and list and no
 * playing item), and shows or hides the hover view as asked. (The playing path fetches over the
 * network, so it is not run here.)
 */
@RunWith(RobolectricTestRunner.class)
public class MorningPostFoldHoverViewModelTest {

    private static Field syncStores() throws Exception {
        Field f = MavericksTestOverrides.class.getDeclaredField("FORCE_SYNCHRONOUS_STATE_STORES");
        f.setAccessible(true);
        return f;
    }

    private final java.util.List<MorningPostFoldHoverViewModel> made = new java.util.ArrayList<>();

    private MorningPostFoldHoverViewModel newViewModel() {
        MorningPostFoldHoverViewModel vm = new MorningPostFoldHoverViewModel(
                new MorningPostFoldHoverState(null, null, null, null, null));
        made.add(vm);
        return vm;
    }

    /** Leaves no bus subscriptions, play list or synchronous state stores behind. */
    @After
    public void clearPlayer() throws Exception {
        for (MorningPostFoldHoverViewModel vm : made) {
            vm.onCleared();
        }
        syncStores().setBoolean(null, false);
        PlayListManager.getInstance().clearPlayback();
        PlayListManager.getInstance().clearItems();
    }

    private static Item item(String id, String title) {
        Item item = new Item();
        item.setId(id);
        item.setTitle(title);
        return item;
    }

    private static Item playing(MorningPostFoldHoverViewModel vm) {
        return ViewModelStateContainerKt.withState(vm, MorningPostFoldHoverState::getPlayingItem);
    }

    @Test
    public void refreshHoverDataPlaysOnlyWithAPageAndAListAndShowsTheHoverAsAsked() throws Exception {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        syncStores().setBoolean(null, true);
        Mavericks.INSTANCE.initialize(RuntimeEnvironment.getApplication(), null, null);
        // A shown page: its window takes view changes on the main thread only.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View hover = new View(activity);
        hover.setId(ListResourceIds.foldHoverView);
        hover.setVisibility(View.GONE);
        activity.setContentView(hover);

        // No page data yet: a list alone plays nothing, the state stays empty, the hover stays hidden.
        MorningPostFoldHoverViewModel empty = newViewModel();
        empty.refreshHoverData(activity, Arrays.asList(item("a1", "早报一")), null, null, null, false);
        idle();
        assertNull(playing(empty));
        assertNull(PlayListManager.getInstance().findCurrentItem());
        assertEquals(View.GONE, hover.getVisibility());

        // A morning post page (tag scene "5") whose list is empty: still nothing plays; the state
        // keeps the page's tag and empty list, and the hover view shows as asked.
        MorningPostFoldHoverViewModel vm = newViewModel();
        TagInfoItem post = new TagInfoItem("t1");
        post.tag_scene = "5";
        vm.setPageData("news_morning_post", item("p1", "早报"), "news_news_top", post, post);
        vm.setPlayItems(Collections.emptyList());
        vm.refreshHoverData(activity, null, null, null, null, true);
        idle();
        assertNull(PlayListManager.getInstance().findCurrentItem());
        assertNull(playing(vm));
        assertEquals("t1", ViewModelStateContainerKt.withState(vm, s -> s.getCurTagItem().getTagId()));
        assertTrue(ViewModelStateContainerKt.withState(vm, s -> s.getPlayItems().isEmpty()));
        assertEquals(View.VISIBLE, hover.getVisibility());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(TaskBridge.getWorkerHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
