package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache;
import com.tencent.news.kkvideo.shortvideo.LocalShortVideoList;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoVideoActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.video.relate.core.RelateRecommendContainer;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The vertical video card's related-tag bar: bound through the page host's relate manager, a tap opens the tag's videos. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class RelatedTagBarTest {

    @Test
    public void theTagBarOfAVideoWithRelatedTagsOpensTheTagsVideos() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        RelateTagInfo tag = new RelateTagInfo();
        tag.basic = new TagInfoItem("tag2", "Tag2");
        Item video = new Item();
        video.setId("v0");
        video.setArticletype("4");
        video.setRelateTagInfoList(Collections.singletonList(tag));
        // A list opens the video with a one-item holder of its own, as ListItemHelper2 does.
        LocalShortVideoList list = new LocalShortVideoList();
        list.addItem(video);
        ItemHolderCache.getInstance().putHolder(video, list);
        RouterFacade.requestFromString(home, "/video/vertical/detail").putParcelable("com.tencent.news.detail", video).go();
        VerticalVideoVideoActivity page = (VerticalVideoVideoActivity) StartedApp.openStarted(home);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RelateRecommendContainer bar = page.getWindow().getDecorView().findViewById(com.tencent.news.R.id.relate_recommend_bottom_view);
        assertTrue(bar.isShowRelateRecommendView() && bar.isShown());
        ((ViewGroup) bar).getChildAt(0).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VerticalVideoVideoActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getExtras().get("collection_item"));
    }
}
