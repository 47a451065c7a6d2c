package com.tencent.news.car.loader;

import static org.junit.Assert.assertEquals;

import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import car.api.CarContentApi;
import car.api.model.CarChannelModel;
import server.NewsServer;
import server.Replacement;

/** The car's day post (a composite post tag), from the app's start, on the replacement of its servers: what its play list holds. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class CarDayPostPlayListFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "d", "articletype": "0", "title": "早报一", "tags": ["62571457"],
                  "summary_radio_list": [{"voice_url": "https://static.example/audio/d.mp3", "voice_timelen": 30}]},
                 {"id": "e", "articletype": "0", "title": "早报二", "tags": ["62571457"]}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theDayPostPlaysOnlyItemsThatHaveSomethingToPlay() throws Exception {
        Replacement.openLauncher();
        // The post tab's column page as it is opened on the day post's tag item (CarLinearLayoutListFragment.onParseIntentData).
        TagInfoItem tag = new TagInfoItem("62571457", "早报");
        CarChannelModel post = new CarChannelModel("tab_post", "tab_post", "tab_post", "早晚报", 404, 0, 0, 0);
        ChannelModelExtras.setDetailItem(post, ItemClassifier.tagInfoToItem(tag));
        ChannelModelExtras.setString119(post, tag.getTagId());
        ChannelModelExtras.setTagInfoItem(post, tag);
        AbsNewItemCache cache = NewsCacheManager.getInstance().createNewsCache(post, "tab_post", 70);
        cache.queryNext(9, 2, false);
        Replacement.await(() -> !cache.getItemsSnapshot().isEmpty());
        // The play list leaves out the item with neither a summary nor a voice (e).
        List<String> ids = new ArrayList<>();
        for (Item item : ((CarContentApi) cache).getItemList()) {
            ids.add(item.getId());
        }
        assertEquals(List.of("d"), ids);
    }
}
