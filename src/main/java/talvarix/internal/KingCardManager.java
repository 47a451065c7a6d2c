/*
 * Tracks the phone card order state and tells registered listeners when it changes. Listener
 * registration and the SIM state, connectivity and Wi-Fi AP broadcasts become CheckMessageTask
 * runnables, posted with what 1 to a single CheckHandler. Each task may first clear the
 * PhoneCardStore cache, then fetches a LoginInfo2 from OrderChecker.getOrder and passes it to
 * handleCheckResult. That method compares the result with the cache, saves it and calls
 * dispatchChange and dispatchNetworkChange, which deliver an OrderCheckResult by IPC, to
 * OnChangeListener objects and, as JSON, to shell callbacks. Results that ErrorFilter will not
 * report schedule a retry on the same handler. When SdkEnv.isEnabled() is false, checks are
 * forwarded through ServiceBridge instead of being run here.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.DualErrCode;
import dualsim.common.IKcActivationInterface;
import dualsim.common.IKcActivationViewer;
import dualsim.common.IKcApplyInterface;
import dualsim.common.IKcApplyViewer;
import dualsim.common.IKingCardInterface;
import dualsim.common.IKingCardShelInterface;
import dualsim.common.OrderCheckResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

/**
 * 对外提供的接口. 提供状态变更通知能力与开发者主动查询的调用
 * <p>
 */
public class KingCardManager implements IKingCardInterface, IKingCardShelInterface {

    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully constructed
     * manager, not a partly built one.
     */
    public static volatile KingCardManager instance = null;

    /**
     * Returns the shared manager and builds it on first use. The second null check inside the lock
     * stops two threads that both passed the first check from each creating a manager.
     */
    public static KingCardManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 1);
        if (redirector != null) {
            return (KingCardManager) redirector.redirect((short) 1);
        }
        if (instance == null) {
            synchronized (KingCardManager.class) {
                if (instance == null) {
                    instance = new KingCardManager();
                }
            }
        }
        return instance;
    }

    // 监听器是否注册
    public boolean listenersRegistered;
    /**
     * listenersRegistered is set after the three ServiceBridge requests, and receiverRegistered
     * after the receiver and cloud-config setup. The shown code only ever sets them to true, so
     * registerSystemListeners does each part at most once.
     */
    public boolean receiverRegistered;

    // 变更通知是否立即
    public volatile boolean immediateNotify;

    // 对外监听器列表
    public Vector<OnChangeListener> onChangeListeners;

    /**
     * Shell-side listeners. Each receives the state as a JSON string in Message.obj, with what 0
     * for order changes and what 1 for network changes.
     */
    public Vector<Handler.Callback> shellCallbacks;

    // 延迟短
    public long shortRetryDelay;

    // 延迟长
    public long longRetryDelay;

    /**
     * Counts consecutive unreportable results. A value of 0 selects shortRetryDelay for the next
     * retry and any other value selects longRetryDelay. A reportable result resets it to 0.
     */
    public int retryCount;

    /**
     * Created lazily by getHandler. It stays null if the looper lookup throws.
     */
    public Handler handler;

    /**
     * Retries wait 60 000 ms after the first failure and 300 000 ms after later ones.
     * immediateNotify starts true, so the first result is delivered even if it equals the cached
     * one.
     */
    public KingCardManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        listenersRegistered = false;
        receiverRegistered = false;
        immediateNotify = true;
        onChangeListeners = new Vector<OnChangeListener>();
        shellCallbacks = new Vector<Handler.Callback>();
        shortRetryDelay = 60 * 1000;
        longRetryDelay = 5 * 60 * 1000;
    }

    /**
     * Adds a listener only once and ignores null. Each new listener queues a non-immediate check,
     * so its first notification comes from a fresh result rather than waiting for a system event.
     */
    public void registerOnChangeListener(OnChangeListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, listener);
            return;
        }
        if (listener != null) {
            if (onChangeListeners.contains(listener) == false) {
                onChangeListeners.add(listener);
                postCheckMessage(CheckMessageTask.MSG_FIRST_REGISTER_LISTENER, false, null);
            }
        }
    }

    /**
     * Adds a shell callback only once. Like registerOnChangeListener, each new callback queues a
     * non-immediate check.
     */
    public void registerShellOnChangeListener(Handler.Callback listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, listener);
            return;
        }
        if (shellCallbacks != null) {
            if (shellCallbacks.contains(listener) == false) {
                shellCallbacks.add(listener);
                postCheckMessage(CheckMessageTask.MSG_FIRST_REGISTER_LISTENER, false, null);
            }
        }
    }

    /**
     * Removing a null or absent listener does nothing, and no check is posted.
     */
    public void unRegisterOnChangeListener(OnChangeListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listener);
            return;
        }
        if (listener != null) {
            if (onChangeListeners.contains(listener)) {
                onChangeListeners.remove(listener);
            }
        }
    }

    public void unRegisterShellOnChangeListener(Handler.Callback listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, listener);
            return;
        }
        if (shellCallbacks != null) {
            if (shellCallbacks.contains(listener)) {
                shellCallbacks.remove(listener);
            }
        }
    }

    public String getGuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return ServiceLocator2.get(NetworkService.class).getGuid();
    }

    /**
     * Returns the live vector, not a copy, so changes the caller makes affect whom notifyChange
     * reaches.
     */
    @Override
    public Vector<OnChangeListener> getOnChangeListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 8);
        if (redirector != null) {
            return (Vector) redirector.redirect((short) 8, this);
        }
        return onChangeListeners;
    }

    /**
     * Answers from the cached LoginInfo2 only, without a network check. If nothing is cached, or
     * reading the cache throws, it returns a new OrderCheckResult with only activationUrl filled
     * from KingCardUrlHelper.buildCurrentUrl(false).
     */
    public OrderCheckResult getResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 15);
        if (redirector != null) {
            return (OrderCheckResult) redirector.redirect((short) 15, this);
        }
        try {
            PhoneCardStore.getInstance();
            LoginInfo2 info = PhoneCardStore.getCachedResult();
            if (info != null) {
                return toOrderCheckResult(info);
            }
        } catch (Throwable e) {
            AppLog.logError("KcState", e);
        }

        OrderCheckResult orderCheckResult = new OrderCheckResult();
        orderCheckResult.activationUrl = KingCardUrlHelper.buildCurrentUrl(false);
        return orderCheckResult;
    }

    /**
     * Decides whether a new result differs enough from the cached one to notify. It returns true
     * when exactly one side is null, or when errorCode, isKingCard, phoneNum, imsi or
     * detailInfo.product differ. Any throw while reading product, such as from a null detailInfo,
     * also counts as a change. Example: two results equal except product 1 and product 2 give
     * true, while fully equal results give false.
     */
    public static boolean isResultChanged(LoginInfo2 oldInfo, LoginInfo2 newInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, oldInfo, newInfo);
        }
        if (null == oldInfo && null != newInfo) {
            return true;
        }

        if (null != oldInfo && null == newInfo) {
            return true;
        }

        if (oldInfo.errorCode != newInfo.errorCode) {
            return true;
        }

        if (oldInfo.isKingCard != newInfo.isKingCard) {
            return true;
        }

        if (StringUtils2.isDifferent(oldInfo.phoneNum, newInfo.phoneNum)) {
            return true;
        }

        if (StringUtils2.isDifferent(oldInfo.imsi, newInfo.imsi)) {
            return true;
        }

        try {
            int oldProduct = oldInfo.detailInfo.product;
            int newProduct = newInfo.detailInfo.product;
            if (oldProduct != newProduct) {
                return true;
            }
        } catch (Throwable ignored) {
            return true;
        }
        return false;
    }

    /**
     * Clears the PhoneCardStore cache unless the int stored under ConstantKeys.Code28 is exactly
     * 0. A missing key reads as -1 and so also clears. Exceptions are swallowed.
     */
    public static void resetCacheIfNeeded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
            return;
        }
        try {
            KeyValueStore kv = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
            int code3 = kv.getInt(ConstantKeys.Code28, -1);
            if (0 != code3) {
                PhoneCardStore.getInstance();
                PhoneCardStore.clearCache(true);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the raw cached result without converting it. It may be null, which getResult also
     * allows for.
     */
    public static LoginInfo2 getCurrentCheck() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 16);
        if (redirector != null) {
            return (LoginInfo2) redirector.redirect((short) 16);
        }
        PhoneCardStore.getInstance();
        return PhoneCardStore.getCachedResult();
    }

    /**
     * This and the three generators below build a new object for the given context on every call.
     */
    @Override
    public IKcApplyInterface generateApplyInterface(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 20);
        if (redirector != null) {
            return (IKcApplyInterface) redirector.redirect((short) 20, this, context);
        }
        return new KcApplyShell(context);
    }

    @Override
    public IKcApplyViewer generateApplyViewer(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 19);
        if (redirector != null) {
            return (IKcApplyViewer) redirector.redirect((short) 19, this, context);
        }
        return new ApplyViewer(context);
    }

    @Override
    public IKcActivationInterface generateActivationInterface(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 18);
        if (redirector != null) {
            return (IKcActivationInterface) redirector.redirect((short) 18, this, context);
        }
        return new ActivationInterfaceImpl(context);
    }

    @Override
    public IKcActivationViewer generateActivationView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 17);
        if (redirector != null) {
            return (IKcActivationViewer) redirector.redirect((short) 17, this, context);
        }
        return new ActivationViewer(context);
    }

    /**
     * Maps a raw check result to the public form. kingcard is 0 whenever errorCode is non-zero,
     * otherwise 1 for a king card and -1 for not. For example, errorCode 0 with isKingCard false
     * gives -1. Without detailInfo, product is 0 and stateTag is null.
     */
    public static OrderCheckResult toOrderCheckResult(LoginInfo2 info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 23);
        if (redirector != null) {
            return (OrderCheckResult) redirector.redirect((short) 23, info);
        }
        OrderCheckResult state = new OrderCheckResult();

        state.kingcard = (info.errorCode != 0) ? 0 : (info.isKingCard ? 1 : -1);

        state.product = info.detailInfo != null ? info.detailInfo.product : 0;
        state.stateTag = info.detailInfo != null ? info.detailInfo.stateTag : null;

        // Only an 11-character number is masked into phoneNum. Any other length leaves phoneNum
        // unset.
        if (info.phoneNum != null && info.phoneNum.length() == 11) {
            state.phoneNum = ErrorFilter.maskPhone(info.phoneNum);
        }

        // A non-empty phone number fixes operator at 1. Otherwise the carrier type is derived from
        // the IMSI.
        if (!TextUtils.isEmpty(info.phoneNum)) {
            state.operator = 1;
        } else {
            state.operator = OperatorUtil.getCarrierType(info.imsi);
        }

        state.activationUrl = KingCardUrlHelper.buildUrl(info, false);

        state.errorCode = info.errorCode;
        state.subErrorCode = info.subErrCode;

        state.extra = info.apnName;
        return state;
    }

    /**
     * One queued check. msgType is either a broadcast action or an internal tag, and intent is the
     * broadcast that caused the check, if any. CheckHandler runs it on the handler thread.
     */
    public final class CheckMessageTask implements Runnable {

        private static final String MSG_FIRST_REGISTER_LISTENER = "FIRST_REGISTER_LISTENER";
        private static final String MSG_NET_RETRY = "NET_RETRY";

        public String msgType;
        public Intent intent;

        public CheckMessageTask(String msgType, Intent intent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38752, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, KingCardManager.this, msgType, intent);
                return;
            }
            this.msgType = msgType;
            this.intent = intent;
        }

        @Override
        public final void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38752, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            try {
                AppLog.logDebug("KcState", "auto_check_msg: " + msgType);
                boolean isNetMessage = "android.net.conn.CONNECTIVITY_CHANGE".equals(msgType);
                // On a connectivity change, refreshes the dual-SIM solution data when any network
                // is up and device events when mobile data is up, then may clear the cache.
                if (isNetMessage) {
                    try {
                        if (NetworkUtil.isNetworkConnected(SdkEnv.getContext())) {
                            DualSimAdapter.getInstance().fetchSoluAndSaveSafely();
                        }

                        boolean isMobileConnected = NetworkUtil.isMobileConnected(SdkEnv.getContext());
                        if (isMobileConnected) {
                            ServiceLocator2.get(DeviceEventSource.class).refresh();
                        }

                        KeyValueStore kv = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
                        boolean isDualSimAdapter = DualSimAdapter.getInstance().isDualSimAdapter();

                        // Dual-SIM adaptation is treated as unavailable when the active data slot
                        // has no IMSI. That allows the cache to be cleared below.
                        if (isMobileConnected) {
                            if (isDualSimAdapter) {
                                int slot1 = DualSimAdapter.getInstance().getActiveDataTrafficSimSlot(SdkEnv.getContext());
                                if (TextUtils.isEmpty(DualSimAdapter.getInstance().getSlotIMSI(slot1, SdkEnv.getContext()))) {
                                    isDualSimAdapter = false;
                                }
                            }
                        }

                        DualSimAdapter.getInstance().clearSingleIccid();
                        String singleIccId = DualSimAdapter.getInstance().getSingleIccId(SdkEnv.getContext());
                        PhoneCardStore.getInstance();
                        // 单卡缓存模式或双卡适配可用时不清除缓存
                        boolean canNotClearCache = PhoneCardStore.isEnabled() && !TextUtils.isEmpty(singleIccId) ? true : isDualSimAdapter;

                        // Clearing also needs mobile data and the netChangeClearEnabled flag,
                        // which defaults to true.
                        if (isMobileConnected
                                && !canNotClearCache
                                && kv.getBoolean(PrefKeys.netChangeClearEnabled, true)) {

                            // The minimum gap between clears is Code17 if set, otherwise Code16,
                            // and 5 000 ms when neither is set. Example: with a minimum of 5 000
                            // ms, a last clear 3 000 ms ago skips clearing, while one 6 000 ms ago
                            // clears.
                            long min = kv.getLongOr(ConstantKeys.Code17, -1);
                            if (-1 == min) {
                                min = kv.getLongOr(ConstantKeys.Code16, 5*1000);
                            }

                            long lastChange = kv.getLong(PrefKeys.netChangeClearTime);
                            long timespan = System.currentTimeMillis() - lastChange;
                            String logMsg;
                            if (timespan < min) {
                                logMsg = "[MSG_NET_CHANGE_CLEAR] - Insufficient time interval between changes. min:" + min;
                            } else {
                                kv.apply();

                                PhoneCardStore.getInstance();
                                PhoneCardStore.clearCache(false);
                                // The timestamp is written only when a clear actually happened, so
                                // the gap is measured from the last real clear.
                                kv.putLong(PrefKeys.netChangeClearTime, System.currentTimeMillis());
                                kv.commit();

                                logMsg = "[MSG_NET_CHANGE_CLEAR] - cache cleared.";
                            }
                            AppLog.logDebug("kccache", logMsg);
                        }
                    } catch (Throwable e) {
                        AppLog.logError("kccache", e);
                    }
                }
                boolean isSimMessage = "android.intent.action.SIM_STATE_CHANGED".equals(msgType);
                // A SIM change clears the cache only when the intent's slot extra differs from the
                // stored slot; a missing intent or extra counts as -1. The new slot is then
                // stored, so repeated broadcasts for the same slot clear only once.
                if (isSimMessage) {
                    Intent simIntent = this.intent;
                    try {
                        KeyValueStore kv = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
                        int simSlot = kv.getIntValue(PrefKeys.simSlot);
                        int simSlotIntent = -1;
                        if (simIntent != null) {
                            simSlotIntent = simIntent.getIntExtra("slot", -1);
                        }
                        if (simSlotIntent != simSlot) {
                            // 切sim卡时, 立刻清除缓存.
                            kv.apply();

                            PhoneCardStore.getInstance();
                            PhoneCardStore.clearCache(false);
                            kv.putInt(PrefKeys.simSlot, simSlotIntent);
                            kv.commit();
                            AppLog.logDebug("kccache", "[MSG_SIM_CHANGED] - cache cleared.");
                        }
                    } catch (Throwable e) {
                        AppLog.logError("kccache", e);
                    }
                }

                // Runs for every message type. FIRST_REGISTER_LISTENER, NET_RETRY and Wi-Fi AP
                // messages skip both cache steps above and come straight here.
                LoginInfo2 info = OrderChecker.getOrder();
                handleCheckResult(info);
            } catch (Throwable e) {
                AppLog.logError("KcState", e);
                try {
                    Handler check = getHandler();
                    // Skipped when a what-1 message is already queued, so repeated failures do not
                    // stack retries.
                    if (!check.hasMessages(1)) {
                        CheckMessageTask task = new CheckMessageTask(CheckMessageTask.MSG_NET_RETRY, null);
                        check.sendMessageDelayed(Message.obtain(check, 1, task), longRetryDelay);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Schedules a check. When SdkEnv.isEnabled(), any queued what-1 message is removed first, so a
     * burst of events collapses into one check. For example, three broadcasts 1 s apart give a
     * single check 3 000 ms after the last one, or at once if immediate is true. Otherwise the
     * request is packed into a Bundle and sent through ServiceBridge.
     */
    public final void postCheckMessage(final String msgType, final boolean immediate, final Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, new Object[]{this, msgType, Boolean.valueOf(immediate), intent});
            return;
        }
        if (SdkEnv.isEnabled()) {
            AppLog.logError("KcState", PermissionUtil.getProcessName(SdkEnv.getContext()) + "-- notifyCheck msg: " + msgType + "   immediate: " + immediate);
            try {
                // If getHandler returns null or posting throws, the exception is swallowed and no
                // check is queued.
                Handler check = getHandler();
                check.removeMessages(1);
                CheckMessageTask task = new CheckMessageTask(msgType, intent);
                Message msg = Message.obtain(getHandler(), 1, task);
                getHandler().sendMessageDelayed(msg, immediate ? 0 : 3000);
            } catch (Exception ignored) {
            }
        } else {
            Bundle data = new Bundle();
            data.putString("msgType", msgType);
            data.putBoolean("immediate", immediate);
            data.putParcelable("extra", intent);
            ServiceLocator2.get(ServiceBridge.class).sendRequest(3, 536870914, data, null);
        }
    }

    /**
     * Logs the result, decides what to notify, then either resets retryCount or schedules a retry.
     */
    public final void handleCheckResult(LoginInfo2 info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, info);
            return;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("errorCode:").append(info.errorCode)
                .append("subErrorCode:").append(info.subErrCode)
                .append(", isKingCard:").append(info.isKingCard)
                .append(", apn:").append(info.apnName)
                .append(", requestParamType:").append(info.requestParamType)
                .append(", requestParamValue:").append(info.requestParamValue);

        if (info.detailInfo != null) {
            buffer.append(", unicomRet:").append(info.detailInfo.unicomRet)
                    .append(", Product:").append(info.detailInfo.product);
        }

        if (info.phoneGetResult != null) {
            buffer.append(", phone-ErrorCode:").append(info.phoneGetResult.errCode)
                    .append("[").append(DualErrCode.printCodeName(info.phoneGetResult.errCode))
                    .append("]")
                    .append(", phone-Source:").append(info.phoneGetResult.detailSource)
                    .append(", phone-subErrCode:").append(info.phoneGetResult.subErrCode)
                    .append(", phone-Ip:").append(info.phoneGetResult.ipAddr)
                    .append(", phone-NetworkCode:").append(info.phoneGetResult.networkCode)
                    .append(", phone-imsi:").append(info.phoneGetResult.imsi);
        }

        AppLog.logDebug("KcState", "[checkChange]: " + buffer.toString());

        int innerErrCode = info.errorCode;
        getInstance();
        LoginInfo2 effectiveNotify = null;

        dispatch:
        {
            PhoneCardStore.getInstance();
            // A successful result always replaces the cache. Listeners hear about it only if it
            // differs from the old cache or if no notification has been sent yet.
            if (innerErrCode == 0) {
                LoginInfo2 cachedOld = PhoneCardStore.getCachedResult();
                boolean isResultChanged = isResultChanged(cachedOld, info);
                PhoneCardStore.getInstance();
                PhoneCardStore.saveResult(info);
                effectiveNotify = info;
                if (isResultChanged || immediateNotify) {
                    dispatchChange(effectiveNotify);
                }
                break dispatch;
            }

            // For a failed result, a cached result that is still fresh is kept. Freshness is
            // judged by isFresh for requestType 1, otherwise by isSameMonth on its fetchTime, and
            // a fresh cache is re-sent only while immediateNotify is true. A stale or absent cache
            // is overwritten by the failed result, which is then dispatched.
            LoginInfo2 cached = PhoneCardStore.getCachedResult();
            if (cached != null) {
                PhoneCardStore.getInstance();
                boolean isFresh;
                if (cached.requestType == 1) {
                    isFresh = PhoneCardStore.isFresh(cached.fetchTime);
                } else {
                    isFresh = PhoneCardStore.isSameMonth(cached.fetchTime);
                }
                if (isFresh) {
                    LoginInfo2 oldCached = cached;
                    if (immediateNotify) {
                        effectiveNotify = oldCached;
                    }
                } else {
                    PhoneCardStore.getInstance();
                    PhoneCardStore.saveResult(info);
                    effectiveNotify = info;
                }
            } else {
                PhoneCardStore.getInstance();
                PhoneCardStore.saveResult(info);
                effectiveNotify = info;
            }
            if (effectiveNotify != null) {
                dispatchChange(effectiveNotify);
            }
        }

        // Network listeners get every result, success or failure, without the change check.
        dispatchNetworkChange(info);

        // 联网结果是否有效
        if (ErrorFilter.shouldReport(info.errorCode)) {
            // A reportable code ends the retry sequence, so the next failure waits only
            // shortRetryDelay again.
            retryCount = 0;
        } else {
            // 无效则重试
            try {
                Handler check = getHandler();
                check.removeMessages(1);
                CheckMessageTask task = new CheckMessageTask(CheckMessageTask.MSG_NET_RETRY, null);
                Message msg = Message.obtain(getHandler(), 1, task);
                // Replaces any queued check. With the defaults, retryCount 0 gives a 60 s retry
                // and any later count gives 300 s.
                getHandler().sendMessageDelayed(msg, retryCount == 0 ? shortRetryDelay : longRetryDelay);
                ++retryCount;
                // Wraps the counter back to 2 before it can overflow. It stays non-zero, so the
                // long delay continues.
                if (retryCount == Integer.MAX_VALUE) {
                    retryCount = 2;
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Makes the three ServiceBridge requests once per manager. When immediate is true it also,
     * once, registers the RemoteCallback supplier, the broadcast receiver and a batch cloud-config
     * request. A call with false followed later by one with true still performs the second part.
     */
    public final void registerSystemListeners(boolean immediate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, immediate);
            return;
        }
        if (!listenersRegistered) {
            ServiceLocator2.get(ServiceBridge.class).request(3, 536870929, new ChangeStateSupplier(this));

            ServiceLocator2.get(ServiceBridge.class).request(3, 536870930, new NetworkStateSupplier(this));

            ServiceLocator2.get(ServiceBridge.class).request(3, 536870931, new SimStateSupplier(this));

            listenersRegistered = true;
        }

        if (immediate) {
            if (!receiverRegistered) {
                // RemoteCallback may be absent from ServiceLocator2. In that case only the
                // supplier is skipped and the receiver still registers.
                if (ServiceLocator2.get(RemoteCallback.class) != null) {
                    ServiceLocator2.get(RemoteCallback.class).register(3, new PhoneStateSupplier(this));
                }

                NetworkChangeReceiver recv = new NetworkChangeReceiver(this);
                IntentFilter intents = new IntentFilter();
                intents.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
                intents.addAction("android.intent.action.SIM_STATE_CHANGED");
                intents.addAction("android.net.conn.CONNECTIVITY_CHANGE");

                // A failed receiver registration is only logged; receiverRegistered still becomes
                // true below, so it is not attempted again.
                try {
                    com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(SdkEnv.getContext(), recv, intents);
                } catch (Throwable e) {
                    AppLog.logError("KcState", e);
                }
                List<Integer> intList = new ArrayList<Integer>();
                intList.add(6032);
                intList.add(6034);
                intList.add(6039);
                intList.add(6040);
                intList.add(2071);
                intList.add(6048);
                intList.add(6200);
                ServiceLocator2.get(SimEventListener.class).onBatchGet(intList, new CloudConfigHandler());
                receiverRegistered = true;
            }
        }
    }

    public final void dispatchChange(LoginInfo2 info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, info);
            return;
        }
        // Clears immediateNotify before notifying. From then on, handleCheckResult pushes
        // successful results only when isResultChanged reports a change.
        immediateNotify = false;
        notifyChange(toOrderCheckResult(info), SdkEnv.isEnabled());
    }

    public final void dispatchNetworkChange(LoginInfo2 info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, info);
            return;
        }
        // Unlike dispatchChange, this leaves immediateNotify unchanged.
        notifyNetworkChange(toOrderCheckResult(info), SdkEnv.isEnabled());
    }

    /**
     * With viaIpc true, the state is sent through RemoteCallback and also delivered locally. With
     * viaIpc false, local delivery happens only when SdkEnv.isEnabled() is false. Both dispatch
     * methods pass SdkEnv.isEnabled() as viaIpc, so local listeners are reached in either case.
     */
    public final void notifyChange(OrderCheckResult data, boolean viaIpc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, data, Boolean.valueOf(viaIpc)});
            return;
        }
        AppLog.logDebug("KcState", "[notifyChange] - (" + viaIpc + ") " + data);
        if (viaIpc) {
            Bundle infoData = new Bundle();
            infoData.putParcelable("state", data);
            if (ServiceLocator2.get(RemoteCallback.class) != null) {
                ServiceLocator2.get(RemoteCallback.class).onResult(3, 536870929, infoData, new Bundle());
            }
        }
        if (!viaIpc && SdkEnv.isEnabled()) {
            return;
        }
        if (onChangeListeners.size() != 0) {
            // Iterates over a copy, so a listener may register or unregister from inside
            // onChanged.
            for (OnChangeListener lis : new ArrayList<OnChangeListener>(onChangeListeners)) {
                lis.onChanged(data);
            }
        }
        if (shellCallbacks.size() != 0) {
            for (Handler.Callback ck : new ArrayList<Handler.Callback>(shellCallbacks)) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("kingcard", data.kingcard);
                    obj.put("activationUrl", data.activationUrl);
                    obj.put("phoneNum", data.phoneNum);
                    obj.put("operator", data.operator);
                    obj.put("product", data.product);
                    obj.put("errorCode", data.errorCode);
                    obj.put("subErrorCode", data.subErrorCode);
                    obj.put("extra", data.extra);
                } catch (Throwable e) {
                    AppLog.flush();
                }
                Message msg = new Message();
                msg.obj = obj.toString();
                msg.what = 0;
                ck.handleMessage(msg);
            }
        }
    }

    /**
     * Mirrors notifyChange but uses its own RemoteCallback code and calls onNetworkChanged. Shell
     * messages use what 1, and their JSON carries stateTag in place of the error codes and extra.
     */
    public final void notifyNetworkChange(OrderCheckResult result, boolean viaIpc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, result, Boolean.valueOf(viaIpc)});
            return;
        }
        AppLog.logDebug("KcState", "[notifyNetworkChange] - (" + viaIpc + ") " + result);
        if (viaIpc) {
            Bundle infoData = new Bundle();
            infoData.putParcelable("state", result);
            if (ServiceLocator2.get(RemoteCallback.class) != null) {
                ServiceLocator2.get(RemoteCallback.class).onResult(3, 536870930, infoData, new Bundle());
            }
        }
        if (!viaIpc && SdkEnv.isEnabled()) {
            return;
        }

        if (onChangeListeners.size() != 0) {
            for (OnChangeListener lis : new ArrayList<OnChangeListener>(onChangeListeners)) {
                lis.onNetworkChanged(result);
            }
        }

        if (shellCallbacks.size() != 0) {
            for (Handler.Callback ck : new ArrayList<Handler.Callback>(shellCallbacks)) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("kingcard", result.kingcard);
                    obj.put("activationUrl", result.activationUrl);
                    obj.put("phoneNum", result.phoneNum);
                    obj.put("operator", result.operator);
                    obj.put("product", result.product);
                    obj.put("stateTag", result.stateTag);
                } catch (Throwable e) {
                    AppLog.flush();
                }
                Message msg = new Message();
                msg.what = 1;
                msg.obj = obj.toString();
                ck.handleMessage(msg);
            }
        }
    }

    public final Handler getHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38753, (short) 25);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 25, this);
        }
        // Builds the CheckHandler on first use from LooperProvider's looper. If that throws, it
        // returns null and tries again on the next call.
        if (handler == null) {
            try {
                Looper checkLooper = ServiceLocator2.get(LooperProvider.class).getLooper();
                handler = new CheckHandler(this, checkLooper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return handler;
    }

}
