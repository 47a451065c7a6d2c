/*
 * Records wall-clock timestamps for the steps of loading one detail page and derives elapsed time
 * from them. markLoadStart sets startTime from System.currentTimeMillis and startElapsedRealtime
 * from SystemClock.elapsedRealtime. markFirstEvent and getElapsedTime measure against startTime,
 * and getElapsedTime subtracts pausedDuration once recordPause has made it positive. endTime
 * starts at -1 until markEnd sets it, which is what isRenderFinished checks; refresh restarts the
 * load timing and puts endTime back to -1. Many methods first consult a PatchRedirectCenter
 * redirector under id 30083 and hand the call to it when one exists.
 */
package com.tencent.news.module.webdetails;

import android.os.SystemClock;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PageTimer {

    /**
     * Wall-clock start written by markLoadStart and refresh; it is the base for firstEventCost,
     * pausedDuration and getElapsedTime, so all of these must stay on the System.currentTimeMillis
     * clock.
     */
    public long startTime;
    /**
     * Monotonic start read in the same call as startTime; it is only returned by
     * getStartElapsedRealtime and is not used in any sum here.
     */
    public long startElapsedRealtime;
    public long stage1Time;
    public long stage2Time;
    public long stage3Time;
    public long stage4Time;
    public long contentTime;
    public long endTime;
    /**
     * isPaused reports true whenever this is positive.
     */
    public long pauseTime;
    /**
     * Written by recordPause; getElapsedTime subtracts it only when it is positive.
     */
    public long pausedDuration;
    //首个Event事件耗时
    public long firstEventCost;
    // The article the timed page shows (WebDetailParams.syncPageTimer).
    public String articleId;
    public String title;
    // Named marks of the page's steps, in System.currentTimeMillis like the stage marks.
    public long createTime;
    public long initStartTime;
    public long initEndTime;
    public long createEndTime;
    public long drawStartTime;
    public long contentEndTime;
    public long renderStartTime;
    public long renderEndTime;
    public long progress100Time;
    public long floatViewTime;
    /**
     * Each cost is the current time minus its matching start, in milliseconds, so a stop without a
     * prior start yields the full wall-clock time, since the start is still 0.
     */
    public long timingStart;
    public long timingCost;
    public long lazyTimingStart;
    public long lazyTimingCost;

    public PageTimer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // -1 marks a page that has not ended; isRenderFinished and reportEndState test for this
        // value.
        this.endTime = -1L;
    }

    public boolean isPaused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 39);
        return redirector != null ? (Boolean) redirector.redirect((short) 39, this) : this.pauseTime > 0L;
    }

    public long getStartElapsedRealtime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 25);
        return redirector != null ? (Long) redirector.redirect((short) 25, this) : this.startElapsedRealtime;
    }

    public void markFirstEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        // Only the first call records a cost. For example, a start at 1000 and a first event at
        // 1250 give 250, and later calls keep that value; a cost of exactly 0 lets a later call
        // record again.
        if (this.firstEventCost == 0L) {
            //注意startTime不能是elapsedRealtime
            this.firstEventCost = (System.currentTimeMillis() - this.startTime);
        }
    }

    public void markLoadStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Both clocks are read back to back, so the wall-clock and monotonic starts refer to
        // nearly the same moment.
        this.startTime = System.currentTimeMillis();
        this.startElapsedRealtime = SystemClock.elapsedRealtime();
    }

    public void markNavigationStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        System.currentTimeMillis();
    }

    public void setEventName(String eventName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, eventName);
        }
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageTag(String pageTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, pageTag);
        }
    }

    public void markStage1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        this.stage1Time = System.currentTimeMillis();

    }

    public void markStage2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        this.stage2Time = System.currentTimeMillis();

    }

    public void markStage3() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        this.stage3Time = System.currentTimeMillis();

    }

    public void markStage4() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        this.stage4Time = System.currentTimeMillis();

    }

    public void markStage5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
            return;
        }
        System.currentTimeMillis();
    }

    public void markStage6() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
            return;
        }
        System.currentTimeMillis();
    }

    public void markStage7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        System.currentTimeMillis();
    }

    public void markStage8() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        System.currentTimeMillis();
    }

    public void markStage9() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        System.currentTimeMillis();
    }

    public void markStage10() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        System.currentTimeMillis();
    }

    public void markContentStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        this.contentTime = System.currentTimeMillis();
    }

    public void markEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        this.endTime = System.currentTimeMillis();
    }

    public void recordPause(long time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, time);
            return;
        }
        // time must come from System.currentTimeMillis, because it is compared with startTime. For
        // example, a start at 1000 and a time of 4000 give pausedDuration 3000; a time before the
        // start gives a negative value, which getElapsedTime ignores.
        this.pausedDuration = (time - this.startTime);
    }

    public void reportFinalState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        System.currentTimeMillis();
        getElapsedTime();
    }

    public void reportEndState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        // A negative endTime means markEnd has not run since construction or the last refresh.
        if (this.endTime < 0L) {
            System.currentTimeMillis();
            return;
        }
        System.currentTimeMillis();
    }

    public void reportStage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        getElapsedTime();
    }

    public void reportElapsed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        getElapsedTime();
    }

    public void reportStage4() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        getElapsedTime();
    }

    public void reportStage5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        getElapsedTime();
    }

    public void reportStage6() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        getElapsedTime();
    }

    public void reportStage7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        getElapsedTime();
    }

    public void reportStage3() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        getElapsedTime();
    }

    public void reportContentElapsed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        getElapsedTime();
    }

    public final long getElapsedTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30083, (short) 16);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 16, this);
        }
        // When pausedDuration is zero or negative the full span is returned; it is subtracted only
        // when pausedDuration is positive.
        if (this.pausedDuration <= 0L) {
            return System.currentTimeMillis() - this.startTime;
        }
        // For example, a start at 1000, a current time of 9000 and a pausedDuration of 3000 give
        // 5000.
        return System.currentTimeMillis() - this.startTime - this.pausedDuration;
    }

    public void setCreateTime(long createTime) {
        // Takes its value from the caller, unlike the mark methods below, which read the clock
        // themselves.
        this.createTime = createTime;
    }

    public void markInitStart() {
        this.initStartTime = System.currentTimeMillis();
    }

    public void markInitEnd() {
        this.initEndTime = System.currentTimeMillis();
    }

    public void markCreateEnd() {
        this.createEndTime = System.currentTimeMillis();
    }

    public void markDrawStart() {
        this.drawStartTime = System.currentTimeMillis();
    }

    public void markContentEnd() {
        this.contentEndTime = System.currentTimeMillis();
    }

    /**
     * Drops the render step recorded so far; begin and end then record it anew.
     */
    public void flush() {
        this.renderStartTime = 0L;
        this.renderEndTime = 0L;
    }

    public void begin() {
        // Each call overwrites the render start, so after flush, begin and end the two fields span
        // only the latest render step.
        this.renderStartTime = System.currentTimeMillis();
    }

    public void end() {
        this.renderEndTime = System.currentTimeMillis();
    }

    public void startTiming() {
        this.timingStart = System.currentTimeMillis();
    }

    public void stopTiming() {
        // The cost is measured from the latest startTiming; a second stop without a new start
        // measures again from that same start.
        this.timingCost = System.currentTimeMillis() - this.timingStart;
    }

    public void startLazyTiming() {
        this.lazyTimingStart = System.currentTimeMillis();
    }

    public void stopLazyTiming() {
        this.lazyTimingCost = System.currentTimeMillis() - this.lazyTimingStart;
    }

    /**
     * A reload of the page's data starts the load timing again; the page has not ended yet.
     */
    public void refresh() {
        markLoadStart();
        // Reset after markLoadStart so that isRenderFinished reads false until markEnd runs again
        // for the reloaded data.
        this.endTime = -1L;
    }

    public void onProgress100() {
        // Overwritten on every call, so it holds the latest time the page reported full progress.
        this.progress100Time = System.currentTimeMillis();
    }

    /**
     * The first float view the page shows; later ones keep the first time.
     */
    public void checkState() {
        if (this.floatViewTime == 0L) {
            this.floatViewTime = System.currentTimeMillis();
        }
    }

    /**
     * The page reached markEnd (endTime starts at -1).
     */
    public boolean isRenderFinished() {
        return this.endTime > 0L;
    }
}
