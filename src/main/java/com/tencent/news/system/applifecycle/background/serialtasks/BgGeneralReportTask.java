/*
 * Records user operations and resets comment view flags unless the app was opened from a push-type
 * source. It then enables P2P, tells any topic callback that its action is done, and asks the
 * storage reporter whether to report.
 */
package com.tencent.news.system.applifecycle.background.serialtasks;

import android.text.TextUtils;

import com.tencent.news.boot.Task2;
import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.so.P2PSoManager;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.storage.report.StorageReporter;
import com.tencent.news.topic.api.TopicActionCallback;
import com.tencent.news.ui.view.detail.CommentViewState;

/**
 * 与打点有关的各种事件
 */
public class BgGeneralReportTask extends Task2 {
    public BgGeneralReportTask() {
        super("BgGeneralReportTask");
    }

    @Override
    public void execute7() {
        UserOperationRecorder.record();
        // 除了push,mqq,weixin,即被动打开,其它都认为是主动拉起
        if (!isPushChannel()) {
            CommentViewState.sPrimaryFlag = false;
            CommentViewState.sEnabled = false;
            CommentViewState.sSecondaryFlag = true;
            CommentViewState.resetCounters();
        }

        P2PSoManager.enableP2p();
        Services.callMayNull(TopicActionCallback.class, callback -> {
            callback.onActionDone();
        });
        StorageReporter.shouldReport();
    }

    /**
     * TextUtils.equals accepts null, so a missing start source simply yields false here.
     */
    public static boolean isPushChannel() {
        String from = StartFromManager.getStartFrom();
        return TextUtils.equals(from, "push")
                || TextUtils.equals(from, "mobileQQPush")
                || TextUtils.equals(from, "weixin");
    }
}
