/*
 * Connects IConchManager calls to the SimEventListener obtained from ServiceLocator2, and routes
 * pushes back to registered IConchPushListener objects. registerConchPush wraps a listener in a
 * BaseCommandHandler and records it in two maps: type to listener, and listener to handler. It
 * then passes the type list and the handler on, and the handler's handle and handleOther callbacks
 * decode payloads through dispatchPush. Unregistering removes a type, reports it with onQuery, and
 * drops the listener's handler only once no type still maps to that listener. After construction,
 * both maps are read and changed only inside synchronized (lock) blocks.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pelmelix.common.gourd.vine.IConchManager;
import pelmelix.common.gourd.vine.cirrus.IConchPushListener;

public final class ConchManagerImpl implements IConchManager
{
    /**
     * Guards both maps. registerConchPush makes its onBatchSet or onBatchGet call after releasing
     * it, while unRegisterConchPush(int, ...) calls onQuery while still holding it.
     */
    public Object lock;
    /**
     * One handler per listener; a later registerConchPush for the same listener replaces the
     * stored handler.
     */
    public Map<IConchPushListener, BaseCommandHandler> callbacksByListener;
    /**
     * One listener per type. Registering a type again replaces its listener, and one listener may
     * appear under many types.
     */
    public Map<Integer, IConchPushListener> listenersByType;
    
    public ConchManagerImpl() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38713, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.lock = new Object();
        this.listenersByType = new HashMap<Integer, IConchPushListener>();
        this.callbacksByListener = new HashMap<IConchPushListener, BaseCommandHandler>();
    }
    
    @Override
    public final void pullConch(final int conchType) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38713, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, conchType);
            return;
        }
        // Only forwards the type to onSimChange and touches neither map.
        ServiceLocator2.get(SimEventListener.class).onSimChange(conchType);
    }
    
    @Override
    public final void registerConchPush(final List<Integer> list, final IConchPushListener conchPushListener, final boolean useBatchSet) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38713, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, list, conchPushListener, Boolean.valueOf(useBatchSet)});
            return;
        }
        // A null listener is ignored: nothing is logged and SimEventListener is not contacted.
        if (conchPushListener == null) {
            return;
        }
        try {
            // The handler captures the listener it was built for. Its callbacks deliver to that
            // listener no matter which listener is mapped to the type later.
            final BaseCommandHandler value = new BaseCommandHandler() {
                {
                    final IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38712, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, ConchManagerImpl.this, conchPushListener);
                    }
                }

                @Override
                public final void handle(final int type, final long taskId, final long taskSeqno, final DataPack dataPack) {
                    final IPatchRedirector eventRedirector = PatchRedirectCenter.getRedirector(38712, (short) 2);
                    if (eventRedirector != null) {
                        eventRedirector.redirect((short) 2, this, Integer.valueOf(type), Long.valueOf(taskId), Long.valueOf(taskSeqno), dataPack);
                        return;
                    }
                    // The type argument is not passed on, so handle and handleOther deliver in
                    // exactly the same way.
                    ConchManagerImpl.dispatchPush(conchPushListener, taskId, taskSeqno, dataPack);
                }
                
                @Override
                public final void handleOther(final int type, final long taskId, final long taskSeqno, final DataPack dataPack) {
                    final IPatchRedirector eventRedirector = PatchRedirectCenter.getRedirector(38712, (short) 3);
                    if (eventRedirector != null) {
                        eventRedirector.redirect((short) 3, this, Integer.valueOf(type), Long.valueOf(taskId), Long.valueOf(taskSeqno), dataPack);
                        return;
                    }
                    ConchManagerImpl.dispatchPush(conchPushListener, taskId, taskSeqno, dataPack);
                }
            };
            // Both maps are filled in one locked step, so the unregister methods never see a type
            // whose listener lacks a recorded handler. For example, list [3, 5] with listener L
            // gives {3: L, 5: L} and {L: handler}.
            synchronized (this.lock) {
                final Iterator<Integer> iterator = list.iterator();
                while (iterator.hasNext()) {
                    this.listenersByType.put(iterator.next(), conchPushListener);
                }
                this.callbacksByListener.put(conchPushListener, value);
            }
            if (useBatchSet) {
                ServiceLocator2.get(SimEventListener.class).onBatchSet(list, value);
            }
            else {
                ServiceLocator2.get(SimEventListener.class).onBatchGet(list, value);
            }
        }
        catch (Throwable t) {
            // Any failure, such as a null list or an exception from onBatchSet or onBatchGet, is
            // only logged under "gcs". Map entries already written stay in place.
            AppLog.logError("gcs", t);
        }
    }
    
    @Override
    public final void reportConchResult(final long taskId, final long taskSeqno, final int cmdId, final int phase, final int result, final int extra) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38713, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Long.valueOf(taskId), Long.valueOf(taskSeqno), Integer.valueOf(cmdId),
                    Integer.valueOf(phase), Integer.valueOf(result), Integer.valueOf(extra));
            return;
        }
        ServiceLocator2.get(SimEventListener.class).onReport(taskId, taskSeqno, cmdId, phase, result, extra);
    }
    
    /**
     * Nothing is delivered when the listener, the DataPack or its payload is null. Otherwise the
     * payload is decoded into a new StringList, and its names go to onRecvPush together with the
     * pack's resultCode and count.
     */
    public static void dispatchPush(final IConchPushListener conchPushListener, final long taskId, final long taskSeqno, final DataPack dataPack) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38713, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{conchPushListener, Long.valueOf(taskId), Long.valueOf(taskSeqno), dataPack});
            return;
        }
        if (conchPushListener != null && dataPack != null) {
            final byte[] payload = dataPack.payload;
            if (payload != null) {
                final StringList list = ProtoCodec.decode(payload, new StringList());
                conchPushListener.onRecvPush(taskId, taskSeqno, dataPack.resultCode, dataPack.count, list.names);
            }
        }
    }
    
    @Override
    public final void unRegisterConchPush(final int conchType, final IConchPushListener conchPushListener) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38713, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, conchType, conchPushListener);
            return;
        }
        // Only the given listener's nullness is checked. The entry removed is whichever listener
        // is currently mapped to conchType.
        if (conchPushListener == null) {
            return;
        }
        synchronized (this.lock) {
            final IConchPushListener conchPushListener2 = this.listenersByType.get(conchType);
            if (conchPushListener2 == null) {
                return;
            }
            // The type is removed before the handler lookup, so it stays unmapped even when no
            // handler is found and onQuery is skipped.
            this.listenersByType.remove(Integer.valueOf(conchType));
            final BaseCommandHandler handler = this.callbacksByListener.get(conchPushListener2);
            if (handler == null) {
                return;
            }
            // Runs while lock is held and receives the handler stored for the listener that was
            // mapped to the type.
            ServiceLocator2.get(SimEventListener.class).onQuery(conchType, handler);
            // The handler is kept while the listener still serves another type. With L on types 1
            // and 2, removing 1 leaves {2: L} and the handler; removing 2 then drops the handler.
            if (!this.listenersByType.containsValue(conchPushListener2)) {
                this.callbacksByListener.remove(conchPushListener2);
            }
        }
    }
    
    @Override
    public final void unRegisterConchPush(final IConchPushListener conchPushListener) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38713, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, conchPushListener);
            return;
        }
        if (conchPushListener == null) {
            return;
        }
        // Keys are collected under the lock and removed afterwards, because the single-type
        // overload removes entries from listenersByType. Changing that map while iterating its
        // entrySet would throw ConcurrentModificationException.
        final ArrayList<Integer> list = new ArrayList<Integer>();
        synchronized (this.lock) {
            for (final Map.Entry<Integer, IConchPushListener> entry : this.listenersByType.entrySet()) {
                // Matches by identity (==), not equals, so an equal but distinct listener object
                // is not collected.
                if (entry.getValue() == conchPushListener) {
                    list.add(entry.getKey());
                }
            }
        }
        ArrayList<Integer> list2 = list;
        if (list.size() == 0) {
            return;
        }
        final Iterator<Integer> iterator2 = list2.iterator();
        while (iterator2.hasNext()) {
            // Each call re-reads the map under the lock. A type re-registered in between is
            // removed along with whatever listener it holds at that moment.
            this.unRegisterConchPush(iterator2.next(), conchPushListener);
        }
    }
}
