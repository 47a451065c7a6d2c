/*
 * Keeps the 24-hour notification refreshed. A start intent may carry a parsed response under
 * "data", which is shown at once. The service then schedules itself as a Runnable that requests
 * fresh data through the helper every refreshIntervalMs, with this service as the response
 * callback. Successful responses that contain a hot list become the foreground notification;
 * errors and cancels are ignored, so the notification keeps its last content. onDestroy drops
 * foreground state and the pending task.
 */
package com.tencent.news.ui.read24hours.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tencent.news.task.entry.TaskBridge;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

public class Notification24HourService extends Service implements Runnable,
        ResponseCallback<Notification24HourRes> {

    // 间隔半小时刷新一次
    public static long refreshIntervalMs = 30 * 60 * 1000;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Notification24HourRes data = intent.getParcelableExtra("data");
            if (data != null) {
                handleResult(data);
            }
        }
        // Removing before posting keeps repeated start commands from stacking several refresh
        // timers.
        TaskBridge.getDispatcher().removeCallbacks(this);
        TaskBridge.getDispatcher().postDelayed(this, refreshIntervalMs);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        TaskBridge.getDispatcher().removeCallbacks(this);
    }

    @Override
    public void run() {
        Notification24HourHelper.requestNotification24HourData(this);
        // The task reschedules itself after each request, so polling continues until onDestroy
        // removes the callback.
        TaskBridge.getDispatcher().postDelayed(this, refreshIntervalMs);
    }

    public final void handleResult(Notification24HourRes data) {
        // Data without a hot list is skipped, leaving any current notification unchanged.
        if (Notification24HourHelper.hasHotList(data)) {
            Notification24HourHelper.showForegroundNotification(this, data.hot_list);
        }
    }

    @Override
    public void onCanceled(TNRequest<Notification24HourRes> tnRequest, CommandResult<Notification24HourRes> commandResult) {
    }

    @Override
    public void onError(TNRequest<Notification24HourRes> tnRequest, CommandResult<Notification24HourRes> commandResult) {
    }

    @Override
    public void onSuccess(TNRequest<Notification24HourRes> tnRequest, CommandResult<Notification24HourRes> commandResult) {
        if (commandResult != null && commandResult.getData() != null) {
            handleResult(commandResult.getData());
        }
    }

}
