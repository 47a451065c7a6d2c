package com.tencent.news.visitor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;

import com.tencent.news.chain.Chain;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.chain.ChainContext;
import com.tencent.news.chain.Interceptor2;
import com.tencent.news.config.VisitorModeRouter;
import com.tencent.news.qnrouter.component.request.ComponentRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

/** The visitor-mode jump's guard: a scheme jump must land on the visitor detail page within 3 s. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VisitorModeRouteInterceptorTest {

    private final List<Object> passed = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    private final Chain<Object> chain = new Chain<Object>() {
        @Override public void error(Throwable t) { errors.add(t); }
        @Override public void succeed(Object o) { }
        @Override public void next(Object o) { passed.add(o); }
        @Override public void insertNext(Interceptor2 interceptor) { }
        @Override public void interceptWith(Interceptor2 i, Object o, ChainCallback<Object> c) { }
    };

    /** A request as VisitorModeJump builds it, whose route has been resolved to {@code route}. */
    private static ComponentRequest visitorJump(String route) {
        Uri uri = Uri.parse("qqnews://article_9527?nm=X1");
        ComponentRequest request = new ComponentRequest(RuntimeEnvironment.getApplication(), uri, uri.toString());
        request.putExtra("visitor_mode_scheme_jump", true);
        request.setSchemeOverride(route);
        return request;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void articleRouteIsRewrittenToTheVisitorDetailAndPassesWithoutTimeout() {
        VisitorModeRouteInterceptor guard = new VisitorModeRouteInterceptor();
        ComponentRequest request = visitorJump("0");
        guard.intercept((ChainContext) request, chain, "first");
        guard.intercept((ChainContext) request, chain, "second");
        idle(5_000);
        assertEquals(2, passed.size());
        assertTrue(errors.isEmpty());
        // The article route "0" is pinned to the visitor detail page.
        assertEquals("/visitor_mode/detail", request.schemeOverride);
        assertNull(request.hostOverride);
    }

    @Test
    public void otherPagesAreRefusedAndAStalledRouteTimesOut() {
        // A web page route ("116") is not a visitor detail page: refused.
        VisitorModeRouteInterceptor guard = new VisitorModeRouteInterceptor();
        ComponentRequest web = visitorJump("116");
        guard.intercept((ChainContext) web, chain, "a");
        guard.intercept((ChainContext) web, chain, "b");
        assertEquals(1, passed.size());
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof IllegalRouteException);
        assertTrue(errors.get(0).getMessage().contains("/privacy_web_item_page"));

        // A route that never reaches its handler fails after 3 s, not before.
        VisitorModeRouteInterceptor stalled = new VisitorModeRouteInterceptor();
        stalled.intercept((ChainContext) visitorJump("0"), chain, "c");
        idle(2_900);
        assertEquals(1, errors.size());
        idle(200);
        assertEquals(2, errors.size());
        assertTrue(errors.get(1) instanceof TimeoutException);
    }

    @Test
    public void visitorRoutesDifferFromNormalOnesAndOnlyFlaggedJumpsAreRewritten() {
        // Route "4" is a web page normally, but the visitor detail page in visitor mode.
        assertEquals("/privacy_web_item_page", VisitorModeRouter.INSTANCE.rewriteRoute("4", null));
        ComponentRequest four = visitorJump("4");
        guard(four, "x");
        assertTrue(errors.isEmpty());
        assertEquals("/visitor_mode/detail", four.schemeOverride);

        // A request without the visitor-jump flag keeps its route, so it is refused.
        ComponentRequest plain = visitorJump("0");
        plain.putExtra("visitor_mode_scheme_jump", false);
        guard(plain, "y");
        assertEquals("0", plain.schemeOverride);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof IllegalRouteException);
    }

    /** Runs a fresh guard as the jump does: once as interceptor, once as route handler. */
    private void guard(ComponentRequest request, Object data) {
        VisitorModeRouteInterceptor guard = new VisitorModeRouteInterceptor();
        guard.intercept((ChainContext) request, chain, data);
        guard.intercept((ChainContext) request, chain, data);
    }
}
