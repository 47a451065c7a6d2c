/*
 * Supplies long-video prompt dialogs as the LongVideoDialogCreator service named in @Service.
 * createDialog builds a BaseLongVideoPopDialogFragment through its Builder from the entry, host
 * view and listener. setEntry comes first because the later setters return PopDialogBuilder, which
 * lacks it.
 */
package com.tencent.news.video.list.longvideo.services;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.dialog.base.PopDialog;
import com.tencent.news.longvideo.LongVideoDialogCreator;
import com.tencent.news.longvideo.LongVideoDialogListener;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.video.detail.longvideo.DialogEntry;
import com.tencent.news.video.list.longvideo.ui.BaseLongVideoPopDialogFragment;

/**
 * 长视频提示弹窗的service实现
 */
@Service(service = LongVideoDialogCreator.class)
public class LongVideoPopDialogService implements LongVideoDialogCreator {
    public LongVideoPopDialogService() {
        // A non-null redirector from PatchRedirectCenter takes over the call; otherwise the method
        // body runs as written.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11420, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public PopDialog createDialog(DialogEntry entry, View view, LongVideoDialogListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11420, (short) 2);
        if (redirector != null) {
            // The redirector's result is cast and returned in place of the built fragment.
            return (PopDialog) redirector.redirect((short) 2, this, entry, view, listener);
        }
        // The host view is passed through PageReport first, so the builder receives the
        // resolved view rather than the raw one.
        return new BaseLongVideoPopDialogFragment.Builder()
                .setEntry(entry)
                .setView(PageReport.getPageView(view))
                .setListener(listener)
                .build();
    }
}
