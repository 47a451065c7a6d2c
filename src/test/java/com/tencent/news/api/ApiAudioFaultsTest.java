package com.tencent.news.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.tencent.news.audio.impl.AudioPlayingServiceImpl;
import com.tencent.news.audio.list.view.FitContentLinearLayout;
import com.tencent.news.audio.tingting.play.PlayListManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiAudioFaultsTest {

    @Test
    public void askingWhetherAudioPlaysLeavesThePlayListAlone() {
        PlayListManager.ItemFilter filter = item -> false;
        PlayListManager.getInstance().setItemFilter(filter);
        assertFalse(new AudioPlayingServiceImpl().isPlaying());
        assertSame(filter, PlayListManager.getInstance().itemFilter);
    }

    @Test
    public void widerContainerIsRefilledWithoutStaleChildren() {
        Context context = RuntimeEnvironment.getApplication();
        FitContentLinearLayout<String> layout = new FitContentLinearLayout<>(context);
        layout.bindData(Arrays.asList("a", "b", "c", "d", "e"), s -> {
            View v = new View(context);
            v.setMinimumWidth(120);
            return v;
        });
        int height = View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY);
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), height);
        assertEquals(2, layout.getChildCount());
        layout.measure(View.MeasureSpec.makeMeasureSpec(620, View.MeasureSpec.EXACTLY), height);
        assertEquals(5, layout.size());
        assertEquals(5, layout.getChildCount());
    }
}
