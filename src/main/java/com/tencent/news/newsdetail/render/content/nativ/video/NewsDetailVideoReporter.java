/*
 * Reports playback events for a native video inside a news detail page. reportVideoShow reads the
 * video identifiers from a VideoInfoProvider and forwards them with the article item to
 * reportVideoStart; the other report methods take the same values directly from their callers.
 * Each method passes its arguments to the redirector returned by PatchRedirectCenter under its own
 * key; when none is returned, the start, resume, pause, click, complete and play methods do
 * nothing further.
 */
package com.tencent.news.newsdetail.render.content.nativ.video;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoValue;

public class NewsDetailVideoReporter {

    public static void reportVideoShow(int data, VideoInfoProvider provider, Item mItem, String mChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20645, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Integer.valueOf(data), provider, mItem, mChannel});
            return;
        }
        Item detail = mItem;

        // A missing provider or item ends the call with no report.
        if (null == provider || null == detail) {
            return;
        }

        // The provider's isMobVideoNews flag and its video id, cid and id are passed on to
        // reportVideoStart in that order.
        boolean mIsMobVideoNews = provider.isMobVideoNews();
        String mVid = provider.getVideoId();
        String mVideoChannel = provider.getCid();
        String mVideoId = provider.getId();

        VideoValue videoValue = provider.getVideoValue();
        // A show event is reported through reportVideoStart, so when no redirector is returned for
        // that method the show call has no further effect either.
        reportVideoStart(detail, mIsMobVideoNews, mVid, mVideoChannel, mVideoId);
    }

    public static void reportVideoStart(Item detail, boolean mIsMobVideoNews, String mVid,
                                         String mVideoChannel, String mVideoId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20645, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, detail, Boolean.valueOf(mIsMobVideoNews), mVid, mVideoChannel, mVideoId);
        }
    }

    public static void reportVideoResume(Item detail, boolean mIsMobVideoNews, String mVid,
                                         String mVideoChannel, String mVideoId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20645, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, detail, Boolean.valueOf(mIsMobVideoNews), mVid, mVideoChannel, mVideoId);
        }
    }

    public static void reportVideoPause(Item detail, boolean mIsMobVideoNews, String mVid,
                                          String mVideoChannel, String mVideoId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20645, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, detail, Boolean.valueOf(mIsMobVideoNews), mVid, mVideoChannel, mVideoId);
        }
    }

    public static void reportVideoClick(Item detail, String mVid,
                                         String mVideoChannel, String mVideoId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20645, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, detail, mVid, mVideoChannel, mVideoId);
        }
    }

    /**
     * Here and in reportVideoPlay the video channel comes before the vid, unlike start, resume and
     * pause; callers must pass arguments in this order.
     */
    public static void reportVideoComplete(Item detail, boolean mIsMobVideoNews,
                                            String mVideoChannel, String mVid, String mVideoId, String mChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20645, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, detail, Boolean.valueOf(mIsMobVideoNews), mVideoChannel, mVid, mVideoId, mChannel);
        }
    }

    public static void reportVideoPlay(Item detail, boolean mIsMobVideoNews,
                                        String mVideoChannel, String mVid, String mVideoId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20645, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, detail, Boolean.valueOf(mIsMobVideoNews), mVideoChannel, mVid, mVideoId);
        }
    }
}
