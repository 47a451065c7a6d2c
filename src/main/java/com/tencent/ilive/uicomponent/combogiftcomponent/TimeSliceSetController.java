/*
 * Schedules combo-gift entries into a limited number of display slices, decides when each entry
 * ends, and decides which effects fire. addGift sends the sender's own non-inbox gifts down the
 * self path. That path parks the entry in delayClearMap and reports it through the listener. Every
 * other gift goes into playInfoMap, and scheduleNextTimeSlice offers a random key that is not
 * running to the listener. When onYield gets back a fully shown entry, it moves that entry to
 * delayClearMap. A runnable that fires every second drops parked entries 2000 ms after their
 * endTime and sends an over notice; cancelNotRan drops entries that have waited more than ten
 * seconds. Effect thresholds from ComboGiftInfo are matched against the combo count and published
 * through the component.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.uicomponent.combogiftcomponent.util.SpecialNumberUtil;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftData;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftInfo;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.GiftOverData;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.OnQueryCGInfoListener;
import com.tencent.ilivesdk.giftservice_interface.model.GiftExtType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimeSliceSetController implements HandlerUtils.HandlerTarget {
    /**
     * Static and reassigned by every constructor from the resource array, so all instances share
     * the array loaded last; SpecialNumberUtil checks combo counts against it.
     */
    public static int[] specialNumbers;
    /**
     * Identifies one combo stream by sequence, sender uin and gift id; for inbox gifts with an
     * item, seq holds the item id instead of comboSeq.
     */
    public class PlayKey {
        public PlayKey(long seq, long uin, long giftId) {
            this.seq = seq;
            this.uin = uin;
            this.giftId = giftId;
        }

        public long seq;
        public long uin;
        public long giftId;

        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            // Equality needs all three fields to match, the same fields hashCode mixes, so equal
            // keys always land in the same map bucket.
            PlayKey playKey = (PlayKey)obj;
            boolean result = false;
            if(this.seq == playKey.seq && this.uin == playKey.uin && this.giftId == playKey.giftId) {
                result = true;
            }
            return result;
        }

        public int hashCode() {
            // Each long is folded to an int by XORing its high and low halves, then combined with
            // 31; for example seq 1, uin 2, giftId 3 gives (1*31+2)*31+3 = 1026.
            int result = (int)(this.seq ^ this.seq >>> 32);
            result = result * 31 + (int)(this.uin ^ this.uin >>> 32);
            result = result * 31 + (int)(this.giftId ^ this.giftId >>> 32);
            return result;
        }
    }

    /**
     * Mutable play state per key: endTime 0 means the entry is active and the clear runnable skips
     * it, effectIndex is the highest effect threshold already fired, and overNotified limits the
     * over notice to one per entry.
     */
    public class GiftPlayInfo {
        public ComboGiftData giftData;
        public int shownCount;
        public boolean running;
        public long endTime;
        public int effectIndex;
        public boolean isSelf;
        public boolean isInbox;
        public boolean overNotified;
    }

    /**
     * onNextSliceAllocated returns true when the listener accepts the entry; only then is it
     * marked running.
     */
    public interface OnTimeSliceSetControllerListener {
        int onGetTimeSliceAvailableCount();

        int onGetMaxTimeSliceCount();

        boolean onNextSliceAllocated(GiftPlayInfo info);

        void onSelfSendEvent(ComboGiftData info);
    }

    public ComboGIftAdapter adapter;
    public ComboGiftComponentImpl component;

    public TimeSliceSetController(Context context, ComboGIftAdapter adapter, OnTimeSliceSetControllerListener listener, ComboGiftComponentImpl component) {
        this.adapter = adapter;
        this.component = component;
        Resources resources = context.getResources();
        specialNumbers = resources.getIntArray(R.array.combo_gift_special_number);
        this.listener = listener;
    }

    /**
     * Entries from other senders that are waiting or playing; entries from the self path never
     * enter this map.
     */
    public ConcurrentHashMap<PlayKey, GiftPlayInfo> playInfoMap = new ConcurrentHashMap<>();

    /**
     * Keys that currently hold a slice; a plain list changed by onYield, removePlayInfo and the
     * posted scheduling runnable.
     */
    public List<PlayKey> runningKeys = new ArrayList<>();

    public OnTimeSliceSetControllerListener listener;

    /**
     * 礼物添加接口
     */
    public void addGift(ComboGiftData data){
        // Inbox gifts sent by the account itself take the other-sender path, so they get slices
        // and over notices like everyone else's.
        if (data.uin == adapter.getAccountUin() && !GiftExtType.GIFT_EXT_TYPE_INBOX.equals(data.giftExtType)) {
            addFromSelf(data);
        } else {
            addFromOther(data);
        }

        // The clear runnable reposts itself every second, so this one post on the first gift keeps
        // the expiry loop running until destroy.
        if (!delayScheduled) {
            HandlerUtils.postDelayed(this, delayClearRunnable, 1000);
            delayScheduled = true;
        }
        // Runs after the add so getPlayInfo can find the entry just stored in either map.
        checkAndShowEffect(data);
    }

    public ConcurrentHashMap<PlayKey, GiftPlayInfo> delayClearMap = new ConcurrentHashMap<>();

    public boolean delayScheduled = false;

    public Runnable delayClearRunnable = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            Iterator<Map.Entry<PlayKey, GiftPlayInfo>> it = delayClearMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<PlayKey, GiftPlayInfo> entry = it.next();
                GiftPlayInfo info = entry.getValue();
                long endTime = info.endTime;
                // An entry revived by addFromOther has endTime reset to 0 and must not expire
                // here.
                if (endTime == 0) {
                    continue;
                }
                // A parked gift expires once this delay has passed since its endTime.
                long delayTime = getDelayClearTime(info.giftData);
                // For example endTime 10,000 and now 12,000 gives 2000 ≥ 2000, so the entry is
                // removed and its over notice sent.
                if (now - endTime >= delayTime) {
                    it.remove();
                    notifyShowOver(info);
                    adapter.getLogger().i(TAG, "mDelayClearRunnable clear seq:%d, uin:%d,exp:%d, durattion = %d"
                            , info.giftData.comboSeq, info.giftData.uin, now - info.endTime, delayTime);
                }
            }

            // 每次都延迟1000ms
            HandlerUtils.postDelayed(TimeSliceSetController.this, this, 1000);
        }
    };

    /**
     * Fixed at 2000 ms whatever the data.
     */
    public final long getDelayClearTime(ComboGiftData data) {
        return 2000;
    }

    public final PlayKey createPlayKey(ComboGiftData data) {
        // Using the item id for inbox gifts makes repeated sends of the same item share one key,
        // which lets addFromOther add up their counts.
        if(GiftExtType.GIFT_EXT_TYPE_INBOX.equals(data.giftExtType) && data.giftItem != null) {
            return new PlayKey(data.giftItem.id, data.uin, data.giftId);
        } else {
            return new PlayKey(data.comboSeq, data.uin, data.giftId);
        }
    }

    /**
     * Called when a slice is given back. A fully shown entry is parked with endTime now, and a
     * later add with the same key can revive it. A partly shown entry stays waiting, and the next
     * slice is scheduled in both cases.
     */
    public void onYield(ComboGiftData data, int shownCount) {
        if (data == null) {
            return;
        }
        adapter.getLogger().d(TAG, "yield uin = " + data.uin + " comboSeq = " + data.comboSeq + " shownComboCount = " + shownCount);
        PlayKey playKey = createPlayKey(data);
        GiftPlayInfo giftPlayInfo = playInfoMap.get(playKey);
        // The key leaves runningKeys even when no entry is found, so the slice is freed anyway.
        runningKeys.remove(playKey);
        if (giftPlayInfo != null) {
            adapter.getLogger().d(TAG, "yield mComboGiftInfoHashMap.get(playKey) != null");
            giftPlayInfo.running = false;
            giftPlayInfo.shownCount = shownCount;
            // With comboCount 10, a shownCount of 7 leaves the entry waiting in playInfoMap to be
            // picked again; a shownCount of 10 parks it.
            if (shownCount >= giftPlayInfo.giftData.comboCount) {
                giftPlayInfo.endTime = System.currentTimeMillis();
                adapter.getLogger().d(TAG, "delayClearMap.get" + " shownComboCount = "
                                + giftPlayInfo.shownCount + " comboGiftData.comboCount = "
                                + giftPlayInfo.giftData.comboCount
                                + " comboGiftData.comboSeq = "
                                + giftPlayInfo.giftData.comboSeq
                );
                delayClearMap.put(playKey, giftPlayInfo);
                adapter.getLogger().i(TAG, "yield seq:"+playKey.seq+" uin:%d"+ playKey.uin+" shownComboCount:"+shownCount);
                removePlayInfo(playKey);
            }
        }
        scheduleNextTimeSlice();
    }

    public final void removePlayInfo(PlayKey key) {
        playInfoMap.remove(key);
        runningKeys.remove(key);
    }

    /**
     * Looks in both maps; a key found in neither gives null, which notifyShowOver ignores.
     */
    public void handleOverGiftData(GiftOverData overData) {
        if (overData == null) {
            return;
        }
        adapter.getLogger().d(TAG, "handleOverGiftData Uin = " + overData.speakerId + " ComboSeq = " + overData.comboSeq);
        GiftPlayInfo info = findPlayInfo(overData);
        notifyShowOver(info);
    }

    /**
     * Clearing component turns notifyShowOver and publishEffect into no-ops from here on.
     */
    public void destroy() {
        HandlerUtils.removeCallbacks(this);
        component = null;
    }

    public final void notifyShowOver(GiftPlayInfo playInfo) {
        if (component == null) {
            return;
        }
        // The sender's own non-inbox gifts never produce an over notice. The flag stops a second
        // notice when both the clear runnable and handleOverGiftData reach the same entry.
        if (!(playInfo == null || (playInfo.isSelf && !playInfo.isInbox))) {
            if (playInfo.overNotified) {
                adapter.getLogger().i(TAG, "present " + "show over giftid = " + playInfo.giftData.giftId
                        + " giftName = " + playInfo.giftData.giftName + " seq = " + playInfo.giftData.comboSeq
                        + " sendcount = " + playInfo.giftData.comboCount);
                return;
            }
            playInfo.overNotified = true;

            GiftOverData result = toOverGiftData(playInfo.giftData, playInfo.effectIndex);
            component.notifyPresentOverGift(result);
            adapter.getLogger().i(TAG, "show over giftid = " + playInfo.giftData.giftId
                    + " giftName = " + playInfo.giftData.giftName + " seq = " + playInfo.giftData.comboSeq
                    + " sendcount = " + playInfo.giftData.comboCount);
        }
    }

    /**
     * Rebuilds the key the same way createPlayKey does, with speakerId as uin, and checks active
     * entries before parked ones.
     */
    public final GiftPlayInfo findPlayInfo(GiftOverData overData) {
        long seq = overData.comboSeq;
        if(GiftExtType.GIFT_EXT_TYPE_INBOX.equals(overData.giftExtType) && overData.giftItem != null) {
            seq = overData.giftItem.id;
        }
        PlayKey playKey = new PlayKey(seq, overData.speakerId, overData.giftId);
        GiftPlayInfo giftPlayInfo = playInfoMap.get(playKey);
        if (giftPlayInfo != null) {
            return giftPlayInfo;
        }
        return delayClearMap.get(playKey);
    }

    @NonNull
    public final GiftOverData toOverGiftData(ComboGiftData data, int effectIndex) {
        GiftOverData overData = new GiftOverData();
        overData.sendNickName = data.uName;
        overData.comboSeq = data.comboSeq;
        overData.giftId = data.giftId;
        overData.giftName = data.giftName;
        overData.infoType = data.infoType;
        overData.sendCount = data.comboCount;
        overData.speakerId = data.uin;
        overData.giftIconUrl = adapter.getComboGiftLogoUrl(data.logoGiftId, data.logoVersion);
        overData.senderFlag = data.senderFlag;
        overData.headUrl = data.headUrl;
        overData.isAnonymous = data.isAnonymous;
        overData.giftCoins = data.giftCoins;
        overData.giftType = data.giftType;
        overData.giftExtra = data.giftExtra;
        overData.giftExtType = data.giftExtType;
        overData.giftItem = data.giftItem;
        return overData;
    }

    public final void addFromOther(ComboGiftData comboGiftData) {
        if (comboGiftData == null) {
            return;
        }
        adapter.getLogger().d(TAG, "addFromOther gift name "
                + comboGiftData.giftName
                + " gift id "
                + comboGiftData.giftId
                + " comboCount "
                + comboGiftData.comboCount
        );
        PlayKey playKey = createPlayKey(comboGiftData);
        GiftPlayInfo info = playInfoMap.get(playKey);
        // A parked entry with the same key moves back to the active map, keeping its effectIndex
        // and overNotified state instead of starting fresh.
        if (info == null && delayClearMap.containsKey(playKey)) {
            info = delayClearMap.remove(playKey);
            playInfoMap.put(playKey, info);
        }

        // Inbox gifts never get this flag. For others, a repeat with the same comboSeq is the same
        // batch and is not flagged again.
        if (SpecialNumberUtil.isSpecialNumber(specialNumbers, comboGiftData.comboCount)
                && !GiftExtType.GIFT_EXT_TYPE_INBOX.equals(comboGiftData.giftExtType)) {
            adapter.getLogger().i(TAG, "addFromOther special number");
            if (info == null) {
                comboGiftData.showEffect = true;
            } else if (info.giftData != null) {
                if (info.giftData.comboSeq != comboGiftData.comboSeq) {
                    // comboSeq相同的是同一批礼物不做处理
                    comboGiftData.showEffect = true;
                }
            }
        }
        if (info == null) {
            adapter.getLogger().d(TAG, "create new GiftPlayInfo");
            info = new GiftPlayInfo();
            info.isSelf = false;
            info.giftData = comboGiftData;
            info.isInbox = GiftExtType.GIFT_EXT_TYPE_INBOX.equals(comboGiftData.giftExtType);
            // Seeds the threshold check in tryAddEffect. For example comboCount 5 and baseCount 3
            // give 1, and comboCount 1 and baseCount 1 give max(0, -1) = 0.
            info.effectIndex = Math.max(0, comboGiftData.comboCount - comboGiftData.baseCount - 1);
            playInfoMap.put(playKey, info);
        } else {
            adapter.getLogger().i(TAG, "has GiftPlayInfo gift name "
                    + comboGiftData.giftName
                    + " gift id "
                    + comboGiftData.giftId
            );
            if (GiftExtType.GIFT_EXT_TYPE_INBOX.equals(comboGiftData.giftExtType)
                    && null != info.giftData) {
                adapter.getLogger().d(TAG, "GiftPlayInfo gift name "
                        + info.giftData.giftName
                        + " gift id "
                        + info.giftData.giftId
                        + " history count "
                        + info.giftData.comboCount
                );
                // Inbox sends of one item add up; a stored count of 4 plus a new send of 3 gives
                // 7.
                comboGiftData.comboCount += info.giftData.comboCount;
            }
        }
        adapter.getLogger().i(TAG, "addFromOther playKey.uin = "+playKey.uin+
                " playKey.seq = "+playKey.seq+
                " playKey.giftid = "+playKey.giftId+
                " total count = "+comboGiftData.comboCount);
        // A smaller count arriving late never replaces a larger one, and endTime 0 marks the entry
        // active again.
        if (info.giftData == null || info.giftData.comboCount <= comboGiftData.comboCount) {
            info.giftData = comboGiftData;
            info.endTime = 0;
        }
        scheduleNextTimeSlice();
    }

    /**
     * Self entries live only in delayClearMap with endTime refreshed on each send, so they expire
     * 2000 ms after the last send; the listener shows them.
     */
    public final void addFromSelf(ComboGiftData data) {
        if (data == null) {
            return;
        }
        PlayKey playKey = createPlayKey(data);
        adapter.getLogger().i(TAG, "addFromSelf seq:"+playKey.seq+", uin:"+ playKey.uin);

        GiftPlayInfo info = delayClearMap.get(playKey);
        // Flagged only for a new entry or for a new comboSeq under the same key.
        if (SpecialNumberUtil.isSpecialNumber(specialNumbers,data.comboCount) && (info == null || info.giftData.comboSeq != data.comboSeq)) {
            // 命中特殊数字时标记展示特效
            if (info == null) {
                info = new GiftPlayInfo();
                info.isSelf = true;
                info.isInbox = GiftExtType.GIFT_EXT_TYPE_INBOX.equals(data.giftExtType);
                delayClearMap.put(playKey, info);
            }
            data.showEffect = true;
            // For example a special count of 66 sets shownCount to 63.
            info.shownCount = data.comboCount - 3;
        }
        if (info == null) {
            info = new GiftPlayInfo();
            info.isSelf = true;
            info.isInbox = GiftExtType.GIFT_EXT_TYPE_INBOX.equals(data.giftExtType);
            delayClearMap.put(playKey, info);
            adapter.getLogger().i(TAG, "addFromSelf info == null");
        }
        // Same rule as addFromOther: a smaller count never overwrites the stored data.
        if (info.giftData == null || info.giftData.comboCount <= data.comboCount) {
            info.giftData = data;
        }
        info.endTime = System.currentTimeMillis();

        listener.onSelfSendEvent(data);
    }

    /**
     * Uses the adapter's cached info when present; otherwise the check continues in the query
     * callback with the same gift data, and nothing happens if that query also returns null.
     */
    public final void checkAndShowEffect(ComboGiftData comboGiftData){
        ComboGiftInfo comboGiftInfo = adapter.getComboGiftInfo(comboGiftData.infoType, comboGiftData.giftId, true);
        if (comboGiftInfo == null){
            adapter.getLogger().e(TAG," checkNeedShowEffect info ==null");
            adapter.queryComboGiftInfo(comboGiftData.giftId, new OnQueryCGInfoListener() {
                @Override
                public void onGetComboGiftInfo(ComboGiftInfo comboGiftInfo) {
                    if (comboGiftInfo != null){
                        checkNeedShowEffect(comboGiftData,comboGiftInfo);
                    }else{
                        adapter.getLogger().e(TAG," checkNeedShowEffect queryComboGiftInfo info ==null");
                    }
                }
            });
            return;
        }
        checkNeedShowEffect(comboGiftData,comboGiftInfo);
    }
    public final void checkNeedShowEffect(ComboGiftData comboGiftData,ComboGiftInfo comboGiftInfo){
        if (comboGiftInfo.effects == null || comboGiftInfo.effects.size() == 0){
            adapter.getLogger().e(TAG," checkNeedShowEffect effectList ==null");
            return;
        }
        GiftPlayInfo playInfo = getPlayInfo(comboGiftData);
        if (playInfo == null){
            adapter.getLogger().e(TAG," playInfo is null");
            return;
        }
        ArrayList<ComboGiftData> eventList = new ArrayList<>();

        // Effects are walked in list order, and the loop stops at the first threshold above the
        // combo count, so later entries are never checked.
        if (comboGiftInfo.effects.size() > 1){
            for (ComboGiftInfo.ComboGiftEffect itemEffect: comboGiftInfo.effects){
                if (itemEffect.count > comboGiftData.comboCount)
                {
                    break;
                }

                if (tryAddEffect(comboGiftData, comboGiftInfo, playInfo, eventList, itemEffect) == 1){
                    break;
                }
            }
        }else{
            adapter.getLogger().e(TAG," effectList size  < 1");
            ComboGiftInfo.ComboGiftEffect maxEffect = comboGiftInfo.effects.get(0);
            // Repeats the only effect while count*i fits within comboCount, at most 100 times; for
            // example count 10 and comboCount 35 gives i = 1, 2 and 3, and a count of 0 or less
            // runs the full 100.
            for(int i = 1; (maxEffect.count * i) <= comboGiftData.comboCount && i<=100; i++){

                if (tryAddEffect(comboGiftData, comboGiftInfo, playInfo, eventList, maxEffect) == 1){
                    break;
                }
            }
        }

        // Events collected by tryAddEffect are published together, as one data object carrying
        // effectList.
        if (eventList.size() != 0) {
            ComboGiftData effectData = new ComboGiftData();
            effectData.effectList = eventList;
            publishEffect(effectData);
        }
        adapter.getLogger().e(TAG, " effect finish");
    }

    // 返回1表示停止继续遍历特效
    public final int tryAddEffect(ComboGiftData comboGiftData
            , ComboGiftInfo comboGiftInfo
            , GiftPlayInfo playInfo
            , ArrayList<ComboGiftData> eventList
            , ComboGiftInfo.ComboGiftEffect effect)
    {
        int count = effect.count;
        // Skips a threshold already reached, except count 1, and one above the combo count. For
        // example effectIndex 10 skips count 10, while count 20 with comboCount 25 proceeds and
        // sets effectIndex to 20.
        if (count != 1 && playInfo.effectIndex >= count || count > comboGiftData.comboCount) {
            return 0;
        }
        playInfo.effectIndex = count;
        ComboGiftData effectData = createComboGiftData(comboGiftInfo, playInfo, effect, comboGiftData.showEffect);
        adapter.getLogger().d(TAG, "on show effect : gift id:" + comboGiftInfo.giftId);
        // Without showEffect, the first threshold that passes is handed to addEffects, and
        // returning 1 stops the caller's loop.
        if (!comboGiftData.showEffect) {
            addEffects(eventList, effectData, comboGiftData.baseCount, comboGiftInfo.type, effect.count);
            return 1;
        }
        // With showEffect, an event is added only when the combo count exactly equals the
        // threshold; type 101 with a count above 1 stops the loop after it.
        if (comboGiftData.comboCount == count) {
            eventList.add(effectData);
            if (count != 1 && comboGiftInfo.type == 101){
                return 1;
            }
        }
        return 0;
    }

    /**
     * Types other than 101 are published at once, outside eventList. Type 101 with count 1 adds
     * baseCount copies, at least 1, so baseCount 3 adds three; type 101 with any other count adds
     * nothing.
     */
    public final void addEffects(ArrayList<ComboGiftData> eventList, ComboGiftData effectData, int baseCount, int type, int count) {
        if (type != 101) {
            adapter.getLogger().e(TAG, " no special ");
            publishEffect(effectData);
        } else if (count == 1) {
            baseCount = baseCount > 0 ? baseCount: 1;
            for (int i = 0; i < baseCount; i++) {
                eventList.add(effectData.copy());
            }
            adapter.getLogger().i(TAG, "Gift handle 1 effect event publish " + eventList.size());
        }
    }

    public final void scheduleNextTimeSlice() {
        // Posting to the handler runs each allocation pass there; each pass hands out at most one
        // key.
        HandlerUtils.post(this, new Runnable() {
            @Override
            public void run() {
                int available = listener.onGetTimeSliceAvailableCount();
                if(available <= 0) {
                    return;
                }
                // If more keys are running than max minus available, the bookkeeping is out of
                // step and is reset. For example max 3 and available 1 allow 2, so 3 running keys
                // clear the list.
                if(runningKeys.size() > listener.onGetMaxTimeSliceCount() - available) {
                    runningKeys.clear();
                    adapter.getLogger().e(TAG, "nextTimeSlice:err, mRunningSliceGiftId.clear()");
                }

                ArrayList<PlayKey> keySet = new ArrayList<>(playInfoMap.keySet());
                keySet.removeAll(runningKeys);
                adapter.getLogger().d(TAG, "nextTimeSlice mComboGiftInfoHashMap.size() = " + playInfoMap.size() + " mRunningSliceGiftId = " + runningKeys + " keySet.size() = "+ keySet.size());
                if (keySet.size() > 0) {
                    // Rounds random*(n-1). With n = 3 the value falls in [0.5, 2.5) and truncates
                    // to 0, 1 or 2, with 1 twice as likely as the ends; with n = 1 it is always 0.
                    int randomIndex = (int)(Math.random() * (keySet.size() - 1) + 0.5f);
                    PlayKey playKey = keySet.get(randomIndex);
                    GiftPlayInfo info = playInfoMap.get(playKey);
                    boolean isSuc = listener.onNextSliceAllocated(info);
                    adapter.getLogger().d(TAG, "nextTimeSlice key.seq = "+playKey.seq+ " key.uin = "+ playKey.uin+
                      " isSuc = " + isSuc + " randomIndex = " + randomIndex);
                    if (isSuc) {
                        info.running = true;
                        runningKeys.add(playKey);
                    }
                }
                // Runs after every scheduling pass, whether or not a key was allocated.
                cancelNotRan();
            }
        });
    }
    // 当播放超过10秒还没轮到显示的礼物直接抛弃
    public final void cancelNotRan() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<PlayKey, GiftPlayInfo>> it = playInfoMap.entrySet().iterator();
        while(it.hasNext()) {
            GiftPlayInfo info = it.next().getValue();
            // An entry that is not running, or that is running but has shown nothing yet, is
            // dropped with an over notice once more than 10,000 ms have passed since its
            // receiveTime.
            if(!info.running || info.shownCount <=0) {
                if(now - info.giftData.receiveTime > 1000 * 10) {
                    it.remove();
                    notifyShowOver(info);
                    adapter.getLogger().i(TAG, "cancelNotRan seq:%d, uin:%d, waitTime = %d"
                            , info.giftData.comboSeq, info.giftData.uin, now- info.giftData.receiveTime);
                }
            }
        }
    }

    /**
     * Checks the active map first, then the parked map, where all self-path entries live.
     */
    public final GiftPlayInfo getPlayInfo(ComboGiftData comboGiftData) {
        if (comboGiftData == null){
            return null;
        }
        PlayKey playKey = createPlayKey(comboGiftData);
        GiftPlayInfo playInfo = playInfoMap.get(playKey) ;
        if (playInfo == null) {
            adapter.getLogger().e(TAG,"mGiftBroadcastEventHashMap  playInfo is null");
            playInfo = delayClearMap.get(playKey);
        }
        return playInfo;
    }

    /**
     * Builds the effect event from the effect config and the entry's latest giftData; the effect's
     * count becomes effectCount.
     */
    public final ComboGiftData createComboGiftData(ComboGiftInfo comboGiftInfo, GiftPlayInfo playInfo, ComboGiftInfo.ComboGiftEffect effect, boolean showEffect) {
        ComboGiftData effectData = new ComboGiftData();
        effectData.giftId = comboGiftInfo.giftId;
        effectData.infoType = comboGiftInfo.type;
        effectData.uName = playInfo.giftData.uName;
        effectData.headUrl = playInfo.giftData.headUrl;
        effectData.senderFlag = playInfo.giftData.senderFlag;
        effectData.animType = effect.animType;
        effectData.animId = effect.animId;
        effectData.uin = playInfo.giftData.uin;
        effectData.isAnonymous = playInfo.giftData.isAnonymous;
        effectData.isHidden = playInfo.giftData.isHidden;
        effectData.effectCount = effect.count;
        effectData.effectDuration = effect.duration;
        effectData.showEffect = showEffect;
        return effectData;
    }

    private static final String TAG = "TimeSliceSetController";

    /**
     * Does nothing after destroy has cleared component.
     */
    public final void publishEffect(ComboGiftData effectData) {
        if (component != null) {
            component.notifyLuxuryAnimation(effectData);
        }
    }


}
