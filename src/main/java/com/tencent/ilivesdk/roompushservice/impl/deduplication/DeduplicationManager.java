/*
 * Drops pushed messages that repeat a recent type-and-extra pair and dispatches the rest.
 * handleMessage reports receipt stats when the message asks for them. Then, under the nonConstKeys
 * lock, it asks the callback whether the type is blocked and checks the key against the list for
 * the message's speed. Messages whose speed is neither CONST nor NON_CONST are never checked for
 * repeats.
 */
package com.tencent.ilivesdk.roompushservice.impl.deduplication;

import android.content.Context;

import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.ntptime.NtpTime;
import com.tencent.falco.utils.OrderedList;
import com.tencent.ilivesdk.roompushservice.impl.msg.PooledMessage;
import com.tencent.ilivesdk.roompushservice.impl.stat.PushStat;

public class DeduplicationManager {

    private static final String TAG = "DeduplicationManager";

    public interface DeduplicationCallback {
        boolean isTypeBlocked(int msgType);
        void dispatch(PooledMessage msg);
    }

    public final DeduplicationCallback callback;
    public final DataReporter reporter;
    public final long uid;
    public Context context;
    public String sessionId;

    public DeduplicationManager(DeduplicationCallback callback, DataReporter reporter, GeneralInfo generalInfo) {
        this.callback = callback;
        this.reporter = reporter;
        // Without generalInfo, the uid falls back to -1 and the context to null, and these values
        // still go into stat reports.
        this.uid = generalInfo != null ? generalInfo.getUid() : -1L;
        this.context = generalInfo != null ? generalInfo.getApplication() : null;
        this.sessionId = generalInfo != null ? generalInfo.getSdkVersion() : "";
    }

    public final OrderedList<String> nonConstKeys = new OrderedList<>();
    public final OrderedList<String> constKeys = new OrderedList<>();

    public void handleMessage(PooledMessage msg) {
        if (null == msg) {
            return;
        }
        // 数据上报
        if (msg.needStat) {
            // Stats are reported before the blocked and repeat checks, so dropped messages are
            // still counted as received.
            long nowTime = NtpTime.getInstance().getNtpTime();
            PushStat.reportPushPullReceive(reporter.createBuilder(), msg, uid, context, sessionId, nowTime);
        }
        // This one lock also covers constKeys, because both checkers modify their lists.
        synchronized (nonConstKeys) {
            if (null == callback || callback.isTypeBlocked(msg.type)) {
                return;
            }
            // The key is the type and extra joined by a dash: type 5 with extra "abc" gives
            // "5-abc", and with empty extra gives "5-", so same-speed messages of one type with
            // empty extra collide.
            String msgInfo = msg.type + "-" + msg.extra;
            if (msg.speed == MsgSpeed.NON_CONST && isRepeatNonConst(msgInfo)) {
                // repeated, dropped
            } else if (msg.speed == MsgSpeed.CONST && isRepeatConst(msgInfo)) {
                // repeated, dropped
            } else {
                callback.dispatch(msg);
            }
        }
    }

    public final boolean isRepeatConst(String msgInfo) {
        if (constKeys.contains(msgInfo)) {
            Logger2.i(TAG, "Push: Drop const message.Repeat or wrong msgInfo = %s", msgInfo);
            return true;
        } else {
            constKeys.add(msgInfo);
            // Adding the 201st key raises the size to 201, so the oldest key is removed and the
            // list stays at 200; a key that ages out is accepted again.
            if (constKeys.size() > 200) {
                constKeys.removeFirst();
            }
        }
        return false;
    }

    public final boolean isRepeatNonConst(String msgInfo) {
        if (nonConstKeys.contains(msgInfo)) {
            Logger2.i(TAG, "Push: Drop non const message.Repeat or wrong msgInfo = %s", msgInfo);
            return true;
        } else {
            nonConstKeys.add(msgInfo);
            if (nonConstKeys.size() > 200) {
                nonConstKeys.removeFirst();
            }
        }
        return false;
    }
}
