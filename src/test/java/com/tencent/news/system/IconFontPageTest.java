package com.tencent.news.system;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.graphics.Typeface;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.qnrouter.QNRouter;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fonts: a page that shows icons opens with the icon font from the app's assets. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class IconFontPageTest {

    @Test
    public void aPageWithIconsOpensWithTheIconFont() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        QNRouter.build(home, "/page/aigc/chat").navigate();
        Activity chat = StartedApp.openStarted(home);

        IconFontView icon = StartedApp.first(chat.getWindow().getDecorView(), IconFontView.class);
        assertNotNull(icon.getTypeface());
        assertNotSame(Typeface.DEFAULT, icon.getTypeface());
    }
}
