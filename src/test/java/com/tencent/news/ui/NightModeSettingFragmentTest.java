package com.tencent.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Typeface;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.mvrx.Mavericks;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.qnrouter.service.ServiceMapGenL3newslist;
import com.tencent.news.qnrouter.service.ServiceMapGenL5privacy;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeBootstrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The night-mode settings page opens with its title bar (title and bottom line). */
@RunWith(RobolectricTestRunner.class)
public class NightModeSettingFragmentTest {

    @Test
    public void pageShowsItsTitleBar() throws Exception {
        java.lang.reflect.Field font = IconFontView.class.getDeclaredField("defaultTypeface");
        font.setAccessible(true);
        font.set(null, Typeface.DEFAULT);
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        // The boot's steps that the page rests on: the services it calls (device info for its fold
        // check, the page-show report), the view models, the skin.
        ServiceMapGenL5privacy.init();
        ServiceMapGenL3newslist.init();
        Mavericks.INSTANCE.initialize(RuntimeEnvironment.getApplication(), null, null);
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NightModeSettingFragment()).commitNow();
        TitleBarType1 bar = activity.findViewById(ResIds.titleBar);
        assertNotNull(bar);
        assertEquals("夜间模式", bar.getTitleText().getText().toString());
    }
}
