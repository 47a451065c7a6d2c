package com.tencent.news.ui.read24hours;

import static org.junit.Assert.assertEquals;

import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.hot.model.Read24HoursResponse;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.CommandResultBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 24-hour read page's list: its answer is parsed into the news list, and a pull-down refresh gets the "skipped what you read" tip at the configured place. */
@RunWith(RobolectricTestRunner.class)
public class Read24HoursChannelTest {

    private AppEnv previousEnv;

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

    private static List<String> ids(List<Item> items) {
        List<String> ids = new ArrayList<>();
        for (Item item : items) ids.add(item.getId().startsWith("HOTSPOTJUMPTIP_") ? "tip" : item.getId());
        return ids;
    }

    @Test
    public void refreshAnswerGetsTheSkipTipAtTheChannelsPosition() {
        String json = "{\"ret\":0,\"newslist\":[{\"id\":\"a\",\"title\":\"A\"},{\"id\":\"b\",\"title\":\"B\"},{\"id\":\"c\",\"title\":\"C\"}]}";
        ChannelInfo channel = new ChannelInfo();
        channel.setExtraData(160, true);   // the skip tip is on
        channel.setExtraData(157, 2);      // ... at position 2
        Read24HoursChannel list = new Read24HoursChannel(channel, "news_hotspot", "");

        Read24HoursResponse answer = Read24HoursChannel.parseJsonResponse(1, "news_hotspot", json);
        CommandResultBuilder<Object> result = new CommandResultBuilder<>();
        result.data = answer;
        // A load-more answer (query state other than 2) gets no tip.
        list.queryState = 1;
        list.insertHotspotTip(new CommandResult<>(result));
        assertEquals(List.of("a", "b", "c"), ids(answer.getNewsList()));

        list.queryState = 2;
        list.insertHotspotTip(new CommandResult<>(result));
        assertEquals(List.of("a", "b", "tip", "c"), ids(answer.getNewsList()));
        Item tip = answer.getNewsList().get(2);
        assertEquals(Read24HoursChannel.ignoredReadTipText, tip.getTitle());
        assertEquals(2100, tip.getPicShowType());   // shown as the tip row

        // A list no longer than the position gets no tip.
        Read24HoursResponse shortAnswer = Read24HoursChannel.parseJsonResponse(1, "news_hotspot",
                "{\"newslist\":[{\"id\":\"a\"},{\"id\":\"b\"}]}");
        result.data = shortAnswer;
        list.insertHotspotTip(new CommandResult<>(result));
        assertEquals(List.of("a", "b"), ids(shortAnswer.getNewsList()));
    }
}
