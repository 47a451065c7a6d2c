/*
 * Publish controller for link posts, shared through a single static instance. It also owns an
 * optional AlertDialog. That dialog is dismissed either by dismissRunnable, which checks that the
 * top activity is a live BaseActivity first, or directly by actDismiss.
 */
package com.tencent.news.topic.pubweibo.controller;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.NonNull;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.utils.AppUtil;

public class PubLinkWeiboController extends AbstractPubWeiboController {

    /**
     * Created eagerly when the class loads; getInstance returns this same object every time.
     */
    public static final PubLinkWeiboController instance = new PubLinkWeiboController();

    public AlertDialog dialog;
    /**
     * Dismisses only when the top activity is alive, which avoids dismissing a dialog whose window
     * belongs to a finishing activity.
     */
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
	        if (dialog != null && isActivityAlive()) {
                dialog.dismiss();
            }
        }
    };

    public PubLinkWeiboController() {
        tag = "PubWeibo-link";
    }

    public static PubLinkWeiboController getInstance() {
        return instance;
    }

    /**
     * 获取Top Activity
     */
    public final Activity getTopActivity(){
        Activity topActivity = ActivityMonitor.getCurrentActivity();
        // Only the app's own activities count; any other tracked activity yields null, which makes
        // isActivityAlive false.
        if(topActivity instanceof BaseActivity){
            return topActivity;
        }
        return null;
    }

    /**
     * Activity是否存活
     */
    public final boolean isActivityAlive() {
	    final Activity activity = getTopActivity();
	    return activity != null && !activity.isFinishing();
    }

    /**
     * Removes the pending runnable from the main thread before dismissing, so a queued dismiss
     * cannot fire after the dialog is cleared.
     */
    public void actDismiss() {
        AppUtil.removeFromMainThread(dismissRunnable);
        dismissRunnable = null;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    @NonNull
    public String getBizScene() {
        return PubWeiboBossController.BizScene.PUB_LINK_WEIBO;
    }
}
