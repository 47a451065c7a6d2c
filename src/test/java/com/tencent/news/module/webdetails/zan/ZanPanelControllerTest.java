package com.tencent.news.module.webdetails.zan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.google.common.util.concurrent.MoreExecutors;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.interaction.ThumbUpInterceptorImpl;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoChannel;
import com.tencent.news.module.webdetails.detailcontent.view.TuWenZanAnimationContainer;
import com.tencent.news.qnrouter.service.APIMeta;
import com.tencent.news.qnrouter.service.ServiceMap;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.netstatus.NetStatusManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The article page's like panel: a tap likes once, plays the like animation at the tap, and refuses a second like. */
@RunWith(RobolectricTestRunner.class)
public class ZanPanelControllerTest {

    private NetSystem savedNet;
    private NetStatusManager savedStatus;
    private Map<String, APIMeta> savedThumbUp;

    @Before
    public void setUp() {
        // The network check reads the net system the boot sets up; here a fresh one checks in place.
        savedNet = NetSystem.instance;
        savedStatus = NetStatusManager.instance;
        NetSystem.instance = null;
        NetStatusManager.instance = null;
        NetSystem.getInstance(RuntimeEnvironment.getApplication(), type -> MoreExecutors.newDirectExecutorService());
        // Start without a thumb-up interceptor, whatever earlier tests loaded; put it back afterwards.
        Map<String, APIMeta> registered = ServiceMap.get(ThumbUpInterceptor.class.getName());
        savedThumbUp = registered == null ? null : new HashMap<>(registered);
        ServiceMap.unregister(ThumbUpInterceptor.class.getName());
    }

    @After
    public void tearDown() {
        NetStatusManager.instance = savedStatus;
        NetSystem.instance = savedNet;
        ServiceMap.unregister(ThumbUpInterceptor.class.getName());
        if (savedThumbUp != null) {
            savedThumbUp.forEach((name, meta) -> ServiceMap.autoRegister(ThumbUpInterceptor.class, name, meta));
        }
    }

    private static Item shortVideo(String id, int channelOpen) {
        Item item = new Item();
        item.setId(id);
        item.setArticletype("118");
        VideoChannel channel = new VideoChannel();
        channel.openSupport = channelOpen;
        item.setVideo_channel(channel);
        return item;
    }

    @Test
    public void aTapLikesOncePlaysTheAnimationAndASecondTapIsRefused() {
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        ZanPanelController zan = new ZanPanelController(RuntimeEnvironment.getApplication(), page);
        assertEquals(1, page.getChildCount());
        TuWenZanAnimationContainer container = (TuWenZanAnimationContainer) page.getChildAt(0);

        Item item = shortVideo("ZAN_V1", 1);
        assertTrue(zan.canShowZan(item));
        assertTrue(zan.performZan(item, 100f, 200f, "news_news_top"));
        assertEquals(1, container.getChildCount()); // the like animation, played at the tap
        assertEquals("1", item.getLikeInfo());

        assertFalse(zan.canShowZan(item));
        assertFalse(zan.performZan(item, 100f, 200f, "news_news_top"));
        assertEquals(1, container.getChildCount());
        assertEquals("1", item.getLikeInfo());
    }

    @Test
    public void closedItemsAndLoggedOutUsersAreRefusedAndNoParentMeansNoAnimation() {
        ZanPanelController zan = new ZanPanelController(RuntimeEnvironment.getApplication(), null);
        // A video whose channel closes interaction, and no item at all.
        Item closed = shortVideo("ZAN_V2", 0);
        assertFalse(zan.canShowZan(closed));
        assertFalse(zan.performZan(closed, 1f, 1f, "news_news_top"));
        assertNull(closed.getLikeInfo());
        assertFalse(zan.performZan(null, 1f, 1f, "news_news_top"));

        // Without a page to draw on, the like still counts.
        Item open = shortVideo("ZAN_V3", 1);
        assertTrue(zan.performZan(open, 1f, 1f, "news_news_top"));

        // With the app's thumb-up interceptor (registered as its service map does), liking needs a login by
        // default, so a logged-out user is refused and nothing is counted.
        ServiceMap.autoRegister(ThumbUpInterceptor.class, "_default_impl_",
                new APIMeta(ThumbUpInterceptor.class, ThumbUpInterceptorImpl.class, true));
        Item guest = shortVideo("ZAN_V4", 1);
        assertFalse(zan.canShowZan(guest));
        assertFalse(zan.performZan(guest, 1f, 1f, "news_news_top"));
        assertNull(guest.getLikeInfo());
    }
}
