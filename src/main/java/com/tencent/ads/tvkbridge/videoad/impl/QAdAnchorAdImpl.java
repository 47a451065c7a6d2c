/*
 * Turns ad ticker entries into ad break points and hands them to a registered listener. A caller
 * sets the listener first; each later onGetTickerInfoList call sorts the entries into mid-roll,
 * VIP and super-VIP lists, or into one live interval record, then reports each non-empty result.
 * Every method first asks PatchRedirectCenter for a redirector and, if one exists, hands the call
 * to it and skips the rest of its body.
 */
package com.tencent.ads.tvkbridge.videoad.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.tvkbridge.videoad.breakAd.IQAdGetAdBreakTime;
import com.tencent.ads.tvkbridge.videoad.breakAd.QAdBreakTimeInfo;
import com.tencent.ads.tvkbridge.videoad.breakAd.QAdLiveIVBAdBreakTimeInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public class QAdAnchorAdImpl extends QAdBaseFrameImpl{

    /**
     * Stays null until setGetAdBreakTimeListener is called; while it is null, onGetTickerInfoList
     * still sorts the entries but reports nothing.
     */
    private IQAdGetAdBreakTime.GetAdBreakTimeListener mGetAdBreakTimeListener;

    @Override
    public int getAdType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22290, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 15;
    }

    public QAdAnchorAdImpl(Context mContext, ViewGroup mParentView) {
        super(mContext, mParentView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22290, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, mContext, mParentView);
            return;
        }
        this.mContext = mContext;
        this.mParentView = mParentView;
    }

    /**
     * 设置监听，返回广告点位
     */
    public void setGetAdBreakTimeListener (IQAdGetAdBreakTime.GetAdBreakTimeListener getAdBreakTimeListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22290, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, getAdBreakTimeListener);
            return;
        }
        // Replaces any earlier listener; passing null turns reporting off.
        mGetAdBreakTimeListener = getAdBreakTimeListener;
    }

    @Override
    public void onGetTickerInfoList(List<AdTickerInfo> adTickerInfoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22290, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, adTickerInfoList);
            return;
        }

        // A null list yields no callbacks at all, not even empty ones.
        if (adTickerInfoList == null) {
            return ;
        }

        List<QAdBreakTimeInfo> midAdBreakTimelist = new ArrayList<>();
        List<QAdBreakTimeInfo> ivbAdBreakTimelist = new ArrayList<>();
        List<QAdBreakTimeInfo> superivbAdBreakTimelist = new ArrayList<>();
        QAdLiveIVBAdBreakTimeInfo liveiVBAdBreakTimeInfo = null;

        for (AdTickerInfo breakInfo : adTickerInfoList) {
            // A record is filled for every entry, but for a non-mid entry on play type 1 it is
            // dropped, and only the live interval record below can be kept.
            QAdBreakTimeInfo adBreakTimeInfo = new QAdBreakTimeInfo();
            adBreakTimeInfo.index = breakInfo.getIndex();
            adBreakTimeInfo.mPlayMode = breakInfo.getPlaymode();
            adBreakTimeInfo.requestAdType = breakInfo.getAdType();
            adBreakTimeInfo.adBreakTime = breakInfo.getTime();
            adBreakTimeInfo.adBreakKey = breakInfo.getKey();
            // Type 4 marks a mid-roll break and is listed whatever the play type, e.g. entries
            // (type 4, time 300), (type 9, time 600) and (type 2, time 900) on play type 0 give
            // mid [300], super-VIP [600] and VIP [900].
            if (breakInfo.getAdType() == 4) {
                //中插
                midAdBreakTimelist.add(adBreakTimeInfo);
            } else {
                if (1 == mQAdVideoInfo.getPlayType()) {
                    // Both values must be positive; a later qualifying entry overwrites an earlier
                    // one, so only the last is reported, e.g. start 60 and interval 120 give a
                    // live record of 60 and 120.
                    if (breakInfo.getStartTime() > 0 && breakInfo.getInterval() > 0) {
                        //非链广告点位
                        liveiVBAdBreakTimeInfo = new QAdLiveIVBAdBreakTimeInfo();
                        liveiVBAdBreakTimeInfo.requestAdType = breakInfo.getAdType();
                        liveiVBAdBreakTimeInfo.startBreakTime = breakInfo.getStartTime();
                        liveiVBAdBreakTimeInfo.adInterval = breakInfo.getInterval();
                    }
                } else {
                    // Type 9 goes to the super-VIP list; any other non-mid type goes to the VIP
                    // list.
                    if (breakInfo.getAdType() == 9) {
                        //超级vip
                        superivbAdBreakTimelist.add(adBreakTimeInfo);
                    } else {
                        //vip
                        ivbAdBreakTimelist.add(adBreakTimeInfo);
                    }
                }
            }
        }

        // Callbacks run in the order mid, VIP, super-VIP, live, each only when it has data; any
        // exception is swallowed, so one thrown by the listener silently cancels the callbacks
        // after it.
        try {
            if (mGetAdBreakTimeListener != null) {
                if (!midAdBreakTimelist.isEmpty()) {
                    mGetAdBreakTimeListener.onReceivedMidAdBreakTime(midAdBreakTimelist);
                }
                if (!ivbAdBreakTimelist.isEmpty()) {
                    mGetAdBreakTimeListener.onReceivedIVBAdBreakTime(ivbAdBreakTimelist);
                }
                if (!superivbAdBreakTimelist.isEmpty()) {
                    mGetAdBreakTimeListener.onReceivedSuperIVBAdBreakTime(superivbAdBreakTimelist);
                }
                if (liveiVBAdBreakTimeInfo != null) {
                    mGetAdBreakTimeListener.onReceivedLiveIVBAdBreakTime(liveiVBAdBreakTimeInfo);
                }
            }
        } catch (Exception e) {

        }
    }
}
