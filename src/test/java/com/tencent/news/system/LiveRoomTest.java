package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ilive.audiencepages.room.AudienceRoomActivity;
import com.tencent.ilive.audiencepages.room.AudienceRoomFragment;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A live item (article type 102) opens the audience room once the player's library load has ended (here it fails: README). */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class LiveRoomTest {

    @Test
    public void aLiveItemOpensTheAudienceRoom() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        Item live = new Item();
        live.setId("live0");
        live.setArticletype("102");
        RouterFacade.requestForItem(home, live).go();
        Activity redirect = StartedApp.openStarted(home);

        Intent room = shadowOf(redirect).getNextStartedActivity();
        assertEquals(AudienceRoomActivity.class.getName(), room == null ? null : room.getComponent().getClassName());
        AudienceRoomActivity page = Robolectric.buildActivity(AudienceRoomActivity.class, room).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());
        assertNotNull(StartedApp.fragment(page, AudienceRoomFragment.class));
    }
}
