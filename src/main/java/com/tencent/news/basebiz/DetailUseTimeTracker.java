/*
 * Measures how long a detail page is used and reports it. Callers set the item with setData, call
 * startTiming and then countResume on each resume, and finally reportUseTime. That call sends the
 * start time and return flag through the RSS or regular NewsDetailHelper path, and also reports an
 * advert duration when the item is an advert.
 */
package com.tencent.news.basebiz;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.common.report.dp3.Dp3ReportListener;
import com.tencent.news.webview.NewsDetailHelper;

public class DetailUseTimeTracker {

    public Item item;
    public String channel;
    public String referrer;
    public int resumeCount;
    public long startTime;
    public boolean hasReturned;

    /**
     * Clears only resumeCount, so the next startTiming records a fresh start time; hasReturned and
     * startTime keep their values.
     */
    public void reset() {
        resumeCount = 0;
    }

    public void reportUseTime() {
        if (item == null) {
            return;
        }
        if (item.getIsRss()) {
            String rssMediaId = channel;
            // For channel "88888", the item's openid is used as the media id instead of the
            // channel.
            if ("88888".equals(channel))
                rssMediaId = item.getOpenid();
            NewsDetailHelper.sendRssDetailUseTime(hasReturned, startTime, rssMediaId, item.getId(), item.getAlg_version(), item.getSeq_no(), referrer);
        } else {
            NewsDetailHelper.sendDetailUseTime(hasReturned, startTime, channel, item.getId(), item.getAlg_version(), item.getSeq_no(), referrer);
        }
        if (item.isAdvert()) {
            Services.callMayNull(Dp3ReportListener.class, (service) -> reportAdvert(service));
        }
    }

    private void reportAdvert(Dp3ReportListener service) {
        service.reportDuration(startTime, (IAdvert) item);
    }

    /**
     * 仅在首次 resume 之前记录开始时间
     */
    public void startTiming() {
        if (resumeCount == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void countResume() {
        // Post-increment means the first call sees 0 and leaves hasReturned false; from the second
        // call on (count 1 or more) it becomes true.
        if (resumeCount++ > 0) {
            hasReturned = true;
        }
    }

    public void setData(Item item, String channel, String referrer) {
        this.item = item;
        this.channel = channel;
        this.referrer = referrer;
    }
}
