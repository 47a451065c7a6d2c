package com.tencent.news.portrait.impl;

import static org.junit.Assert.assertEquals;

import com.tencent.news.model.pojo.video.LiveRoomInfo;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeBootstrap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The trend tab's author portrait (built as TabTrendFocusGuideService builds it): when the live
 * status poll reports that the author's live changed, the portrait hands the new status to the
 * builder's action listener, once a change, so the tab can take the avatar away when the live ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PortraitLiveStatusTest {

    @Test
    public void aChangedLiveStatusReachesTheActionListenerOnce() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication()); // the skin, for the portrait's ring
        List<Integer> heard = new ArrayList<>();
        PortraitView portrait = new PortraitView(RuntimeEnvironment.getApplication());
        portrait.setData(VipPortraitBuilder.newBuilder()
                .setTag("") // no head image: the nick's first letter is drawn (no image pipeline here)
                .setText("作者")
                .setLiveRoomInfo(new LiveRoomInfo("room1", "1"))
                .setJumpUrl("suid1")
                .setActionListener(status -> {
                    heard.add(status);
                    return Unit.INSTANCE;
                })
                .setPortraitSize(PortraitSize.MIDDLE1)
                .build());

        portrait.invoke(1); // still living: no change
        portrait.invoke(2); // the live has ended
        portrait.invoke(2); // told again: no change
        assertEquals(Arrays.asList(2), heard);
    }
}
