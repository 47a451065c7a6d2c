package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.kkvideo.shortvideo.BaseShortVideoManager;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoVideoActivity;
import com.tencent.news.kkvideo.utils.CollectionRequestHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoChannel;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.tag.biz.related.RelatedTagVideoFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.NewsServer;
import server.Replacement;

/** The collection panel that the vertical video page expands by itself: a tap on the collection's next video plays it in the page. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class CollectionPanelTapTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "v0", "articletype": "4", "title": "第一集", "video_channel": {"video": {"vid": "vid0"}}, "tags": ["album1"]},
                 {"id": "v1", "articletype": "4", "title": "第二集", "video_channel": {"video": {"vid": "vid1"}}, "tags": ["album1"]}]""",
                "tags.json", """
                [{"id": "album1", "name": "合集甲", "scene": "6"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aTapOnTheNextVideoInThePanelPlaysIt() throws Exception {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        // A video of an album, opened the way a list's album card opens it (BaseTofuBlockViewHolder.openVideoAlbum).
        Item video = new Item();
        video.setId("v0");
        video.setArticletype("4");
        VideoChannel channel = new VideoChannel();
        channel.video = new VideoInfo();
        channel.video.vid = "vid0";
        video.setVideo_channel(channel);
        TagInfoItem album = new TagInfoItem("album1", "合集甲");
        album.tag_scene = "6";
        video.setTagInfoItem(album);
        ComponentRequest request = RouterFacade.requestFromString(home, "/video/vertical/detail")
                .putParcelable("com.tencent.news.detail", video);
        CollectionRequestHelper.putCollectionRequestExtras(request, album, false);
        request.go();
        VerticalVideoVideoActivity page = (VerticalVideoVideoActivity) StartedApp.openStarted(home);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // The panel lists the collection's videos from the server; the user taps the second.
        RelatedTagVideoFragment panel = StartedApp.fragment(page, RelatedTagVideoFragment.class);
        Replacement.await(() -> row(panel.getView(), "第二集") != null);
        row(panel.getView(), "第二集").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        BaseShortVideoManager manager = page.getShortVideoManager();
        // The pager's page and the card it shows hold the tapped video.
        assertEquals("v1", manager.getPagerAdapter().getItem(page.getViewPager().getCurrentItem()).getId());
        assertEquals("v1", manager.videoContainer.getData().getId());
        assertTrue(String.valueOf(StartedApp.CRASHES), StartedApp.CRASHES.isEmpty());
    }

    /** The panel list's row that shows the text. */
    private static View row(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (group instanceof RecyclerView && Replacement.texts(child).contains(text)) {
                    return child;
                }
                View found = row(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
