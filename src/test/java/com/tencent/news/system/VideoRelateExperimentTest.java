package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.config.ExpConfigHelper;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoVideoActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.shareprefrence.PrefsHelper;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The vertical video page with the related-video experiment on: it asks for its related videos (and their ad loader) as it opens. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class VideoRelateExperimentTest {

    @Test
    public void aVideoOfAChannelOpensWithTheExperimentOn() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        PrefsHelper.saveExpConfig("{\"ret\": 0, \"expdata\": {\"news_video_relate_bar\": \"1\"}}");
        ExpConfigHelper.getInstance().clear();
        try {
            Item video = new Item();
            video.setId("v0");
            video.setArticletype("4");
            RouterFacade.requestFromString(home, "/video/vertical/detail").putParcelable("com.tencent.news.detail", video)
                    .putString("com.tencent_news_detail_chlid", "news_video_top").go();
            VerticalVideoVideoActivity page = (VerticalVideoVideoActivity) StartedApp.openStarted(home);
            assertFalse(page.isFinishing());
            assertTrue(page.getWindow().getDecorView().isShown());
        } finally {
            PrefsHelper.saveExpConfig("");
            ExpConfigHelper.getInstance().clear();
        }
    }
}
