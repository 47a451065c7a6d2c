package com.tencent.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.legonative.LNView;
import com.tencent.ads.legonative.service.DownloadProxy;
import com.tencent.ads.legonative.service.IDownloadStatusUpdateListener;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.v2.videoad.postroll.PostrollAdView;
import com.tencent.ads.view.AdListener;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads SDK: canvas view, download button state and the post-roll ad selector. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkFaultsTest {

    @Test
    public void canvasViewOnThemedContextSurvivesFailedLoad() {
        LNView view = new LNView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), 0));
        view.onLoadFailed("https://example.com/canvas.json", "timeout");
    }

    @Test
    public void failedDownloadNoLongerShowsDownloading() {
        DownloadProxy proxy = new DownloadProxy(RuntimeEnvironment.getApplication());
        proxy.setStatus(IDownloadStatusUpdateListener.GDT_STATUS_DOWNLOADING);
        proxy.setStatus(IDownloadStatusUpdateListener.GDT_STATUS_FAIL);
        assertEquals(12, proxy.getState());
    }

    @Test
    public void unpickedAdSelectorPlaysFirstOptionAfterCountDown() throws Exception {
        CountDownLatch received = new CountDownLatch(1);
        PostrollAdView view = new PostrollAdView(RuntimeEnvironment.getApplication());
        view.mAdConfig = new AdConfig() {
            @Override
            public boolean isAdSelectorEnabled() {
                return true;
            }

            @Override
            public int getAdSelectorDuration() {
                return 1;
            }
        };
        view.mAppConfigController = null;
        view.mAdMonitor = new AdMonitor();
        view.setAdListener((AdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AdListener.class}, (proxy, m, args) -> {
                    if (m.getName().equals("onReceiveAd")) {
                        received.countDown();
                    }
                    return m.getReturnType() == int.class ? 0 : null;
                }));
        AdItem[] options = new AdItem[2];
        for (int i = 0; i < options.length; i++) {
            options[i] = new AdItem();
            options[i].setAdSelectorImage(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        AdResponse response = new AdResponse(null, "", "", 3);
        response.setAdSelector(true);
        response.setAdItemArray(options);
        view.handlerAdResponse(response);
        assertTrue(received.await(5, TimeUnit.SECONDS));
    }
}
