/*
 * Handles a tap on the crop button. It checks the network, then checks that an image is loaded and
 * that the crop result is usable. Only then does it show the progress dialog and post a
 * CropBitmapTask to the background pool. Each rejection shows a toast and stops there, so no
 * upload starts. The listener keeps its activity reference so the task can reach the controller
 * after the click returns.
 */
package com.tencent.news.ui.my.profile;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.my.utils.UserLogUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

class CutButtonClickListener implements View.OnClickListener {

    // 当上传过程中，该外部类还是会被使用。
    final UserProfileCorpImageActivity activity;

    public CutButtonClickListener(UserProfileCorpImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The collector's before and after calls wrap the whole if chain, which uses else branches
        // rather than early returns so every path reaches the closing call.
        EventCollector.getInstance().onViewClickedBefore(v);
        // 无网络
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showDefault("网络不可用，请检查网络");
        }

        // 当前裁剪图片不存在
        else if (activity.cropView.getImageBitmap() == null) {
            ToastHelper2.getInstance().showDefault("未设置图片");
            UserLogUtils.logInfo("UserProfileCorpImageActivity", "mCutButton.setOnClickListener 未设置图片");
        }

        // 可以好好干活了
        else {
            final Bitmap bitmap = activity.cropView.crop();// 裁剪

            // 保护带，防空宝盾。
            if (bitmap == null || bitmap.isRecycled()) {
                ToastHelper2.getInstance().showDefault("图片不可用，请重新选取");
                UserLogUtils.logInfo("UserProfileCorpImageActivity", "mCutButton.setOnClickListener 图片不可用，请重新选取");
            }

            // cp头像单独有尺寸限制
            else if (activity.isCpPortrait && (bitmap.getWidth() < 200 || bitmap.getHeight() < 200)) {
                ToastHelper2.getInstance().showDefault("图片尺寸过小");
                UserLogUtils.logInfo("UserProfileCorpImageActivity", "mCutButton.setOnClickListener 图片宽或高尺寸<200");
            }

            // 好好干活吧。
            else {
                // The dialog is shown before the task is posted so it is up while the upload runs.
                // The activity dismisses it when a LogoUpdateEvent arrives or when the activity is
                // destroyed.
                if (activity.progressDialog != null) {
                    activity.progressDialog.setMessage("上传中...");
                    activity.progressDialog.show();// 先显示进度框
                }
                TaskDispatcher.postToBackgroundPool(new CropBitmapTask(this, bitmap));// 交给后台任务处理
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }
}
