/*
 * Routes numbered commands that arrive with request and reply Bundles to the card-state manager,
 * the SDK permission flag, the adapter registry, the JS bridge, the log sink and a shared binder
 * slot. Every member first asks PatchRedirectCenter for a redirector under key 38825 and a
 * per-member index; when one is returned the call is handed to it and the local body is skipped.
 * Handled commands return 0 even when a Bundle is missing or a step throws, since each branch
 * prints the exception and still returns 0; only unrecognised codes return 5. The JS-bridge
 * callback and the log sink keep the reply Bundle of the command that installed them and push
 * later events through RemoteCallback.
 */
package talvarix.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class PhoneEventHolder implements CommandHandler {

    /**
     * Static, so one stored binder is shared by every instance: command 1073741828 writes it and
     * command 1073741829 reads it, which means a read before any write finds null and leaves the
     * reply untouched.
     */
    public static IBinder bridgeBinder;

    static {
        // Static initializer uses index 3; when a redirector takes it, the explicit null
        // assignment is skipped and the field keeps its default null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38825, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            bridgeBinder = null;
        }
    }

    public PhoneEventHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38825, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // talvarix.internal.CommandHandler
    public final int handleCommand(int command, Bundle request, Bundle reply) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38825, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(command), request, reply});
        }
        // Card-state query: a null reply is skipped and the result is not written, but the command
        // still returns 0.
        if (command == 536870913) {
            try {
                if (reply != null) {
                    reply.putParcelable("state", KingCardManager.getInstance().getResult());
                    return 0;
                }
                return 0;
            } catch (Throwable e) {
                e.printStackTrace();
                return 0;
            }
        } else if (command == 536870914) {
            try {
                if (request != null) {
                    String msgType = request.getString("msgType");
                    // "immediate" defaults to false when the key is absent, and "extra" is cast to
                    // Intent, so any other Parcelable stored there throws and ends in the catch.
                    boolean immediate = request.getBoolean("immediate", false);
                    Intent intent = (Intent) request.getParcelable("extra");
                    KingCardManager.getInstance().postCheckMessage(msgType, immediate, intent);
                    return 0;
                }
                return 0;
            } catch (Throwable e) {
                e.printStackTrace();
                return 0;
            }
        } else if (command == 1073741825) {
            try {
                // A null request throws before setPermission runs, so neither the flag change nor
                // the NetworkService stop happens; if setPermission throws, the stop is skipped as
                // well.
                SdkEnv.setPermission(request.getBoolean("hasPermission"));
                ServiceLocator2.get(NetworkService.class).stop();
                return 0;
            } catch (Throwable e) {
                e.printStackTrace();
                return 0;
            }
        } else if (command != 1073741827) {
            if (command == 805306372) {
                try {
                    int adapterId = request.getInt("adapterId");
                    int type = request.getInt("type");
                    // "type" selects the overload: 1 reads "params" as an int, 2 reads it as a
                    // boolean, and any other value, including an absent key (0), calls the
                    // no-argument form. Example: type=2 with params=true calls
                    // getAdapterResult(adapterId, true).
                    Object query = type == 1 ? ServiceLocator2.get(AdapterRegistry.class).getAdapterResult(adapterId, request.getInt("params")) : type == 2 ? ServiceLocator2.get(AdapterRegistry.class).getAdapterResult(adapterId, request.getBoolean("params")) : ServiceLocator2.get(AdapterRegistry.class).getAdapterResult(adapterId);
                    // Only Integer, Boolean, ArrayList and String results are written under
                    // "result"; null or any other type leaves the reply without that key. A null
                    // reply throws at the put and ends in the catch, still returning 0.
                    if (query instanceof Integer) {
                        reply.putInt("result", ((Integer) query).intValue());
                        return 0;
                    } else if (query instanceof Boolean) {
                        reply.putBoolean("result", ((Boolean) query).booleanValue());
                        return 0;
                    } else if (query instanceof ArrayList) {
                        reply.putIntegerArrayList("result", (ArrayList) query);
                        return 0;
                    } else if (query instanceof String) {
                        reply.putString("result", (String) query);
                        return 0;
                    } else {
                        return 0;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return 0;
                }
            } else if (command == 805306373) {
                try {
                    String url = request.getString("url");
                    String message = request.getString("message");
                    JsBridge playLogic = ServiceLocator2.get(JsBridge.class);
                    if (playLogic != null) {
                        // When no JsBridge instance is available, reply gets no "ret" entry.
                        reply.putBoolean("ret", playLogic.canHandle(url, message));
                        return 0;
                    }
                    return 0;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return 0;
                }
            } else if (command != 805306375) {
                if (command == 805306376) {
                    try {
                        // Reset is skipped silently when no JsBridge is registered; the caller
                        // gets 0 either way.
                        JsBridge playLogic = ServiceLocator2.get(JsBridge.class);
                        if (playLogic != null) {
                            playLogic.reset();
                            return 0;
                        }
                        return 0;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return 0;
                    }
                } else if (command == 1073741828) {
                    try {
                        // Binders in a Bundle need API 18
                        if (DeviceUtil.getSdkVersion() >= 18) {
                            // The binder is stored before the build version, so if setBuildVersion
                            // throws, the new binder is already kept.
                            bridgeBinder = request.getBinder("bridge");
                            PhoneInfoUtil.setBuildVersion(request.getString("buildVersion"));
                            return 0;
                        }
                        return 0;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return 0;
                    }
                } else if (command != 1073741829) {
                    // unknown command
                    return 5;
                } else {
                    try {
                        // The binder is copied out only when one was stored earlier and the API
                        // level allows it; otherwise the reply is left unchanged.
                        if (bridgeBinder != null && DeviceUtil.getSdkVersion() >= 18) {
                            reply.putBinder("bridge", bridgeBinder);
                            return 0;
                        }
                        return 0;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            } else {
                try {
                    JsBridge playLogic = ServiceLocator2.get(JsBridge.class);
                    if (playLogic != null) {
                        // Each 805306375 command installs a new callback bound to its own reply
                        // Bundle, so later results go out with the reply from the most recent
                        // registration.
                        playLogic.setCallback(new JsBridge.ResultCallback() {
                            {
                                // Instance initializer under key 38823, index 1, receives the
                                // outer holder and the captured reply.
                                IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38823, (short) 1);
                                if (callbackRedirector != null) {
                                    callbackRedirector.redirect((short) 1, this, PhoneEventHolder.this, reply);
                                }
                            }

                            @Override // talvarix.internal.JsBridge.ResultCallback
                            public final void onResult(String result) {
                                IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38823, (short) 2);
                                if (callbackRedirector != null) {
                                    callbackRedirector.redirect((short) 2, this, result);
                                    return;
                                }
                                try {
                                    // A fresh Bundle is built per result so one forward does not
                                    // carry data from an earlier one.
                                    Bundle data = new Bundle();
                                    data.putString("data", result);
                                    // Each result is forwarded through RemoteCallback under code
                                    // 805306374. Failures are only printed, so a broken forward
                                    // never reaches JsBridge.
                                    ServiceLocator2.get(RemoteCallback.class).onResult(6, 805306374, data, reply);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return 0;
                    }
                    return 0;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        } else {
            try {
                // The sink is replaced on each 1073741827 command and keeps that command's reply
                // for all later log lines.
                AppLog.setSink(new BaseLogger() {
                    {
                        IPatchRedirector loggerRedirector = PatchRedirectCenter.getRedirector(38824, (short) 1);
                        if (loggerRedirector != null) {
                            loggerRedirector.redirect((short) 1, this, PhoneEventHolder.this, reply);
                        }
                    }

                    @Override // talvarix.internal.BaseLogger
                    public final void onLog(int priority, String tag, String message) {
                        IPatchRedirector loggerRedirector = PatchRedirectCenter.getRedirector(38824, (short) 2);
                        if (loggerRedirector != null) {
                            loggerRedirector.redirect((short) 2, new Object[]{this, Integer.valueOf(priority), tag, message});
                            return;
                        }
                        try {
                            Bundle data = new Bundle();
                            data.putInt("priority", priority);
                            // The tag gets a "-bg" suffix, so tag "Net" is forwarded as "Net-bg"
                            // under callback code 7 with command 1073741826.
                            data.putString("tag", tag + "-bg");
                            data.putString("message", message);
                            ServiceLocator2.get(RemoteCallback.class).onResult(7, 1073741826, data, reply);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
                return 0;
            } catch (Throwable e) {
                e.printStackTrace();
                return 0;
            }
        }
    }
}
