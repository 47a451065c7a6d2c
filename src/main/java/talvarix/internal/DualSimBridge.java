/*
 * Adapts NetworkService onto whichever session TalvaRixManager2.getActiveSession returns, and the
 * bridge keeps no fields, so a session swapped between two calls is picked up by the next call. Of
 * these methods, only start creates a session, through TalvaRixManager2.startSession. Each call
 * that takes a caller callback wraps it in an anonymous adapter of the session's own callback
 * type. That adapter silently drops results when the caller passed null. For the two producer
 * hooks, registerPush and requestPush, the adapter copies the caller's Triple into the Triple2
 * type the session expects.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.Triple;

/**
 * Forwards each NetworkService call to the session returned by TalvaRixManager2.getActiveSession() at
 * call time. Every method first asks PatchRedirectCenter for a redirector and, if one exists,
 * hands it the call and skips the local body.
 */
public final class DualSimBridge implements NetworkService {
    /**
     * There are no fields to initialise, so construction only offers itself to a redirector and
     * has no local body to skip.
     */
    public DualSimBridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public final void unregisterPush(int slot) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, slot);
            return;
        }
        // The local path only asks the active session for getChannel(slot) and discards the
        // returned value.
        TalvaRixManager2.getActiveSession().getChannel(slot);
    }

    @Override
    public final String getGuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 3);
        if (redirector != null) {
            // The cast means a redirector registered for this call must return a String or null,
            // otherwise a ClassCastException is thrown here.
            return (String) redirector.redirect((short) 3, this);
        }
        // The guid handed out is the active session's token.
        return TalvaRixManager2.getActiveSession().getToken();
    }

    @Override
    public final void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        TalvaRixManager2.getActiveSession().release();
    }

    @Override
    public final void sendPushResult(int slot, long counter, int channel, byte[] payload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 11);
        if (redirector != null) {
            // The primitives are boxed explicitly because redirect receives its arguments as
            // Objects; the payload array is passed as one argument.
            redirector.redirect((short) 11, this, Integer.valueOf(slot), Long.valueOf(counter), Integer.valueOf(channel), payload);
            return;
        }
        // All four arguments reach sendData unchanged and in the same order.
        TalvaRixManager2.getActiveSession().sendData(slot, counter, channel, payload);
    }

    @Override
    public final void provideGuid(GuidCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, callback);
            return;
        }
        // Rather than returning the guid, this installs a listener on the active session, so the
        // caller only receives it when the session invokes onResult.
        TalvaRixManager2.getActiveSession().setListener(new ResultCallback() {
            {
                // This instance initializer runs when the adapter is built and only offers the
                // bridge and callback to a redirector; there is no other setup for it to skip.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38911, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DualSimBridge.this, callback);
                }
            }

            @Override
            public final void onResult(int code, String data) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38911, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, code, data);
                    return;
                }
                GuidCallback target = callback;
                // With a null callback the result is dropped. The code is never passed on:
                // onResult(-1, "abc") still calls onGuid("abc").
                if (target == null) {
                    return;
                }
                target.onGuid(data);
            }
        });
    }

    @Override
    public final void registerPush(int slot, int channel, PushListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(slot), Integer.valueOf(channel), listener});
            return;
        }
        // Installs a codec for this slot and channel whose encode asks the caller's PushListener
        // to process each item.
        TalvaRixManager2.getActiveSession().setOption(slot, channel, new AbstractPacketCodec() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38916, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DualSimBridge.this, listener);
                }
            }

            @Override
            public final Triple2<Long, Integer, byte[]> encode(int code, long status, int pending, byte[] data) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38916, (short) 2);
                if (redirector1 != null) {
                    return (Triple2) redirector1.redirect((short) 2, this, Integer.valueOf(code), Long.valueOf(status),
                            Integer.valueOf(pending), data);
                }
                // A null listener and a null Triple from process both make encode return null
                // instead of a Triple2.
                if (listener == null) {
                    return null;
                }
                Triple<Long, Integer, byte[]> triple = listener.process(code, status, pending, data);
                if (triple == null) {
                    return null;
                }
                // The Triple's first, second and third fields are copied into a Triple2, the
                // return type the codec contract requires.
                return new Triple2<>(triple.first, triple.second, triple.third);
            }
        });
    }

    @Override
    public final void sendRequest(int slot, JceStruct request, JceStruct response, int queue, ResponseCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(slot), request, response, Integer.valueOf(queue), callback);
            return;
        }
        // The queue value reaches openChannel unchanged, and results come back through the adapter
        // below.
        TalvaRixManager2.getActiveSession().openChannel(slot, request, response, queue, new ResultCallback2() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38912, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DualSimBridge.this, callback);
                }
            }

            @Override
            public final void onResult(int id, int code, int err, JceStruct data) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38912, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, Integer.valueOf(id), Integer.valueOf(code), Integer.valueOf(err),
                            data);
                    return;
                }
                ResponseCallback target = callback;
                // A null callback drops the response; otherwise id, code, err and data pass
                // through unchanged.
                if (target == null) {
                    return;
                }
                target.onResponse(id, code, err, data);
            }
        });
    }

    @Override
    public final void sendRaw(int slot, byte[] data, int channel, RawCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, Integer.valueOf(slot), data, Integer.valueOf(channel), callback);
            return;
        }
        // Raw bytes go to the session's sendRequest, and the BaseEventCallback adapter below
        // receives both of that callback's result shapes.
        TalvaRixManager2.getActiveSession().sendRequest(slot, data, channel, new BaseEventCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38914, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DualSimBridge.this, callback);
                }
            }

            @Override
            public final void onResult(int status, int extra, int length, JceStruct data2) {
                // Without a redirector this JceStruct overload does nothing, so results of this
                // shape never reach the RawCallback.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38914, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, Integer.valueOf(status), Integer.valueOf(extra),
                            Integer.valueOf(length), data2);
                }
            }

            @Override
            public final void onResult(int first, int second, int total, int index, byte[] payload) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38914, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, Integer.valueOf(first), Integer.valueOf(second),
                            Integer.valueOf(total), Integer.valueOf(index), payload);
                    return;
                }
                // All five values are forwarded as they arrive: onResult(1, 2, 3, 0, bytes)
                // becomes onRawResult(1, 2, 3, 0, bytes), and a null callback drops them.
                RawCallback target = callback;
                if (target == null) {
                    return;
                }
                target.onRawResult(first, second, total, index, payload);
            }
        });
    }

    @Override
    public final void sendRequestTimed(int slot, JceStruct request, JceStruct response, ResponseCallback callback, long timeout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Integer.valueOf(slot), request, response, callback, Long.valueOf(timeout));
            return;
        }
        // A fixed 0 is passed in the position where sendRequest passes its queue, and the timeout
        // goes last, after the adapter.
        TalvaRixManager2.getActiveSession().openChannelWithTimeout(slot, request, response, 0, new ResultCallback2() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38913, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DualSimBridge.this, callback);
                }
            }

            @Override
            public final void onResult(int id, int code, int err, JceStruct data) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38913, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, Integer.valueOf(id), Integer.valueOf(code), Integer.valueOf(err),
                            data);
                    return;
                }
                // Null handling matches the sendRequest adapter, though this adapter queries its
                // own redirector ids.
                ResponseCallback target = callback;
                if (target == null) {
                    return;
                }
                target.onResponse(id, code, err, data);
            }
        }, timeout);
    }

    @Override
    public final void requestPush(JceStruct query, TripleFactory factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, query, factory);
            return;
        }
        // Binds the query to the session with a provider that builds each result through the
        // caller's TripleFactory.
        TalvaRixManager2.getActiveSession().bindChannel(query, new ResultProvider() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38915, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DualSimBridge.this, factory);
                }
            }

            @Override
            public final Triple2<Long, Integer, JceStruct> provide(long guid, int slot, JceStruct request) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38915, (short) 2);
                if (redirector1 != null) {
                    return (Triple2) redirector1.redirect((short) 2,
                            new Object[]{this, Long.valueOf(guid), Integer.valueOf(slot), request});
                }
                // A null factory and a null Triple from create both yield null, so the session
                // gets no Triple2 in either case.
                if (factory == null) {
                    return null;
                }
                Triple<Long, Integer, JceStruct> triple = factory.create(guid, slot, request);
                if (triple == null) {
                    return null;
                }
                return new Triple2<>(triple.first, triple.second, triple.third);
            }
        });
    }

    @Override
    public final void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38917, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The order matters: the context is handed to ConnectionHub before the session starts.
        ConnectionHub.initContext(SdkEnv.getContext());
        // SdkEnv.isEnabled() picks the dispatcher (BundleDispatcher2 when true, BundleDispatcher
        // otherwise) and is also passed to startSession as its flag.
        TalvaRixManager2.startSession(SdkEnv.isEnabled() ? BundleDispatcher2.getInstance() : BundleDispatcher.getInstance(), SdkEnv.isEnabled());
        // The instance returned for SimEventListener is looked up but not kept.
        ServiceLocator2.get(SimEventListener.class);
    }
}
