package com.tencent.news.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video detail page's "next video" tip: shown in the last five seconds only, and a tap on it plays the next one. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistNextVideoTipTest {

    private AppEnv previousEnv;
    private final List<String> tip = new ArrayList<>();
    private View.OnClickListener tap;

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

    private NextVideoTipView tipView() {
        return (NextVideoTipView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {NextVideoTipView.class}, (p, m, args) -> {
            switch (m.getName()) {
                case "showTips": tip.add("show " + ((Item) args[0]).getId()); break;
                case "hideTips": tip.add("hide"); break;
                case "setClickListener": tap = (View.OnClickListener) args[0]; break;
                default: break;
            }
            return null;
        });
    }

    @Test
    public void tipShowsTheNextVideoInTheLastFiveSecondsAndTappingItPlaysIt() {
        boolean[] autoPlay = {true};
        PlaylistController controller = new PlaylistController(null, "news_video_top", () -> autoPlay[0]);
        Item a = new Item(), b = new Item();
        a.setId("a");
        b.setId("b");
        controller.setItems(Arrays.asList(a, b));
        controller.setTipsView(tipView());
        controller.playNext(true);

        controller.onProgress(57_300, 60_000, 0);   // 2 s left: the tip names the next video
        controller.onProgress(50_000, 60_000, 0);   // 10 s left
        controller.onProgress(0, 0, 0);             // no duration yet
        assertEquals(Arrays.asList("show b", "hide", "hide"), tip);

        tap.onClick(new View(RuntimeEnvironment.getApplication()));
        assertEquals(Arrays.asList("show b", "hide", "hide", "hide"), tip);
        assertTrue(b.getPlayStatus().isPlaying());

        // With auto play off the tip stays as it is.
        autoPlay[0] = false;
        controller.onProgress(57_300, 60_000, 0);
        assertEquals(4, tip.size());
    }
}
