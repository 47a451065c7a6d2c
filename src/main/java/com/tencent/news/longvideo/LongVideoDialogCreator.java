/*
 * Router-exposed factory contract that builds a PopDialog for a long-video DialogEntry, anchored
 * to a view and reporting its lifecycle to a listener.
 */
package com.tencent.news.longvideo;

import android.view.View;

import com.tencent.news.dialog.base.PopDialog;
import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.video.detail.longvideo.DialogEntry;

@Api
public interface LongVideoDialogCreator {

    PopDialog createDialog(DialogEntry dialogEntry, View anchor, LongVideoDialogListener longVideoDialogListener);
}
