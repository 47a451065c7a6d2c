package com.tencent.news.ui.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.fresco.imagepipeline.common.ResizeOptions;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.config.ImageConfiguration;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.qnrouter.component.UserRoutes;
import com.tencent.news.share.capture.view.CaptureLoadingView;
import com.tencent.news.ui.poster.model.TotalCommentEnum;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeBootstrap;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The accumulated-comment poster, opened by its route "/user/comment/poster" (type 2): a known show
 * type fetches its style's background while the loading view shows (a failed fetch ends in the
 * "生成错误" toast and takes the loading view away); an unknown show type fetches nothing, shows the
 * toast and takes the loading view away. (The loaded poster dialog draws through Fresco, which
 * fetches over the network, so it is not shown here.)
 */
@RunWith(RobolectricTestRunner.class)
public class UserCmtPosterPagerResolverTest {

    /** The image loader, recording the fetches instead of going to the network. */
    static class RecordingLoader extends ImageLoader {
        final List<String> urls = new ArrayList<>();
        final List<ImageLoadCallback> callbacks = new ArrayList<>();

        RecordingLoader() {
            super(new ImageConfiguration.ImageConfigurationBuilder(RuntimeEnvironment.getApplication()).build());
        }

        @Override
        public ImageResult fetchImage(String url, ImageRequest.ImageType type, ResizeOptions resize,
                ImageLoadCallback callback, boolean z, Object tag, int priority) {
            urls.add(url);
            callbacks.add(callback);
            return null;
        }
    }

    private ImageLoader savedLoader;

    @After
    public void restoreLoader() {
        ImageLoader.sInstance = savedLoader;
    }

    private static void open(Activity host, GuestInfo guest, String data) {
        RouterFacade.requestFromString(host, "/user/comment/poster")
                .putSerializable("GUEST_INFO", guest).putInt("type", 2).putString("data", data).go();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text (the app's toast view, or the plain system toast). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String plain = ShadowToast.getTextOfLatestToast();
        return plain != null ? plain : ((TextView) toast.getView().findViewById(ResIds.toastText)).getText().toString();
    }

    private static int loadingViews(Activity host) {
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        int n = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof CaptureLoadingView) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aKnownShowTypeShowsItsStyleAndAnUnknownOneTheError() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        UserRoutes.registerUserRoutes();
        // The skin the app's toast view is drawn with.
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
        savedLoader = ImageLoader.sInstance;
        RecordingLoader loader = new RecordingLoader();
        ImageLoader.sInstance = loader;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GuestInfo guest = new GuestInfo();
        guest.setUin("u1");

        open(host, guest, "{\"date\":\"2026-12-01\",\"showtype\":9}");
        assertTrue(loader.urls.isEmpty());
        assertEquals("生成错误", toastText());
        assertEquals(0, loadingViews(host));

        open(host, guest, "{\"date\":\"2026-12-01\",\"showtype\":2}");
        assertEquals(List.of(TotalCommentEnum.Second.getPicUrl()), loader.urls);
        assertEquals(1, loadingViews(host));

        // The background fails to load: the error toast again, and the loading view goes.
        ShadowToast.reset();
        loader.callbacks.get(0).onError(loader.new ImageResult(null, loader.urls.get(0), null, "", "", null, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("生成错误", toastText());
        assertEquals(0, loadingViews(host));
    }
}
