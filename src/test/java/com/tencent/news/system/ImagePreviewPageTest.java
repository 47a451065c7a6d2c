package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.imagedetail.DetailPreViewActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.Replacement;

/** An article's pictures in the preview, from the app's start, with what an article hands on. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class ImagePreviewPageTest {

    @Test
    public void anArticlesPicturesOpenInThePreviewAtTheTappedOne() {
        CarHomeActivity home = Replacement.openLauncher();
        ArrayList<ImgTxtLiveImage> images = new ArrayList<>();
        images.add(new ImgTxtLiveImage("", "https://img.example/1.png", "一", "", ""));
        images.add(new ImgTxtLiveImage("", "https://img.example/2.png", "二", "", ""));
        Item article = new Item();
        article.setId("n1");
        article.setArticletype("0");
        // As an article's picture tap hands them on (DetailContentManager.gotoImageDetail).
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.tencent.news.view_image", images);
        bundle.putStringArrayList("com.tencent.news.view_orig_image", new ArrayList<>(List.of("https://img.example/1.png", "https://img.example/2.png")));
        bundle.putParcelable("com.tencent.news.detail", article);
        bundle.putInt("com.tencent.news.view_image_index", 1);
        RouterFacade.requestFromString(home, "/newsdetail/image/preview").withBundle(bundle).navigate();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();

        // Each picture shows the list's placeholder image until it loads.
        DetailPreViewActivity preview = Robolectric.buildActivity(DetailPreViewActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(preview.isFinishing());
        assertEquals(1, preview.viewPager.getCurrentItem());
    }
}
