package com.tencent.news.system;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoVideoActivity;
import com.tencent.news.kkvideo.shortvideov2.view.CareVideoCardView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoChannel;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.qnrouter.RouterFacade;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A short video opened by its comment button (page style 2) opens with its comment panel up. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class VerticalVideoCommentPageTest {

    /** Robolectric draws no frame by itself; the panel slides (computeScroll) on the frames drawn here. */
    private static void frames(Activity page) {
        View decor = page.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(bitmap));
        }
    }

    @Test
    public void theCommentButtonOpensTheVideoWithItsComments() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        Item video = new Item();
        video.setId("v0");
        video.setArticletype("4");
        video.setCommentid("c0");
        VideoChannel channel = new VideoChannel();
        channel.video = new VideoInfo();
        channel.video.vid = "vid0";
        video.setVideo_channel(channel);
        // As a list's comment button opens it (CommentButtonOperator): the item and page style 2.
        RouterFacade.requestFromString(home, "/video/vertical/detail").putParcelable("com.tencent.news.detail", video)
                .putInt("page_style", 2).go();
        VerticalVideoVideoActivity page = (VerticalVideoVideoActivity) StartedApp.openStarted(home);
        frames(page);

        CareVideoCardView card = StartedApp.first(page.getWindow().getDecorView(), CareVideoCardView.class);
        assertTrue(card.isCommentListShow());
    }
}
