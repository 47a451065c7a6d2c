/*
 * Finds the activity launch that the main thread has queued but not yet run, and reads its target
 * Intent and activity info by reflection into ActivityThread's mH handler and its MessageQueue.
 * findPendingMessage walks the raw message list from mMessages through each Message's next field,
 * and findLaunchMessage picks the launch entry: on API 28 and above an EXECUTE_TRANSACTION message
 * whose first callback is a LaunchActivityItem, on API 21 to 27 a LAUNCH_ACTIVITY message. The
 * message, intent and activity info are cached in static fields that this class never clears, so
 * later calls return the first non-null result without walking the queue again. Below API 21 every
 * lookup yields null. Each method first defers to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.startup.utils;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.ReflectUtils;

import java.util.ArrayList;

public class ActivityIntentResolver {
    public static PackageItemInfo cachedActivityInfo;
    public static Intent cachedIntent;
    public static Message cachedMessage;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
        } else {
            cachedMessage = null;
        }
    }

    /**
     * Returns the pending launch activity's name and caches its PackageItemInfo; any exception
     * from the reflective lookup gives null, and a null lookup leaves the cache empty so the next
     * call tries again.
     */
    public static String getLaunchActivityName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        try {
            if (cachedActivityInfo != null) {
                return cachedActivityInfo.name;
            }
            PackageItemInfo activityInfo = getLaunchActivityInfo();
            cachedActivityInfo = activityInfo;
            if (activityInfo == null) {
                return null;
            }
            return cachedActivityInfo.name;
        } catch (Exception e) {
            return null;
        }
    }

    public static Message findPendingMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 6);
        if (redirector != null) {
            return (Message) redirector.redirect((short) 6);
        }
        Message msg = cachedMessage;
        if (msg != null) {
            return msg;
        }
        // Reaches the process's ActivityThread through its static currentActivityThread method and
        // then its mH handler; a null at either step returns null without caching anything.
        Object at = ReflectUtils.invokeMethod("android.app.ActivityThread", "currentActivityThread", null, null, null);
        if (at == null) {
            return null;
        }
        Object oH = ReflectUtils.getFieldValue(at.getClass(), "mH", at);
        if (oH == null) {
            return null;
        }
        Handler handler = (Handler) oH;
        MessageQueue mQueue = null;
        // Below API 23 mQueue is read from the looper's field.
        if (Build.VERSION.SDK_INT >= 23) {
            mQueue = handler.getLooper().getQueue();
        } else {
            mQueue = (MessageQueue) ReflectUtils.getFieldValue(Looper.class, "mQueue", handler.getLooper());
        }
        // mMessages is the head of the queue's linked list of messages not yet dispatched.
        Object o = ReflectUtils.getFieldValue(MessageQueue.class, "mMessages", mQueue);
        if (o == null) {
            return null;
        }
        // The result is cached even when null, but a null cache is ignored on the next call, so
        // the walk repeats until a launch message is found.
        cachedMessage = findLaunchMessage((Message) o);
        return cachedMessage;
    }

    public static Message findLaunchMessage(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 7);
        if (redirector != null) {
            return (Message) redirector.redirect((short) 7, message);
        }
        // Checks the newest API first, because from API 28 launches arrive as transactions rather
        // than as a dedicated message type.
        if (Build.VERSION.SDK_INT >= 28) {
            return findLaunchMessageApi28(message);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return findLaunchMessageApi21(message);
        }
        return null;
    }

    // 100 is ActivityThread.H.LAUNCH_ACTIVITY
    @TargetApi(21)
    public static Message findLaunchMessageApi21(Message head) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 9);
        if (redirector != null) {
            return (Message) redirector.redirect((short) 9, head);
        }
        Message message = head;
        // Returns the first match in queue order, or null when the list ends first.
        while (message != null && message.what != 100) {
            message = nextMessage(message);
        }
        return message;
    }

    // 159 is ActivityThread.H.EXECUTE_TRANSACTION
    @TargetApi(28)
    public static Message findLaunchMessageApi28(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 8);
        if (redirector != null) {
            return (Message) redirector.redirect((short) 8, message);
        }
        // A transaction matches only when the first of its callbacks has exactly the
        // LaunchActivityItem class, so subclasses do not match; transactions with no callbacks or
        // another first item are skipped and the walk continues.
        while (message != null) {
            if (message.what == 159) {
                Object activityRecord = readActivityRecord(message);
                if (activityRecord == null) {
                    message = nextMessage(message);
                } else if (activityRecord.getClass() == ReflectUtils.forName("android.app.servertransaction.LaunchActivityItem")) {
                    return message;
                } else {
                    message = nextMessage(message);
                }
            } else {
                message = nextMessage(message);
            }
        }
        return null;
    }

    /**
     * Reads the intent from the launch item on API 28 and above, or from the message's object on
     * API 21 to 27; exceptions are swallowed and whatever is already cached, possibly null, is
     * returned.
     */
    public static Intent getLaunchIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 3);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 3);
        }
        try {
            if (cachedIntent != null) {
                return cachedIntent;
            }
            // msg may be null here; both readers return null for a null message, which leaves
            // cachedIntent null.
            Message msg = findPendingMessage();
            if (Build.VERSION.SDK_INT >= 28) {
                cachedIntent = readIntentApi28(msg);
            } else if (Build.VERSION.SDK_INT >= 21) {
                cachedIntent = readIntentApi21(msg);
            }
        } catch (Exception e) {
        }
        return cachedIntent;
    }

    @TargetApi(21)
    public static Intent readIntentApi21(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 15);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 15, message);
        }
        if (message == null) {
            return null;
        }
        Object msgObj = message.obj;
        if (msgObj == null) {
            return null;
        }
        return (Intent) ReflectUtils.getFieldValue(msgObj.getClass(), "intent", msgObj);
    }

    @TargetApi(28)
    public static Intent readIntentApi28(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 14);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 14, message);
        }
        Object activityRecord = readActivityRecord(message);
        if (activityRecord == null) {
            return null;
        }
        // mIntent is read from the first callback itself, which findLaunchMessageApi28 has already
        // matched against LaunchActivityItem.
        return (Intent) ReflectUtils.getFieldValue(activityRecord.getClass(), "mIntent", activityRecord);
    }

    /**
     * Shared by the API 28 paths: returns only the first entry of the message object's
     * mActivityCallbacks list, or null when the message, its object or the list is missing, or the
     * list is empty.
     */
    public static Object readActivityRecord(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, message);
        }
        if (message == null) {
            return null;
        }
        Object msgObj = message.obj;
        if (msgObj == null) {
            return null;
        }
        ArrayList activityRecords = (ArrayList) ReflectUtils.getFieldValue(msgObj.getClass(), "mActivityCallbacks", msgObj);
        if (activityRecords == null) {
            return null;
        }
        if (activityRecords.isEmpty()) {
            return null;
        }
        return activityRecords.get(0);
    }

    /**
     * Follows the Message's private next link; the walk loops stop when this returns null.
     */
    public static Message nextMessage(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 10);
        if (redirector != null) {
            return (Message) redirector.redirect((short) 10, message);
        }
        return (Message) ReflectUtils.getFieldValue(Message.class, "next", message);
    }

    /**
     * Used by getLaunchActivityName only when its cache is empty; a null pending message
     * short-circuits to null.
     */
    public static PackageItemInfo getLaunchActivityInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 5);
        if (redirector != null) {
            return (PackageItemInfo) redirector.redirect((short) 5);
        }
        Message msg = findPendingMessage();
        if (msg == null) {
            return null;
        }
        return resolveActivityInfo(msg);
    }

    /**
     * Uses the same version split as findLaunchMessage, so the reader matches the shape of the
     * message that was found.
     */
    public static PackageItemInfo resolveActivityInfo(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 11);
        if (redirector != null) {
            return (PackageItemInfo) redirector.redirect((short) 11, message);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return readActivityInfoApi28(message);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return readActivityInfoApi21(message);
        }
        return null;
    }

    @TargetApi(21)
    public static PackageItemInfo readActivityInfoApi21(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 13);
        if (redirector != null) {
            return (PackageItemInfo) redirector.redirect((short) 13, message);
        }
        if (message == null) {
            return null;
        }
        Object msgObj = message.obj;
        if (msgObj == null) {
            return null;
        }
        return (PackageItemInfo) ReflectUtils.getFieldValue(msgObj.getClass(), "activityInfo", msgObj);
    }

    @TargetApi(28)
    public static PackageItemInfo readActivityInfoApi28(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34805, (short) 12);
        if (redirector != null) {
            return (PackageItemInfo) redirector.redirect((short) 12, message);
        }
        Object activityRecord = readActivityRecord(message);
        if (activityRecord == null) {
            return null;
        }
        // On API 28 and above the activity info is the launch item's mInfo field; on API 21 to 27
        // it is the message object's activityInfo field.
        return (PackageItemInfo) ReflectUtils.getFieldValue(activityRecord.getClass(), "mInfo", activityRecord);
    }
}
