/*
 * Loads one chat conversation page by page and hands each page to a ChatPageView. onResult must
 * run first, since it sets the mode flag and the user data the load methods read. In official mode
 * the pages come from the msgQuery endpoint, with pageNum counting them. In private mode they come
 * from SubNewsMsgRequests, using the time of the last loaded message as the cursor. Every success
 * or error reaches the view through onFirstPageDataLoad or onMorePageDataLoad, with null on error
 * or unusable data; a cancelled request reports nothing.
 */
package com.tencent.news.ui.my.chat;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.ChatMsg;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.NewsMsgList;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.ui.my.msg.model.OfficialLetterResponse;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

public class ChatPresenterImpl implements ChatCallback {
    /**
     * Set once in the constructor; every request callback reports to it, so the view may get a
     * null page and must handle that.
     */
    public ChatPageView view;
    // 公众号的流水
    public OfficialLetterResponse letterResponse;

    // 单聊列表
    public NewsMsgList msgList;

    /**
     * Set only through onResult; it picks the official or the private branch in both loadFirstPage
     * and loadMorePage.
     */
    public boolean isOfficial;
    public String userId;
    public GuestInfo guestInfo;
    /**
     * Used only in official mode: it is the next page index sent to the server and moves on only
     * after a successful response.
     */
    public int pageNum;

    public ChatPresenterImpl(ChatPageView view) {
        this.view = view;
    }

    @Override
    public void onResult(boolean isOfficial, String userId, GuestInfo guestInfo) {
        this.isOfficial = isOfficial;
        this.userId = userId;
        this.guestInfo = guestInfo;
    }

    @Override
    public void loadFirstPage() {
        // 请求第一页
        dispatchFirstPage();
    }

    @Override
    public void loadMorePage() {
        // 请求下一页
        if (isOfficial) {
            loadOfficialMorePage();
        } else {
            loadPrivateMorePage();
        }
    }

    /**
     * Gives the cursor for the next private page as a string: the time of the last message in the
     * latest loaded page, or the current Unix time in seconds if nothing has been loaded or the
     * page is empty. For example, at 1700000000123 ms the fallback is "1700000000".
     */
    public final String getLastMsgTime() {
        if (msgList != null) {
            ChatMsg chatMsg = CollectionUtils.last(msgList.getData());
            if (chatMsg != null) {
                return chatMsg.getTime();
            } else {
                return "" + System.currentTimeMillis() / 1000;
            }
        }
        return "" + System.currentTimeMillis() / 1000;
    }

    /**
     * Shared by loadFirstPage; the flag is read when it is called, so it follows the latest
     * onResult.
     */
    public final void dispatchFirstPage() {
        if (isOfficial) {
            loadOfficialFirstPage();
        } else {
            loadPrivateFirstPage();
        }
    }

    /**
     * Always asks for page 0 with a GET. The raw response is kept in letterResponse and converted
     * through the page context before it reaches the view.
     */
    public final void loadOfficialFirstPage() {
        final String url = UrlConstants.readHostUrl + "gw/msgbox/msgQuery";

        new TNRequest.GetRequest<OfficialLetterResponse>(url)
                .addUrlParams("page_num", "0")
                .addUrlParams("utype", "0")
                .jsonParser(new StringParser<OfficialLetterResponse>() {
                    @Override
                    public OfficialLetterResponse parse(String response) throws Exception {
                        return GsonProvider2.getGson().fromJson(response, OfficialLetterResponse.class);
                    }
                })
                .response(new ResponseCallback<OfficialLetterResponse>() {
                    @Override
                    public void onSuccess(TNRequest<OfficialLetterResponse> request, CommandResult<OfficialLetterResponse> result) {
                        // Replaces any earlier response; only the most recent page is held.
                        letterResponse = result.getData();
                        // pageNum is set on every success, even when the data is null. After the
                        // first page, the next request asks for page 1.
                        pageNum = 1;
                        if (letterResponse != null) {
                            letterResponse.bindUserInfo();
                        }
                        if (letterResponse != null) {
                            view.onFirstPageDataLoad(letterResponse.tranToPrivateLetterMode(view.getPageContext()));
                        } else {
                            view.onFirstPageDataLoad(null);
                        }
                    }

                    @Override
                    public void onCanceled(TNRequest<OfficialLetterResponse> request, CommandResult<OfficialLetterResponse> result) {

                    }

                    @Override
                    public void onError(TNRequest<OfficialLetterResponse> request, CommandResult<OfficialLetterResponse> result) {
                        // An error passes null rather than skipping the call, so the view always
                        // learns that the first load has ended.
                        view.onFirstPageDataLoad(null);
                    }
                })
                .responseOnMain(true)
                .build()
                .start();
    }

    /**
     * Sends the current pageNum in a POST body. The number moves on only on success, so a failed
     * page is asked for again with the same index on the next call.
     */
    public final void loadOfficialMorePage() {
        final String url = UrlConstants.readHostUrl + "gw/msgbox/msgQuery";

        new TNRequest.PostRequest<OfficialLetterResponse>(url)
                .addBodyParam("page_num", "" + pageNum)
                .addBodyParam("utype", "0")
                .jsonParser(new StringParser<OfficialLetterResponse>() {
                    @Override
                    public OfficialLetterResponse parse(String response) throws Exception {
                        return GsonProvider2.getGson().fromJson(response, OfficialLetterResponse.class);
                    }
                })
                .response(new ResponseCallback<OfficialLetterResponse>() {
                    @Override
                    public void onSuccess(TNRequest<OfficialLetterResponse> request, CommandResult<OfficialLetterResponse> result) {
                        letterResponse = result.getData();
                        // Counts up even when the data is null. For example, first page done means
                        // pageNum is 1; this request asks for 1, and a success makes it 2.
                        pageNum++;
                        if (letterResponse != null) {
                            letterResponse.bindUserInfo();
                        }
                        if (letterResponse != null) {
                            view.onMorePageDataLoad(letterResponse.tranToPrivateLetterMode(view.getPageContext()));
                        } else {
                            view.onMorePageDataLoad(null);
                        }
                    }

                    @Override
                    public void onCanceled(TNRequest<OfficialLetterResponse> request, CommandResult<OfficialLetterResponse> result) {

                    }

                    @Override
                    public void onError(TNRequest<OfficialLetterResponse> request, CommandResult<OfficialLetterResponse> result) {
                        view.onMorePageDataLoad(null);
                    }
                })
                .responseOnMain(true)
                .build()
                .start();
    }

    /**
     * The private first page has no time cursor; the request is built only from userId and
     * guestInfo.
     */
    public final void loadPrivateFirstPage() {
        HttpRecvListener listener = new HttpRecvListener() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest cahceHttpRequest, Object data) {
                // The listener delivers an untyped Object, so anything that is not a NewsMsgList
                // is treated like a failure.
                if (data != null && data instanceof NewsMsgList) {
                    // Overwrites the earlier page, which is what getLastMsgTime reads for the next
                    // cursor.
                    msgList = (NewsMsgList) data;
                    view.onFirstPageDataLoad(msgList);
                } else {
                    view.onFirstPageDataLoad(null);
                }
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest cahceHttpRequest, HttpCode httpCode, String errorMsg) {
                view.onFirstPageDataLoad(null);
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest cahceHttpRequest) {

            }
        };
        NetworkCommandHelper.executeCommand(SubNewsMsgRequests.buildSubNewsMsgListRequest(userId, guestInfo), listener);
    }

    public final void loadPrivateMorePage() {
        // Pages backwards from the oldest time known so far, taken from the last message of the
        // latest page.
        String lastMsgTime = getLastMsgTime();
        if (lastMsgTime != null) {
            HttpRecvListener listener = new HttpRecvListener() {
                @Override
                public void onHttpRecvOK(CacheHttpRequest cahceHttpRequest, Object data) {
                    if (data != null && data instanceof NewsMsgList) {
                        // Replacing msgList moves the cursor, so the following call goes on from
                        // this page's last message.
                        msgList = (NewsMsgList) data;
                        view.onMorePageDataLoad(msgList);
                    } else {
                        view.onMorePageDataLoad(null);
                    }
                }

                @Override
                public void onHttpRecvError(CacheHttpRequest cahceHttpRequest, HttpCode httpCode, String errorMsg) {
                    view.onMorePageDataLoad(null);
                }

                @Override
                public void onHttpRecvCancelled(CacheHttpRequest cahceHttpRequest) {

                }
            };
            NetworkCommandHelper.executeCommand(
                    SubNewsMsgRequests.buildFrontSubNewsMsgListRequest(userId, lastMsgTime, guestInfo), listener);
        }
    }
}
