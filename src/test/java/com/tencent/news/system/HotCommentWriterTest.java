package com.tencent.news.system;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.news.basebiz.R;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.dialog.CommentEnvTipDialog;
import com.tencent.news.ui.read24hours.hotcommentranking.HotCommentRankingWritingCommentView;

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

/** A tap on the writing box of the 24-hour hot-comment ranking opens the video with its comment writer. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class HotCommentWriterTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "v1", "articletype": "4", "picShowType": 84, "title": "热评视频", "commentid": "c1", "channels": ["news_news_top"],
                  "video_channel": {"video": {"vid": "vid1"}}}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theWritingBoxOpensTheWriter() throws Exception {
        CarHomeActivity home = Replacement.openLauncher();
        RouterFacade.requestFromString(home, "/newslist/24hours/list").go();
        Activity list = StartedApp.openStarted(home);
        View listView = list.getWindow().getDecorView();
        Replacement.await(() -> StartedApp.first(listView, HotCommentRankingWritingCommentView.class) != null);
        StartedApp.first(listView, HotCommentRankingWritingCommentView.class).tvBtnInput.performClick();

        Activity video = StartedApp.openStarted(list);
        // Robolectric draws no frame by itself; the comment panel slides in on the frames drawn here.
        View decor = video.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(bitmap));
        }
        // The writer comes after the comment-atmosphere tip, on its button.
        CommentEnvTipDialog tip = StartedApp.fragment((FragmentActivity) video, CommentEnvTipDialog.class);
        assertNotNull(tip);
        tip.getView().findViewById(R.id.common_pop_positive).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment writer = (DialogFragment) video.getFragmentManager().findFragmentByTag("publish_dialog");
        assertTrue(writer.getDialog().isShowing());
    }
}
