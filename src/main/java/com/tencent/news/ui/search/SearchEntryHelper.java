/*
 * Static helpers for the search entry: they bind a click on the rolling search hint that opens the
 * search detail page, and they pause or resume the feed's video page as the search page or video
 * page is switched to or slid over. A process-wide flag records whether the search page is
 * visible, read and written through a getter and setter and cleared by resetState. Each method
 * first asks PatchRedirectCenter for a redirector; when one is returned, the call is handed to it
 * and the local body is skipped.
 */
package com.tencent.news.ui.search;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.FlagPairEvent;
import com.tencent.news.tad.business.manager.AdEventListener;
import com.tencent.news.ui.search.guide.DoubleSearchWord;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.widget.nb.adapter.KeywordRollingAdapter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class SearchEntryHelper {
    /**
     * Starts false in the static block and goes back to false on resetState. It is public, so it
     * can also be written directly, bypassing setSearchPageVisible.
     */
    public static boolean searchPageVisible;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15);
        } else {
            searchPageVisible = false;
        }
    }

    /**
     * Replaces any click listener already on the view. The keyword and hint are read at click
     * time, so the item shown when the user taps is the one sent to the search page.
     */
    public static void bindSearchClick(final Context context, @NonNull final KeywordRollingAdapter keywordRollingAdapter, View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) context, (Object) keywordRollingAdapter, (Object) view);
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                {
                    // Instance initializer of the listener; it only lets a redirector observe
                    // construction with the captured adapter and context.
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(10558, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, keywordRollingAdapter, context);
                    }
                }

                @Override
                public void onClick(View view2) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(10558, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view2);
                        return;
                    }
                    // onViewClickedBefore and onViewClicked bracket the whole handler, including
                    // throttled clicks, so the collector always sees both calls for a click.
                    EventCollector.getInstance().onViewClickedBefore(view2);
                    if (!ClickThrottleUtils.isRapidClick()) {
                        DoubleSearchWord iDoubleSearchWords = keywordRollingAdapter.getCurrentItem();
                        String hint = keywordRollingAdapter.getSuffixText(iDoubleSearchWords);
                        String hintScheme = keywordRollingAdapter.getKeywordText(iDoubleSearchWords);
                        // A hint is only passed on together with a keyword: when the keyword text
                        // is empty, the suffix hint is dropped too, and the search page gets two
                        // empty strings.
                        if (StringUtil.isEmpty(hintScheme)) {
                            hint = "";
                        }
                        // Opens the search detail route, marked as started from the header, with
                        // the "all" tab selected and the current hint pair as extras.
                        RouterFacade.build(context, "/search/detail").withString("com.tencent.news.searchStartFrom", "header").withString("com.tencent.news.launchSearchFrom", "").withString("from_external_boss_key", "header").withString("init_search_tab_id_key", "all").withString("news_search_hint", hint).withString("news_search_hint_scheme", hintScheme).navigate();
                        // The ad listener is notified only after navigation was requested and only
                        // for clicks that passed the throttle.
                        Services.callMayNull(AdEventListener.class, AdEventListener::onSearchClick);
                    }
                    EventCollector.getInstance().onViewClicked(view2);
                }
            });
        }
    }

    public static void resetState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            searchPageVisible = false;
        }
    }

    /**
     * z true means the search page is being shown: the video is stopped. On false, the video is
     * resumed and then a FlagPairEvent(true) is published.
     */
    public static void handleSearchPageSwitch(boolean z, VideoPage videoPage) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, new Object[]{Boolean.valueOf(z), videoPage});
        } else if (z) {
            pauseVideo(videoPage);
        } else {
            resumeVideo(videoPage);
            RxBus.getDefault().publish(new FlagPairEvent(true));
        }
    }

    /**
     * Unlike handleSearchPageSwitch, leaving (z false) only publishes the event and does not
     * resume the video.
     */
    public static void handleVideoPageSwitch(boolean z, VideoPage videoPage) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, new Object[]{Boolean.valueOf(z), videoPage});
        } else if (z) {
            pauseVideo(videoPage);
        } else {
            RxBus.getDefault().publish(new FlagPairEvent(true));
        }
    }

    /**
     * z is not used by the local body; the slide fraction alone decides, through
     * pauseVideoOnScroll.
     */
    public static void handleVideoSlide(boolean z, VideoPage videoPage, float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, new Object[]{Boolean.valueOf(z), videoPage, Float.valueOf(f)});
        } else {
            pauseVideoOnScroll(videoPage, f);
        }
    }

    /**
     * A null page is ignored. Playing is allowed again, but playback is only restarted when the
     * current channel is not "news_video_top", compared ignoring case.
     */
    public static void resumeVideo(VideoPage videoPage) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) videoPage);
        } else if (videoPage != null) {
            videoPage.getVideoPageLogic().setCanPlay(true);
            if (videoPage.getVideoPageLogic() != null && !"news_video_top".equalsIgnoreCase(ChannelNavigator.currentChannel)) {
                videoPage.getVideoPageLogic().resumePlay();
            }
        }
    }

    /**
     * After this the page logic stays unable to play until resumeVideo sets canPlay back to true.
     */
    public static void pauseVideo(VideoPage videoPage) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) videoPage);
        } else if (videoPage != null) {
            videoPage.getVideoPageLogic().setCanPlay(false);
            videoPage.getVideoPageLogic().stopPlayVideo();
        }
    }

    public static void pauseVideoOnScroll(VideoPage videoPage, float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, new Object[]{videoPage, Float.valueOf(f)});
        } else if (f < 1.0f) {
            pauseVideo(videoPage);
        }
    }

    public static boolean getSearchPageVisible() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 4);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 4)).booleanValue() : searchPageVisible;
    }

    public static void setSearchPageVisible(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{Boolean.valueOf(z)});
        } else {
            searchPageVisible = z;
        }
    }

    public static void reportSlideOpen() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10560, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7);
        } else {
            // Sends one event tagged with the channel that is current at the moment of the call.
            new ReportBuilder("boss_search_page_slide_open").put2("channel", ChannelNavigator.currentChannel).report();
        }
    }
}
