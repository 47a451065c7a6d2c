package com.tencent.news.redirect.processor.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.tencent.news.chain.Chain;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.chain.Interceptor2;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.redirect.interceptor.CpDetailInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLinkPathRouterTest {

    private final List<Interceptor2> intercepted = new ArrayList<>();
    private final List<Object> succeeded = new ArrayList<>();

    private final Chain<Intent> chain = new Chain<Intent>() {
        @Override public void error(Throwable t) { }
        @Override public void succeed(Intent intent) { }
        @Override public void next(Intent intent) { }
        @Override public void insertNext(Interceptor2 interceptor) { }
        @Override public void interceptWith(Interceptor2 interceptor, Intent intent, ChainCallback<Intent> callback) {
            intercepted.add(interceptor);
        }
    };

    private final ChainCallback<Intent> callback = new ChainCallback<Intent>() {
        @Override public void onError(Throwable t) { }
        @Override public void onSuccess(Intent intent) { succeeded.add("ok"); }
    };

    private boolean route(ComponentRequest request, Uri uri) {
        return new AppLinkPathRouter(request, chain, uri, "news_news_top", callback).route();
    }

    private static ComponentRequest request(Uri uri) {
        return new ComponentRequest(RuntimeEnvironment.getApplication(), uri, uri.toString());
    }

    @Test
    public void topicLinkOpensTheTopicListWithItsId() {
        Uri uri = Uri.parse("https://view.inews.qq.com/topic/TP123");
        ComponentRequest request = request(uri);

        assertTrue(route(request, uri));

        assertEquals("/topic/list", request.schemeOverride);
        TopicItem topic = request.extras.getParcelable("topicItem");
        assertEquals("TP123", topic.getTpid());
        assertEquals("news_news_top", request.extras.getString("com.tencent_news_detail_chlid"));
        assertEquals(1, succeeded.size());
        assertTrue(intercepted.isEmpty());
    }

    @Test
    public void mediaLinkGoesToTheCpInterceptorAndPeopleLinkWithoutBossIdIsRefused() {
        Uri media = Uri.parse("https://view.inews.qq.com/media/5500");
        assertTrue(route(request(media), media));
        assertEquals(1, intercepted.size());
        assertTrue(intercepted.get(0) instanceof CpDetailInterceptor);

        Uri people = Uri.parse("https://view.inews.qq.com/people/entrance/action");
        ComponentRequest request = request(people);
        assertFalse(route(request, people));
        assertEquals(1, intercepted.size());
        assertNull(request.schemeOverride);
        assertTrue(succeeded.isEmpty());
    }
}
