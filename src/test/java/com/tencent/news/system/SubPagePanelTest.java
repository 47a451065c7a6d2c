package com.tencent.news.system;

import static org.junit.Assert.assertTrue;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoVideoActivity;
import com.tencent.news.kkvideo.shortvideov2.subpage.DispatchableRootView;
import com.tencent.news.kkvideo.shortvideov2.view.CareVideoCardView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.tag.biz.related.RelatedTagVideoFragment;
import com.tencent.news.video.relate.RelatedTagVideoEvent;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The vertical video page's sub-page panel, opened by the card's event as the page opens it. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class SubPagePanelTest {

    @Test
    public void theRelatedTagVideosOpenInsideThePanel() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        Item video = new Item();
        video.setId("v0");
        video.setArticletype("4");
        RouterFacade.requestFromString(home, "/video/vertical/detail").putParcelable("com.tencent.news.detail", video).go();
        VerticalVideoVideoActivity page = (VerticalVideoVideoActivity) StartedApp.openStarted(home);
        Item tagged = new Item();
        tagged.setId("v1");
        tagged.setTagInfoItem(new TagInfoItem("tag2", "Tag2"));

        // The card in view hands the event to its sub-page delegate, which opens the page's panel.
        StartedApp.first(page.getWindow().getDecorView(), CareVideoCardView.class)
                .onEvent(new RelatedTagVideoEvent(video, tagged, "news_news_top", false));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RelatedTagVideoFragment related = StartedApp.fragment(page, RelatedTagVideoFragment.class);
        assertTrue(related.isResumed());
        assertTrue(related.requireView().getParent() instanceof DispatchableRootView);
    }
}
