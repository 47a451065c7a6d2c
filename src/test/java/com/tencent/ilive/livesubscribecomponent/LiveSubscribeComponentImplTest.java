package com.tencent.ilive.livesubscribecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.news.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live room's subscribe panel (the component LiveSubscribeModule binds to its stub): shown with the start time
 * for an ended or picture-text room, kept away otherwise; the reserve button only for an ended room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSubscribeComponentImplTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static NewsRoomInfoData room(int state, int liveType, long start) {
        return new Gson().fromJson("{\"base_info\":{\"cmsid\":\"LIVE1\",\"live_type\":" + liveType + "},"
                + "\"room_info\":{\"room_state\":" + state + ",\"start_time\":" + start + "}}", NewsRoomInfoData.class);
    }

    private FrameLayout page;

    private LiveSubscribeComponentImpl panelInPage() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        page = new FrameLayout(host);
        ViewStub stub = new ViewStub(host);
        page.addView(stub);
        host.setContentView(page);
        LiveSubscribeComponentImpl panel = new LiveSubscribeComponentImpl();
        panel.onCreate(stub);
        return panel;
    }

    @Test
    public void endedRoomShowsItsStartTimeAndOtherRoomsNoPanel() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        LiveSubscribeComponentImpl panel = panelInPage();
        panel.setNewsRoomInfo(room(2, 1, 1765958400L)); // a video room that is live: no panel
        assertNull(page.findViewById(SubscribeViewIds.subscribeRootView));

        panel.setNewsRoomInfo(room(7, 1, 1765958400L)); // ended
        TextView date = page.findViewById(SubscribeViewIds.subscribeRootView);
        assertEquals("12月17日 16:00", date.getText().toString());
        assertEquals(View.VISIBLE, findContent(date).getVisibility());
        assertEquals(View.GONE, page.findViewById(SubscribeViewIds.subscribeTitleView).getVisibility());
    }

    @Test
    public void pictureTextRoomShowsThePanelWithoutReserveAndUnknownTime() {
        LiveSubscribeComponentImpl panel = panelInPage();
        panel.setNewsRoomInfo(room(2, 3, 0L));
        TextView date = page.findViewById(SubscribeViewIds.subscribeRootView);
        assertEquals("未知", date.getText().toString());
        // Only an ended room offers the reserve button, whatever the subscribe status says.
        panel.setCommentEnabled(true);
        assertEquals(View.GONE, page.findViewById(SubscribeViewIds.subscribeTitleView).getVisibility());

        // The room moves out of both kinds: the panel is hidden again.
        assertEquals(View.VISIBLE, findContent(date).getVisibility());
        panel.setNewsRoomInfo(room(2, 1, 0L));
        assertEquals(View.GONE, findContent(date).getVisibility());
    }

    @Test
    public void shareIconsPassTheirChannelToTheModule() {
        LiveSubscribeComponentImpl panel = panelInPage();
        List<Integer> channels = new ArrayList<>();
        panel.setVisibleCountCallback(channel -> { channels.add(channel); return Unit.INSTANCE; });
        panel.setNewsRoomInfo(room(7, 1, 1765958400L));
        page.findViewById(SubscribeViewIds.subscribeIconView).performClick();   // friends
        page.findViewById(SubscribeViewIds.subscribeCountView).performClick();  // QQ
        page.findViewById(SubscribeViewIds.subscribeTipView).performClick();    // moments
        page.findViewById(SubscribeViewIds.subscribeButtonView).performClick(); // copy link
        assertEquals("[3, 5, 4, 11]", channels.toString());
    }

    /** The inflated panel: the stub's replacement in the page. */
    private View findContent(View inside) {
        View v = inside;
        while (v.getParent() != page) {
            v = (View) v.getParent();
        }
        return v;
    }
}
