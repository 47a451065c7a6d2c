package com.tencent.news.biz.tag724.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.os.Looper;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.tag.cache.TagFeedListCache;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 7x24 list's polling: while shown it asks the cache for newer items once a period; hidden, it stops. */
@RunWith(RobolectricTestRunner.class)
public class Tag724PollingLogicTest {

    private final List<String> queries = new ArrayList<>();
    /** The polling logic as the 7x24 detail page builds it, on a cache that records its queries. */
    private Tag724PollingLogic polling(IChannelModel channel) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFeedListCache cache = new TagFeedListCache(channel, "", "tag_724_polling_" + channel.getChannelKey()) {
            @Override public boolean queryNext(int curQueryType, int queryType, boolean immediately) {
                return queries.add(curQueryType + "/" + queryType + "/" + immediately);
            }
        };
        return new Tag724PollingLogic(channel, 44, new PullRefreshRecyclerView(activity), cache);
    }
    private static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test
    public void pollsOncePerPeriodWhileShownStopsWhenHiddenAndABottomChannelStartsSooner() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        AppEnv previousEnv = AppEnv.instance;
        AppEnv.init(new AppEnv.Builder(RuntimeEnvironment.getApplication()));
        try {
            int period = Tag724Config.getIntervalMs(); // the remote period (60 s by default)
            Tag724PollingLogic logic = polling(new ChannelInfo("news_news_tag724"));
            logic.onShow();
            idle(period - 100);
            assertEquals(0, queries.size());
            idle(200);
            assertEquals(List.of("9/2/false"), queries);
            idle(period);
            assertEquals(2, queries.size());
            logic.onHide();
            idle(3L * period);
            assertEquals(2, queries.size());

            // Its bottom channel first polls after the (shorter) timeout, then once a period.
            queries.clear();
            ChannelInfo bottom = new ChannelInfo("news_news_tagbottom");
            TagInfoItem tag = new TagInfoItem("T724");
            tag.tag_scene = "1"; // a 7x24 tag
            ChannelModelExtras.setTagInfoItem(bottom, tag);
            Tag724PollingLogic bottomLogic = polling(bottom);
            bottomLogic.onShow();
            idle(Tag724Config.getTimeoutMs() + 100);
            assertEquals(1, queries.size());
            idle(period - 200);
            assertEquals(1, queries.size());
            idle(200);
            assertEquals(2, queries.size());
            bottomLogic.onHide();
        } finally {
            AppEnv.instance = previousEnv;
        }
    }
}
