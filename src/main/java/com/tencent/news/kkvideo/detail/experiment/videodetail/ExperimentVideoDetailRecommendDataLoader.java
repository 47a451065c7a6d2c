/*
 * Fetches recommended videos for the experiment video detail page and passes the usable ones to an
 * ExperimentVideoDetailController. startRecommendRequest records the requested count in
 * displayMode, then posts a pool task that builds a GET request and executes it with this loader
 * as its listener. When a response arrives, onHttpRecvOK unwraps the kankan info and
 * handleRecommendInfo picks one or two items according to displayMode; errors and cancellations
 * are only logged. An item is delivered only if it carries a video channel with a video, and it
 * first gets a uid derived from its id before reaching addRecommendItem or insertRecommendPair.
 */
package com.tencent.news.kkvideo.detail.experiment.videodetail;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.kk.KkVideoLikeMore;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.MultipartUploadCommand;
import com.tencent.renews.network.base.command.HttpCode;

import java.util.List;

public class ExperimentVideoDetailRecommendDataLoader implements HttpRecvListener {
    public ExperimentVideoDetailController resultSink;
    /**
     * Holds the count from the latest startRecommendRequest call and is read when the response
     * arrives; only 1 and 2 lead to delivery, so the initial 0 or any other value delivers
     * nothing.
     */
    public int displayMode = 0;
    /**
     * Sent unchanged as the pageJumpType query parameter on every request.
     */
    public String pageJumpType;

    public ExperimentVideoDetailRecommendDataLoader(ExperimentVideoDetailController controller, String type) {
        resultSink = controller;
        pageJumpType = type;
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object obj) {
        // The instanceof test also rejects a null result.
        if (!(obj instanceof KkVideoLikeMore)) {
            LogFacade.warnMessage("ExperimentVideoDetailRecommendDataLoader", "Fetch RecommendData Fail, Bad Data.");
            return;
        }

        final KkVideoLikeMore.KkInfoEntity entity = ((KkVideoLikeMore) obj).getKankaninfo();
        if (entity == null) {
            LogFacade.warnMessage("ExperimentVideoDetailRecommendDataLoader", "Fetch RecommendData Fail, Bad Data.");
            return;
        }

        LogFacade.warnMessage("ExperimentVideoDetailRecommendDataLoader", "Fetch RecommendData Success.");

        handleRecommendInfo(entity);
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest request, HttpCode code, String msg) {
        LogFacade.warnMessage("ExperimentVideoDetailRecommendDataLoader", "Fetch RecommendData Fail. " + msg);
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest request) {
        LogFacade.warnMessage("ExperimentVideoDetailRecommendDataLoader", "Fetch RecommendData Fail.");
    }

    /**
     * 请求推荐列表数据
     *
     * @param id   当前视频Id
     * @param num  推荐个数（1/2）
     * @param cids 去重 Id 集合
     */
    public void startRecommendRequest(final String id, final int num, final String cids) {
        // Stored before the task is posted so that handleRecommendInfo knows whether to deliver
        // one item or a pair.
        displayMode = num;
        // The request is built and sent from a pool task rather than on the caller's thread.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("startExperimentVideoDetailRecommendDataRequest") {
            @Override
            public void run() {
                dispatchRequest(ExperimentVideoDetailRecommendDataLoader.this, id, num, cids);
            }
        });
    }

    public static void dispatchRequest(ExperimentVideoDetailRecommendDataLoader loader, String id, int num, String cids) {
        loader.sendRequest(id, num, cids);
    }

    public final void sendRequest(String id, int num, String cids) {
        final CacheHttpRequest req = buildRequest(id, num, cids, pageJumpType);
        LogFacade.warnMessage("ExperimentVideoDetailRecommendDataLoader", "Start RecommendData Request.");
        NetworkCommandHelper.executeCommand(req, this);
    }

    public final CacheHttpRequest buildRequest(String id, int num, String cids, String pageJumpType) {
        final MultipartUploadCommand req = new MultipartUploadCommand();
        req.setMethod("GET");
        req.setImageRequest(true);
        req.setAllowLongBack(true);

        req.setBody(HttpTagDispatch.HttpTag.VIDEO_DETAIL_LANDING_RECOMMEND);
        req.setUrl(UrlConstants.readHostUrl + "getRecVideoToPushSingle");
        // String concatenation turns a null id or cids into the literal text "null" rather than
        // dropping the parameter.
        req.addUrlParam("id", "" + id);
        req.addUrlParam("num", "" + num);
        req.addUrlParam("exposedids", "" + cids);
        req.addUrlParam("pageJumpType", pageJumpType);

        return req;
    }

    public final void handleRecommendInfo(KkVideoLikeMore.KkInfoEntity entity) {
        try {
            // A null entity, null list or empty list ends here without calling the controller.
            if (entity == null || entity.getNewslist() == null || entity.getNewslist().size() <= 0) {
                LogFacade.warnMessage("ExperimentVideoDetailRecommendDataLoader", "Fetch RecommendData Fail, Bad Data.");
                return;
            }

            List<Item> dataList = entity.getNewslist();
            // For example, in mode 1 with three items only the first is delivered; in mode 2 with
            // a single item nothing is delivered and no message is logged.
            if (displayMode == 1 && dataList.size() > 0) {
                deliverSingleItem(dataList.get(0));
                return;
            }
            if (displayMode == 2 && dataList.size() > 1) {
                deliverItemPair(dataList.get(0), dataList.get(1));
            }
        } catch (Exception e) {
            // Exceptions from delivery, such as a null id reaching hashCode, are logged here and
            // never reach the network listener.
            LogFacade.errorWithThrowable("ExperimentVideoDetailRecommendDataLoader", "Process Result Exception.", e);
        }
    }

    public final void deliverSingleItem(Item item) {
        if (item != null && item.getVideo_channel() != null && item.getVideo_channel().getVideo() != null) {
            // The uid is the hash of the item id, so the same id always yields the same uid.
            item.setUid(item.getId().hashCode());
            resultSink.addRecommendItem(item);
            return;
        }
        LogFacade.warnFormatted("ExperimentVideoDetailRecommendDataLoader", "推荐的文章视频信息为空： %s", ItemStaticMethod.getDebugStr(item));
    }

    public final void deliverItemPair(Item item1, Item item2) {
        // The checks run in order and delivery is all-or-nothing: if the first item fails, the
        // second is not checked and no uid is set on either.
        if (item1 == null || item1.getVideo_channel() == null || item1.getVideo_channel().getVideo() == null) {
            LogFacade.warnFormatted("ExperimentVideoDetailRecommendDataLoader", "推荐的文章视频信息为空： %s", ItemStaticMethod.getDebugStr(item1));
            return;
        }
        if (item2 == null || item2.getVideo_channel() == null || item2.getVideo_channel().getVideo() == null) {
            LogFacade.warnFormatted("ExperimentVideoDetailRecommendDataLoader", "推荐的文章视频信息为空： %s", ItemStaticMethod.getDebugStr(item2));
            return;
        }
        // Uids are assigned only after both items pass, so a rejected pair leaves both items
        // untouched.
        item1.setUid(item1.getId().hashCode());
        item2.setUid(item2.getId().hashCode());
        resultSink.insertRecommendPair(item1, item2);
    }
}
