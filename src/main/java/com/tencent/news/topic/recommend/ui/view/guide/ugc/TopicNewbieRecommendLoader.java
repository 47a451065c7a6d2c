/*
 * Fetches the newbie topic recommendation list over HTTP and hands it to one registered callback.
 * loadData clears any earlier result, sends a GET request and parses the JSON body with Gson into
 * TopicNewbieRecommendList. On success with ret "0" and at least one topic, it stores the inner
 * data and passes it to the callback. Cancellation and errors are only logged, so the callback is
 * not called and getData stays null. The static setData, getDataOf and notifyData helpers are how
 * the anonymous response callback reaches the loader's state.
 */
package com.tencent.news.topic.recommend.ui.view.guide.ugc;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.recommendtab.ui.view.guide.ugc.model.TopicNewbieRecommendList;
import com.tencent.news.recommendtab.ui.view.guide.ugc.model.TopicNewbieRecommendListData;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import rx.functions.Action1;

public class TopicNewbieRecommendLoader {
    /**
     * Only one callback is kept, and setting another replaces it. It must be set before a response
     * arrives, because dispatchData skips the call when it is null, although the data is still
     * stored.
     */
    public Action1<TopicNewbieRecommendListData> callback;
    /**
     * Null from the start of each loadData until a qualifying response arrives.
     */
    public TopicNewbieRecommendListData data;

    public TopicNewbieRecommendLoader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5900, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public TopicNewbieRecommendListData getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5900, (short) 5);
        if (redirector != null) {
            return (TopicNewbieRecommendListData) redirector.redirect((short) 5, this);
        }
        // Returns null before any successful load and between a loadData call and its qualifying
        // response.
        return this.data;
    }

    public void loadData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5900, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Clearing first means a failed or rejected reload leaves no stale result for getData.
        this.data = null;
        // The URL is readHostUrl with the endpoint name appended, and build().start() at the end
        // of the chain sends the request.
        new TNRequest.GetRequest<TopicNewbieRecommendList>(UrlConstants.readHostUrl + "getTopicNewbieRecommendList").responseOnMain(true)
                .jsonParser(new StringParser() {
            {
                // The anonymous parser's instance initializer only consults the redirector and
                // passes it the enclosing loader.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5899, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicNewbieRecommendLoader.this);
                }
            }

            @Override
            public Object parse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5899, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, str);
                }
                // parse returns the TopicNewbieRecommendList that parseResponse builds.
                return parseResponse(str);
            }

            public TopicNewbieRecommendList parseResponse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5899, (short) 2);
                if (redirector != null) {
                    return (TopicNewbieRecommendList) redirector.redirect((short) 2, this, str);
                }
                // Gson maps the whole response string onto TopicNewbieRecommendList; malformed
                // JSON makes fromJson throw, and the exception propagates out of parse.
                return GsonProvider.getGsonInstance().fromJson(str, TopicNewbieRecommendList.class);
            }
        }).response(new ResponseCallback<TopicNewbieRecommendList>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5898, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicNewbieRecommendLoader.this);
                }
            }

            @Override
            public void onCanceled(TNRequest<TopicNewbieRecommendList> tNRequest, CommandResult<TopicNewbieRecommendList> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5898, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, tNRequest, commandResult);
                    return;
                }
                // A cancelled request is only logged, so data stays null and no callback fires.
                LogFacade.info("GuideHotPushTabDataLoader", "onCanceled response:" + commandResult.getError());
            }

            @Override
            public void onError(TNRequest<TopicNewbieRecommendList> tNRequest, CommandResult<TopicNewbieRecommendList> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5898, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, tNRequest, commandResult);
                    return;
                }
                // Logs the HTTP code, error and message; like cancellation, it leaves data null
                // and calls nothing.
                LogFacade.info("GuideHotPushTabDataLoader", "onError code:" + commandResult.getHttpCode() + " response:" + commandResult.getError() + " msg:" + commandResult.getMessage());
            }

            @Override
            public void onSuccess(TNRequest<TopicNewbieRecommendList> tNRequest, CommandResult<TopicNewbieRecommendList> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5898, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, tNRequest, commandResult);
                    return;
                }
                TopicNewbieRecommendList data = commandResult.getData();
                // The callback fires only when ret is "0" and the topic list is non-empty. A null
                // data or topic list is never null here: both getters create an empty one.
                if (data != null && "0".equals(data.getRet()) && data.getData().getTopicList().size() > 0) {
                    // Stores the inner TopicNewbieRecommendListData rather than the wrapper, then
                    // reads it back and dispatches it, so the callback and getData see the same
                    // object.
                    TopicNewbieRecommendLoader.setData(TopicNewbieRecommendLoader.this, data.getData());
                    TopicNewbieRecommendLoader topicNewbieRecommendLoader = TopicNewbieRecommendLoader.this;
                    TopicNewbieRecommendLoader.notifyData(topicNewbieRecommendLoader, TopicNewbieRecommendLoader.getDataOf(topicNewbieRecommendLoader));
                }
            }
        }).build().start();
    }

    public TopicNewbieRecommendLoader setCallback(Action1<TopicNewbieRecommendListData> action1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5900, (short) 3);
        if (redirector != null) {
            return (TopicNewbieRecommendLoader) redirector.redirect((short) 3, this, action1);
        }
        this.callback = action1;
        // Returns this, so a caller can chain setCallback(...).loadData().
        return this;
    }

    /**
     * Static accessor that the anonymous callback uses to read the loader's data field.
     */
    public static TopicNewbieRecommendListData getDataOf(TopicNewbieRecommendLoader topicNewbieRecommendLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5900, (short) 7);
        if (redirector != null) {
            return (TopicNewbieRecommendListData) redirector.redirect((short) 7, topicNewbieRecommendLoader);
        }
        return topicNewbieRecommendLoader.data;
    }

    /**
     * Stores the value on the given loader and returns that same value.
     */
    public static TopicNewbieRecommendListData setData(TopicNewbieRecommendLoader topicNewbieRecommendLoader, TopicNewbieRecommendListData topicNewbieRecommendListData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5900, (short) 6);
        if (redirector != null) {
            return (TopicNewbieRecommendListData) redirector.redirect((short) 6, topicNewbieRecommendLoader, topicNewbieRecommendListData);
        }
        topicNewbieRecommendLoader.data = topicNewbieRecommendListData;
        return topicNewbieRecommendListData;
    }

    public static void notifyData(TopicNewbieRecommendLoader topicNewbieRecommendLoader, TopicNewbieRecommendListData topicNewbieRecommendListData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5900, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, topicNewbieRecommendLoader, topicNewbieRecommendListData);
            return;
        }
        topicNewbieRecommendLoader.dispatchData(topicNewbieRecommendListData);
    }

    public final void dispatchData(TopicNewbieRecommendListData topicNewbieRecommendListData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5900, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, topicNewbieRecommendListData);
            return;
        }
        // Copies the callback into a local before the null check; a null callback turns the
        // dispatch into a no-op.
        Action1<TopicNewbieRecommendListData> action1 = this.callback;
        if (action1 != null) {
            action1.call(topicNewbieRecommendListData);
        }
    }
}
