package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoVideoActivity;
import com.tencent.news.kkvideo.utils.CollectionRequestHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoChannel;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.tag.biz.related.RelatedTagVideoFragment;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The vertical video page opened on a video of a collection, as a list's album card opens it. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class VerticalVideoCollectionTest {

    @Test
    public void theCollectionPanelExpandsAsThePageOpens() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        // A video of an album, opened the way a list's album card opens it (BaseTofuBlockViewHolder.openVideoAlbum).
        Item video = new Item();
        video.setId("v0");
        video.setArticletype("4");
        VideoChannel channel = new VideoChannel();
        channel.video = new VideoInfo();
        channel.video.vid = "vid0";
        video.setVideo_channel(channel);
        TagInfoItem album = new TagInfoItem("album1", "Album");
        album.tag_scene = "6";
        video.setTagInfoItem(album);
        ComponentRequest request = RouterFacade.requestFromString(home, "/video/vertical/detail")
                .putParcelable("com.tencent.news.detail", video);
        CollectionRequestHelper.putCollectionRequestExtras(request, album, false);
        request.go();

        VerticalVideoVideoActivity page = (VerticalVideoVideoActivity) StartedApp.openStarted(home);
        // The page expands the collection's panel by itself, a moment after its first card shows.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertFalse(page.isFinishing());
        RelatedTagVideoFragment collection = StartedApp.fragment(page, RelatedTagVideoFragment.class);
        assertTrue(collection != null && collection.isResumed());
        assertTrue(String.valueOf(StartedApp.CRASHES), StartedApp.CRASHES.isEmpty());
    }
}
