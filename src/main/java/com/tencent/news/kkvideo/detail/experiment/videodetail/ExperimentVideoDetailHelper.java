/*
 * Decides whether an experiment applies and supplies its insert cap and jump handling. An
 * experiment is active only when the scheme source passes LandingBackHelper. In debug builds,
 * flags read from private preferences force an experiment on regardless of the height value and
 * fix the cap at 3. handleExperimentJump redirects either to the vision tab channel or through the
 * router, finishing the host when it is an Activity.
 */
package com.tencent.news.kkvideo.detail.experiment.videodetail;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.kkvideo.detail.experiment.LandingBackHelper;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class ExperimentVideoDetailHelper {

    public static final String TAG = "ExperimentVideoDetailController";
    /**
     * When true, handleExperimentJump goes to the news_vision tab channel before any url check.
     */
    public static boolean forceVisionJump = false;

    public static int getMaxInsertNumber() {
        if (isDebugExperiment1() || isDebugExperiment2()) {
            // 调试模式下插入上限固定为3
            return 3;
        }
        // Outside the debug flags, the cap comes from remote config and is shared by list inserts
        // and cell pairs.
        return RemoteConfigHelper.getInstance().getRemoteConfig().getSingleVideoPageExperimentInsertMaxNumber();
    }

    public static boolean isDebugExperiment1() {
        if (!AppUtil.isDebugMode()) {
            return false;
        }
        return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
                .getBoolean("debug_landing_page_video_detail_experiment_1", false);
    }

    public static boolean isDebugExperiment2() {
        if (!AppUtil.isDebugMode()) {
            return false;
        }
        return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
                .getBoolean("debug_landing_page_video_detail_experiment_2", false);
    }

    public static boolean shouldInsertForExperiment1(String schemeFrom, int height) {
        if (!isExperimentScheme(schemeFrom)) {
            return false;
        }
        if (isDebugExperiment1()) {
            return true;
        }
        // Without the debug flag, only a height value of exactly 1 selects experiment 1, just as
        // only 2 selects experiment 2.
        return height == 1;
    }

    public static boolean shouldInsertForExperiment2(String schemeFrom, int height) {
        if (!isExperimentScheme(schemeFrom)) {
            return false;
        }
        if (isDebugExperiment2()) {
            return true;
        }
        return height == 2;
    }

    public static boolean isExperimentScheme(String schemeFrom) {
        return LandingBackHelper.isValidBackWay(schemeFrom);
    }

    /**
     * Returns true only when it navigated. The url path requires the query parameter
     * channel_extraact to equal jumpvchannel; an empty url or any other value returns false with
     * no navigation.
     */
    public static boolean handleExperimentJump(String schemeFrom, String realDataSource, Context context, String key, String jumpUrl) {
        if (forceVisionJump) {
            JumpHelper.jumpToTabChannel(context, "news_vision", "");
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return true;
        }

        if (!StringUtil.isEmpty(jumpUrl)) {
            Uri uri = Uri.parse(jumpUrl);
            String extraAct = uri.getQueryParameter("channel_extraact");
            if ("jumpvchannel".equals(extraAct)) {
                RouterFacade.requestFromString(context, jumpUrl).start();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return true;
            }
            return false;
        }

        return false;
    }
}
