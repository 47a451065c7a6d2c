package com.tencent.news.redirect.processor.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tencent.news.chain.Chain;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.chain.Interceptor2;
import com.tencent.news.qnrouter.component.RouterException;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.redirect.processor.jump.SchemeUriProcessor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SendIntentProcessorTest {

    private final List<Object> events = new ArrayList<>();

    private final Chain<Intent> chain = new Chain<Intent>() {
        @Override public void error(Throwable t) { events.add(t); }
        @Override public void succeed(Intent intent) { events.add("succeed"); }
        @Override public void next(Intent intent) { events.add("next"); }
        @Override public void insertNext(Interceptor2 interceptor) { }
        @Override public void interceptWith(Interceptor2 i, Intent intent, ChainCallback<Intent> c) { }
    };

    private static ComponentRequest request(String uri) {
        return new ComponentRequest(RuntimeEnvironment.getApplication(), Uri.parse(uri), "other");
    }

    @Test
    public void sharedTextOpensTheSearchPageWithTheDecodedTextAndBlankTextOpensNothing() {
        ComponentRequest request = request("qqnews://send");
        request.setOriginIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "new%20energy"));
        new SendIntentProcessor().handleRequest(request, chain, request.originIntent);

        assertEquals("/search/detail", request.schemeOverride);
        assertEquals("new energy", request.extras.getString("news_search_query"));
        assertEquals("scheme", request.extras.getString("scheme_from"));
        assertTrue(events.contains("next"));

        ComponentRequest blank = request("qqnews://send");
        blank.setOriginIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "  "));
        new SendIntentProcessor().handleRequest(blank, chain, blank.originIntent);
        assertNull(blank.schemeOverride);
    }

    @Test
    public void schemeTypesRouteTopicPagesFailOfflineTargetsAndLeaveUnknownOnes() {
        ChainCallback<Intent> callback = new ChainCallback<Intent>() {
            @Override public void onError(Throwable t) { }
            @Override public void onSuccess(Intent intent) { events.add("success"); }
        };
        Uri topic = Uri.parse("qqnews://article_9527?topic_id=TP9&tpName=Rain");
        ComponentRequest request = request(topic.toString());
        assertTrue(new SchemeUriProcessor(request, chain, topic, "News_Topic_QA", callback).dispatch());
        assertEquals("/shell", request.schemeOverride);
        assertEquals("TP9", request.extras.getString("topic_id"));
        assertEquals("Rain", request.extras.getString("topic_name"));
        assertTrue(events.contains("success"));

        assertTrue(new SchemeUriProcessor(request, chain, topic, "news_offline", callback).dispatch());
        assertTrue(events.get(events.size() - 1) instanceof RouterException);

        ComponentRequest other = request(topic.toString());
        assertEquals(false, new SchemeUriProcessor(other, chain, topic, "unknown", callback).dispatch());
        assertEquals(false, new SchemeUriProcessor(other, chain, topic, null, callback).dispatch());
        assertNull(other.schemeOverride);
    }
}
