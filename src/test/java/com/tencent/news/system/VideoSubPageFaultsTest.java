package com.tencent.news.system;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.news.aigc.AigcChatFragment;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoVideoActivity;
import com.tencent.news.kkvideo.shortvideov2.subpage.AigcChatEvent;
import com.tencent.news.kkvideo.shortvideov2.view.CareVideoCardView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The vertical video's sub-page panel as a user opens, closes and reopens it. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class VideoSubPageFaultsTest {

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
    public void theAiChatShowsAndOpensAgainAfterBackClosesIt() throws InterruptedException {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        Item video = new Item();
        video.setId("v0");
        video.setArticletype("4");
        RouterFacade.requestFromString(home, "/video/vertical/detail").putParcelable("com.tencent.news.detail", video).go();
        VerticalVideoVideoActivity page = (VerticalVideoVideoActivity) StartedApp.openStarted(home);
        CareVideoCardView card = StartedApp.first(page.getWindow().getDecorView(), CareVideoCardView.class);

        card.onEvent(new AigcChatEvent(video));
        frames(page);
        assertTrue(StartedApp.fragment(page, AigcChatFragment.class).requireView().isShown());

        // The panel ignores a close within 300 ms (wall clock) of its opening.
        Thread.sleep(350);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(page);
        assertNull(StartedApp.fragment(page, AigcChatFragment.class));

        card.onEvent(new AigcChatEvent(video));
        frames(page);
        assertTrue(StartedApp.fragment(page, AigcChatFragment.class).requireView().isShown());
    }
}
