/*
 * Follows the album shown in a TTAlbumFocusGuideDialog, shows a confirmation toast and reports a
 * collect event tagged with the popup context. It reads the item and album id from the dialog held
 * by its click listener, so those dialog fields must be set before the task runs.
 */
package com.tencent.news.audio.tingting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AlbumFocusManager;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper;

/**
 * @description 订阅专辑任务
 */
public class AddAlbumTask implements Runnable {

    /**
     * The listener's dialog is the only route to the item and album id; the redirector hook in the
     * constructor does not skip this assignment.
     */
    public final AlbumFocusClickListener clickListener;

    public AddAlbumTask(AlbumFocusClickListener clickListener) {
        this.clickListener = clickListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23029, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, clickListener);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23029, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        final String albumId = TTAlbumFocusGuideDialog.getItem(clickListener.dialog).getId();
        final AlbumFocusManager albumFocusManager = AlbumFocusManager.getInstance();
        // If the id is empty or the manager is missing, following, the toast and the report are
        // all skipped.
        if (!StringUtil.isEmpty(albumId) && albumFocusManager != null) {
            albumFocusManager.follow(albumId);
            ToastHelper.getInstance().showTip("已加入我的专辑列表");
            // The report uses the dialog's albumId field, while the follow above uses the item's
            // own id.
            AudioReportHelper.createEvent("boss_audio_collect")
                    .withMap(AudioReportHelper.buildAudioReportData(TTAlbumFocusGuideDialog.getItem(clickListener.dialog),
                            TTAlbumFocusGuideDialog.getAlbumId(clickListener.dialog)))
                    .withContextType("specialPopup")
                    .report();
        }
    }
}
