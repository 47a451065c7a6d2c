package com.tencent.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.ilivesdk.webcomponent.WebComponentManager;
import com.tencent.ilivesdk.webcomponent.activity.WebActivity;
import com.tencent.news.basebiz.ShellActivity;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qa.view.page.QaFragment;
import com.tencent.news.qa.view.page.QaUnCheckFragment;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.system.TNApplication;
import com.tencent.news.tag.biz.h5tagdetail.page.H5TagDetailRootComponentFragment;
import com.tencent.news.topic.pubweibo.PubTextWeiboActivity;
import com.tencent.news.ui.guest.UserCoverManagerActivity;
import com.tencent.news.ui.my.profile.UserProfileLocationActivity;
import com.tencent.news.user.model.UserCoverSelectorData;
import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.news.system.FromAppStart;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/**
 * Pages that each stopped at one fault, opened from the app's start by their routes: the about page,
 * the QA pages (each routes its list into its own container), the blocked-users and daily-sign pages,
 * the text publish page (a text of the allowed length may be sent), the comment dialog with and without its comment, the H5 tag page in the shell,
 * a keyword topic before its extra info, the video page, the video preview page and the cover page
 * without their data (they end, and the preview page closes), the cover page with it, the live SDK's web page once the live
 * feature has started, and the location page, whose failed locate may be tapped again.
 */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class SinglePageFaultsTest {

    private Application app;
    private Activity host;

    private Intent route(String path, Object... param) {
        while (shadowOf(host).getNextStartedActivity() != null) { }
        while (shadowOf(app).getNextStartedActivity() != null) { }
        com.tencent.news.qnrouter.component.request.ComponentRequest request = RouterFacade.requestFromString(host, path);
        if (param.length == 2) request.withParam((String) param[0], param[1]);
        request.go();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    private static void texts(android.view.View v, java.util.List<String> out) {
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        T page = c.setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** Creates the page only: a page that ends in onCreate is not started or shown, as on a device. */
    private static Activity create(Intent intent) throws Exception {
        Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return page;
    }

    @Test
    public void pagesOpenByTheirRoutes() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // The app's crash recovery would re-enter the main loop (or end the process) on a crash that a
        // task posted by another part throws; here such a crash is only logged.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("crash on " + t.getName() + ": " + e));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The about page (its car layout has a real root, as the base page's container needs).
        Activity about = open(route("/about/detail"));
        assertEquals(AboutActivity.class, about.getClass());
        assertFalse(about.isFinishing());
        java.util.List<String> shown = new java.util.ArrayList<>();
        texts(about.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("关于"));

        // The QA pages put their list into the container that each names.
        FragmentActivity qa = open(route("/hot/qa/list"));
        Fragment list = qa.getSupportFragmentManager().findFragmentById(ResIds.containerRes);
        assertTrue(list instanceof QaFragment);
        FragmentActivity unchecked = open(route("/hot/qa/uncheck/list"));
        assertTrue(unchecked.getSupportFragmentManager().findFragmentById(ResIds.id000) instanceof QaUnCheckFragment);

        // The blocked-users page binds its list as the list frame that it drives.
        Activity blackList = open(route("/user/my/blacklist"));
        assertFalse(blackList.isFinishing());
        assertTrue(blackList.findViewById(ResIds.recycler_frame_layout) instanceof com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout);
        // The daily-sign page (its poster's tab strip needs the AppCompat theme that the manifest gives it).
        assertFalse(open(route("/user/my/daily_sign")).isFinishing());

        // The short-video page opened without a video ends, and so does the cover page without the cover in use.
        assertTrue(create(route("/video/vertical/detail")).isFinishing());
        assertTrue(create(route("/user/guest/cover")).isFinishing());
        // The video preview page opened without a video ends too, and is then paused and closed.
        Intent preview = route("/video/preview");
        ActivityController<? extends Activity> previewPage = Robolectric.buildActivity(Class.forName(preview.getComponent().getClassName()).asSubclass(Activity.class), preview).setup();
        assertTrue(previewPage.get().isFinishing());
        previewPage.pause().stop().destroy();
        // With the cover in use (as the user page passes it), the cover page stays and shows its panel.
        UserCoverSelectorData using = new UserCoverSelectorData();
        Activity cover = open(route("/user/guest/cover", "using_cover_data", using));
        assertEquals(UserCoverManagerActivity.class, cover.getClass());
        assertFalse(cover.isFinishing());
        assertNotNull(cover.findViewById(ResIds.drag_view));

        // The text publish page binds its emoji panel to the emoji entry of its bottom bar.
        Activity pub = open(route("/topic/pubweibo/text"));
        assertFalse(pub.isFinishing());
        assertNotNull(((PubTextWeiboActivity) pub).emojiPannelController.emojiButton);
        // A text of exactly the allowed length may still be sent.
        int max = com.tencent.news.topic.pubweibo.mananger.PubLimitProvider.getMaxTextLength();
        ((PubTextWeiboActivity) pub).contentEditText.setText(new String(new char[max]).replace('\0', 'a'));
        ShadowLooper.idleMainLooper();
        assertTrue(((PubTextWeiboActivity) pub).sendButton.isEnabled());
        // The comment dialog ends in onCreate without the comment that it shows, and stays with one.
        assertTrue(create(route("/comment/dialog")).isFinishing());
        Comment comment = new Comment();
        comment.setCommentID("c1");
        comment.setArticleID("a1");
        assertFalse(open(route("/comment/dialog", "comment_key", comment)).isFinishing());
        // The H5 tag page, a fragment route that the shell hosts, binds the channel bar of its header.
        ShellActivity shell = open(route("/shell", "routingKey", "/page/h5tagdetail"));
        assertTrue(shell.contentFragment instanceof H5TagDetailRootComponentFragment);
        assertNotNull(((H5TagDetailRootComponentFragment) shell.contentFragment).channelBar);

        // A keyword topic (as the search page's hot words open it) opens before its extra info has come.
        com.tencent.news.model.pojo.topic.TopicItem keyword = new com.tencent.news.model.pojo.topic.TopicItem("kw_1001");
        keyword.hotword_type = "1";
        Activity topic = open(route("/topic/list", "topicItem", keyword));
        assertEquals(com.tencent.news.topic.topic.TopicActivity.class, topic.getClass());
        assertFalse(topic.isFinishing());

        // The live feature starts the live SDK before a room opens; its web page then gets the web component,
        // and a host that takes the login cookies opens before any login of the SDK.
        Services.get(PreloadableFeature.class, "L5_live_audience").preload();
        assertSame(com.tencent.news.utils.AppUtil.getApplication(), WebComponentManager.getInstance().getContext());
        assertNotNull(OkWebManager.getInstance().config);
        Intent web = new Intent(app, WebActivity.class).putExtra("url", "https://now.qq.com/h5/index.html").putExtra("needskey", true);
        Activity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertFalse(page.isFinishing());
        // Its page's bridge calls come to its web view's client: one that names a module only is taken, not a crash.
        com.tencent.okweb.webview.BaseWebView pageWeb = ((WebActivity) page).webView;
        assertTrue(pageWeb.mOkWebViewClient.shouldOverrideUrlLoading(pageWeb, "jsbridge://share"));
        // A loading that the page shows again 20 s on times out 30 s after that, so its end at 35 s shows the page.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.SECONDS);
        pageWeb.mOkWebViewClient.shouldOverrideUrlLoading(pageWeb, "jsbridge://ui/showLoading");
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS);
        pageWeb.mOkWebViewClient.shouldOverrideUrlLoading(pageWeb, "jsbridge://ui/hideLoading");
        assertEquals(1, ((WebActivity) page).webClient.uiController.componentManager.currentState);

        // With the location permission, the location page locates on open; when no fix comes, its header
        // shows the failed state and can be tapped to try again.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        UserProfileLocationActivity location = open(route("/user/my/profile/location/edit"));
        String failed = location.getString(ResourceIdBlockB.userLocationLocateFailed);
        for (int i = 0; i < 50 && !failed.contentEquals(location.locateView.getText()); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(failed, String.valueOf(location.locateView.getText()));
        assertTrue(location.locateView.isClickable());
    }
}
