package com.tencent.news.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.mediaplay.minibar.MiniAudioPlayBar;
import com.tencent.news.audio.mediaplay.minibar.MiniBarPlaybackListener;
import com.tencent.news.audio.mediaplay.minibar.MiniBarPresenter;
import com.tencent.news.audio.tingting.fetcher.BottomRadioListFetcher;
import com.tencent.news.audiochange.VolumeChangeHelper;
import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.res.ResIds;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioBarFaultsTest {

    // Class ids of the patch redirector slots used below.
    private static final int CLICK_THROTTLE = 37409;
    private static final int CACHE_DISPATCH = 25605;
    private static final int SKIN_INTERNAL = 37225;
    private static final int BAR_SKIN_MANAGER = 25502;

    @After
    public void clearRedirectors() {
        for (int id : new int[]{CLICK_THROTTLE, CACHE_DISPATCH, SKIN_INTERNAL, BAR_SKIN_MANAGER}) {
            PatchRedirectCenter.setRedirector(id, null);
        }
    }

    static class Bar extends MiniAudioPlayBar {
        Bar(Context context) { super(context); }
        @Override public void initView() { }
        @Override public void initListener() { }
        @Override public void applyTheme() { }
        @Override public MiniBarPresenter getP() { return null; }
        @Override public long getDuration() { return 0; }
        @Override public long getPosition() { return 0; }
        @Override public boolean isPlaying() { return false; }
        @Override public void onTitleClick() { }
        @Override public void setOriginalBtnShow(boolean show) { }
        @Override public String getPageArticleId() { return null; }
    }

    @Test
    public void previousButtonAsksForThePreviousTrack() {
        PatchRedirectCenter.setRedirector(CLICK_THROTTLE, (id, args) -> Boolean.FALSE);
        List<String> calls = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        Bar bar = new Bar(context);
        bar.mPresent = (MiniBarPlaybackListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MiniBarPlaybackListener.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        View pre = new View(context);
        pre.setId(ResIds.preButton);
        bar.onClick(pre);
        assertTrue(calls.toString(), calls.contains("pre"));
    }

    @Test
    public void radioListCacheHitAndMissKeepTheirMeaning() {
        List<Short> slots = new ArrayList<>();
        PatchRedirectCenter.setRedirector(CACHE_DISPATCH, (id, args) -> slots.add(id));
        BottomRadioListFetcher.RadioListCallback callback = new BottomRadioListFetcher.RadioListCallback();
        callback.onCacheHit(null, 1);
        callback.onCacheMiss(null, 1);
        // Slot 2 is dispatchCacheHit, slot 3 is dispatchCacheMiss.
        assertEquals(List.of((short) 2, (short) 3), slots);
    }

    @Test
    public void volumeChangeReachesAddedListener() {
        Context context = RuntimeEnvironment.getApplication();
        VolumeChangeHelper helper = new VolumeChangeHelper(context);
        List<Integer> volumes = new ArrayList<>();
        helper.addListener(volumes::add);
        helper.start();
        context.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 3));
        shadowOf(Looper.getMainLooper()).idle();
        helper.stop();
        assertEquals(1, volumes.size());
    }

    @Test
    public void unconfiguredBarColorsKeepDayAndNightSlots() {
        final int day = 0xFF111111;
        final int night = 0xFF222222;
        PatchRedirectCenter.setRedirector(BAR_SKIN_MANAGER, (id, args) -> Boolean.FALSE);
        // Slot 18 gives the current (night) skin color, slot 20 the plain day color.
        PatchRedirectCenter.setRedirector(SKIN_INTERNAL, (id, args) -> id == 18 ? night : day);
        assertEquals(day, BarSkinColorHelper.getColorForSuffix("no_such_key", "_normal", 1));
        assertEquals(night, BarSkinColorHelper.getNightColorForSuffix("no_such_key", "_normal_night", 1));
    }
}
