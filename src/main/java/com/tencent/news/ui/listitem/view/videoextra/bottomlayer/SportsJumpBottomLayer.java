/*
 * Opens a sports match from a video card's bottom layer. openDetail tries a related-video jump
 * first. Next it tries the sports plugin route keyed by the match id, then the generic
 * openMatchInfo page. It falls back to the generic page when the plugin is absent or its route
 * fails. reportMatchInfo writes match and parent-item fields into a report builder.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qihoo360.replugin.RePlugin;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.ui.listitem.view.videoextra.service.VideoPluginChecker;

public class SportsJumpBottomLayer extends BaseMatchController {

    public SportsJumpBottomLayer(MatchInfoDisplay display) {
        super(display);

    }

    @Override
    public boolean openDetail(Context context) {
        if (matchInfo == null) {
            return false;
        }


        // An item with only a related-video entry and no match info is handled by the
        // related-video controller, and its result is returned as is.
        if (item.getMatchInfo() == null
                && item.getTlVideoRelate() != null) {
            return TlVideoMatchInfoViewController.openTlVideoRelate(context, item, channelId, "interestAlbum3");
        }

        // With no match id, open URL or scheme there is no target at all, so the tap is not
        // consumed.
        if (TextUtils.isEmpty(matchInfo.getMid())
                && TextUtils.isEmpty(matchInfo.getOpenUrl())
                && TextUtils.isEmpty(matchInfo.getScheme())) {
            return false;
        }
        if (TextUtils.isEmpty(matchInfo.getMid())) {
            openMatchInfo(context, matchInfo, channelId);

        } else {
            // When the plugin is not installed the generic page opens at once; the result of
            // isPluginAvailable is not used here.
            if (RePlugin.getPluginInfo("com.tencent.news.sports") == null) {
                openMatchInfo(context, matchInfo, channelId);
                VideoPluginChecker.isPluginAvailable("com.tencent.news.sports");
            } else {
                // The plugin route is asynchronous, so true is returned before it finishes. Only
                // onError falls back to the generic match page; success needs no further action.
                RouterFacade.pluginRequest(context,
                        "com.tencent.news.sports.schema",
                        "com.tencent.news.sports")
                        .putString("target", "open_match_detail")
                        .putString("mid", matchInfo.getMid())
                        .setResultCallback(new ChainCallback<Intent>() {
                            @Override
                            public void onSuccess(@Nullable Intent intent) {
                                handleResult(intent);
                            }

                            public void handleResult(@Nullable Intent intent) {
                                // 无需处理
                            }

                            @Override
                            public void onError(Throwable error) {
                                Context mContext = context;
                                openMatchInfo(mContext, matchInfo, channelId);
                            }
                        }).start();
            }

        }
        return true;
    }

    @Override
    public void report(Item item) {

    }

    public static void reportMatchInfo(ReportBuilder builder, Item item, VideoMatchInfo info) {
        if (builder == null) {
            return;
        }
        // A null info or item writes empty strings instead of skipping keys, so all five keys are
        // written whenever the builder is non-null.
        builder.put2("scheme", info == null ? "" : info.getScheme());
        builder.put2("activityId", info == null ? "" : info.activity_id);
        builder.put2("parentArticleType", item == null ? "" : item.getArticletype());
        builder.put2("parentPicShowType", item == null ? "" : item.getPicShowType());
        builder.put2("parentArticleID", item == null ? "" : item.getId());
    }
}
