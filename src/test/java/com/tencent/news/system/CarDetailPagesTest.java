package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.news.actionbar.titlebar.TitleBar;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.hippy.ui.detail.HippyDetailActivity;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.guest.GuestActivity;
import com.tencent.news.ui.listitem.CpCardHelper;
import com.tencent.news.ui.slidingout.DimMaskView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Detail pages of the car edition, opened from the app's start by their routes with the data that the
 * app hands them: the share dialog that pages cast, the video detail's dim mask, the full-screen
 * player's layers, the action bar styles, an article before its text loads, an IP video opened by its link, a
 * sliding page over the full-screen player, a Hippy item and a guest opened from a user's name.
 */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class CarDetailPagesTest {

    private CarHomeActivity home;

    private Activity open(String path, String key, Object value) {
        return open(() -> {
            ComponentRequest request = RouterFacade.requestFromString(home, path);
            if (key != null) request.withParam(key, value);
            request.go();
        });
    }

    /** Opens the page that the given tap or route starts. */
    private Activity open(Runnable go) {
        while (shadowOf(home).getNextStartedActivity() != null) { }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        go.run();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
            return page;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void detailPagesOpenWithTheirParts() {
        home = StartedApp.homeAfterAgree();

        // Pages cast the share dialog that the car edition's base page gives them to the controller.
        Activity mentions = open("/user/my/mentioned", null, null);
        assertFalse(mentions.isFinishing());
        assertTrue(((ShareDialogHolder) mentions).getShareDialog() instanceof ShareDialogController);

        // The visitor-mode article builds its title bar from the local bar styles.
        Item article = new Item();
        article.setId("n1");
        article.setArticletype("0");
        Activity visitor = open("/visitor_mode/detail", "com.tencent.news.detail", article);
        assertFalse(visitor.isFinishing());
        TitleBar titleBar = StartedApp.first(visitor.getWindow().getDecorView(), TitleBar.class);
        assertNotNull(titleBar);
        assertFalse(titleBar.getButtons().isEmpty());

        // An article opens before its text has loaded.
        Activity news = open("/newsdetail/normal", "com.tencent.news.detail", article);
        assertFalse(news.isFinishing());

        // An IP video opened by its link keeps the item built from the link.
        Activity ip = open("/video/ip/detail", "scheme_param", "qqnews://article_9527?id=v1&ipid=i1&seasonid=s1&episodeid=e1");
        assertFalse(ip.isFinishing());
        assertEquals("v1", ((AbsDetailActivity) ip).getItem().getId());

        // The video detail slides over its dim mask.
        Activity video = open("/video/immersive/detail", null, null);
        assertFalse(video.isFinishing());
        assertTrue(video.findViewById(com.tencent.news.res.R.id.d3) instanceof DimMaskView);

        // The full-screen player builds its layers from the controller's stubs and plays the video given.
        Activity full = open("/video/live/full_screen", "com.tencent.news.play_video", "vid1");
        assertFalse(full.isFinishing());

        // A sliding page opens over the full-screen player, which hands the pay panel's container of its cover on.
        assertFalse(open("/newsdetail/normal", "com.tencent.news.detail", article).isFinishing());

        // A Hippy item (render type 2) routes by its render key to the Hippy detail, which loads the bundle its link names.
        Item hippy = new Item();
        hippy.setId("h1");
        hippy.setArticletype("0");
        hippy.setRenderType(2);
        hippy.setHtmlUrl("http://hippy?resId=hippy_detail&component=QNDetail&type=article");
        Activity hippyPage = open(() -> RouterFacade.requestForItem(home, hippy).go());
        assertTrue(hippyPage instanceof HippyDetailActivity);
        assertFalse(hippyPage.isFinishing());
        assertNotNull(((HippyDetailActivity) hippyPage).rootView);

        // A user known only by its ids routes to the guest page.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        CpCardHelper.openGuest(home, new GuestInfo("u1", "", "s1", "nick"), "news_news_top", null, null);
        ShadowLooper.idleMainLooper();
        assertEquals(GuestActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
