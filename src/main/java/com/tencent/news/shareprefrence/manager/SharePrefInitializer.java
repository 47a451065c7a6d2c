/*
 * Runs two fixed sequences of static reset calls on preference stores: initAllPrefs clears a
 * longer list of stores, removes two PrefsHelper entries and finally sets GalleryUtil's mode to 0,
 * while initExtraPrefs clears forbidden-comment, draft and upload-path data. Each method first
 * asks PatchRedirectCenter for a redirector under id 15000 and its own index, and when one is
 * returned it runs instead of the local sequence. ForbiddenCommentStore.clearAll appears in both
 * sequences, so calling both methods runs it twice. An exception from any step propagates and
 * skips the steps after it.
 */
package com.tencent.news.shareprefrence.manager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.util.GalleryUtil;
import com.tencent.news.shareprefrence.CommentPagePrefs;
import com.tencent.news.shareprefrence.DraftPrefs;
import com.tencent.news.shareprefrence.ForbiddenCommentStore;
import com.tencent.news.shareprefrence.GameDownloadStore;
import com.tencent.news.shareprefrence.NewsDetailRecommendStore;
import com.tencent.news.shareprefrence.NewsDislikeHandler;
import com.tencent.news.shareprefrence.NewsLikeStore;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.shareprefrence.PicSlideReportStore;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.UploadImagePathStore;
import com.tencent.news.shareprefrence.VoteIptidStore;

public class SharePrefInitializer {

    public static void initAllPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15000, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            CommentPagePrefs.clearAll();
            PrefsHelper.removeSplashPicShowCount();
            PrefsHelper.removeSilentDownload();
            ForbiddenCommentStore.clearAll();
            NewsReadStore.clearReadState();
            NewsDetailRecommendStore.clear7();
            // 清除用户不喜欢信息
            NewsDislikeHandler.clearDislikeRecords();
            PicSlideReportStore.clearPicSlideReport();
            VoteIptidStore.clearIptids();
            NewsLikeStore.clearLikes();
            GameDownloadStore.clearAll();
            GalleryUtil.setMode(0);
        }
    }

    public static void initExtraPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15000, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            ForbiddenCommentStore.clearAll();
            DraftPrefs.clearAllDrafts();
            UploadImagePathStore.clearUploadPaths();
        }
    }
}
