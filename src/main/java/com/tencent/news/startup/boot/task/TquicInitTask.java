/*
 * Sets up the TQUIC client and routes Beacon's QUIC reports through it. initTquic gives
 * VBTQUICInitializer a config with a default TQUIC config, a log sink, a library loader that calls
 * loadSoLibrary and an executor hook that calls runOnExecutor, then registers the report callback.
 * Each report then goes from BeaconReport into sendQuicReport, which builds a tagged POST with
 * buildRequest, enqueues it on the QUIC OkHttpClient and turns the outcome into a
 * BeaconQuicReportResult. Every method first asks PatchRedirectCenter for a redirector and, when
 * one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.startup.boot.task;

import android.content.Context;

import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.quic.BeaconQuicReportCallback;
import com.tencent.beacon.event.quic.BeaconQuicReportResult;
import com.tencent.beacon.event.quic.QuicTransArgs;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.listpreload.PreCreateViewExecutor;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.lang.NativeLibLoader;
import com.tencent.qqlive.modules.vb.impl.service.VBTQUICInitializer;
import com.tencent.qqlive.modules.vb.tquic.export.QuicRequest;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBTQUICLog;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICClient;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICDefaultConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class TquicInitTask {

    /**
     * Receives the work TQUIC submits through runOnExecutor; it is assigned only on the
     * constructor's non-redirected path, and it must be set before TQUIC hands over any task.
     */
    public ExecutorService executor;

    public TquicInitTask() {
        // When a redirector is returned for this constructor, it takes the call and the executor
        // assignment below is skipped.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3452, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        } else {
            executor = PreCreateViewExecutor.INSTANCE;
        }
    }

    /**
     * Static so the loader lambda in initTquic can call it with the captured Context and the
     * library name TQUIC asks for.
     */
    public static void loadSoLibrary(Context context, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3452, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, context, str);
        } else {
            NativeLibLoader.loadLibrary(context, str);
        }
    }

    /**
     * Executor hook handed to TQUIC: the library's background work is queued on the shared
     * executor field rather than on threads it creates itself.
     */
    private void runOnExecutor(Runnable runnable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3452, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, runnable);
        } else {
            executor.execute(runnable);
        }
    }

    /**
     * Registration of the report callback follows VBTQUICInitializer.init in the same call, so
     * when started from here Beacon's QUIC reports are routed to a client that is already
     * configured.
     */
    public void initTquic(final Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3452, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context);
            return;
        }
        // The log implementation only forwards to the patch redirector and otherwise discards output
        VBTQUICInitializer.init(new VBTQUICInitConfig.Builder().setTQUICConfigImpl(new VBTQUICDefaultConfig()).setLogImpl(new IVBTQUICLog() {
            {
                // Instance initializer of the anonymous logger, making the same redirector check
                // as the constructor but under its own group 3450.
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3450, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, TquicInitTask.this);
                }
            }

            @Override
            public void d(String str, String str2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3450, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, this, str, str2);
                }
            }

            @Override
            public void e(String str, String str2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3450, (short) 6);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 6, this, str, str2);
                }
            }

            @Override
            public void i(String str, String str2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3450, (short) 4);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 4, this, str, str2);
                }
            }

            @Override
            public void v(String str, String str2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3450, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, str, str2);
                }
            }

            @Override
            public void w(String str, String str2) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3450, (short) 5);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 5, this, str, str2);
                }
            }

            @Override
            public void e(String str, String str2, Throwable throwable) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3450, (short) 8);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 8, this, str, str2, throwable);
                }
            }

            @Override
            public void e(String str, Throwable throwable) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3450, (short) 7);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 7, this, str, throwable);
                }
            }
        }).setLibLoader(str -> TquicInitTask.loadSoLibrary(context, str))
                .setExecutorsImpl(runnable -> TquicInitTask.this.runOnExecutor(runnable)).builder());
        // Placed after init so the callback below never sends through an unconfigured client when
        // initTquic is the caller.
        registerQuicReportCallback();
    }

    public final void registerQuicReportCallback() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3452, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this);
        } else {
            // Swaps Beacon's QUIC transport for sendQuicReport; each report arrives with a
            // callback that must be answered exactly once per request.
            BeaconReport.getInstance().setBeaconQuicReport((quicTransArgs, callback) -> sendQuicReport(quicTransArgs, callback));
        }
    }

    public final Request buildRequest(QuicTransArgs quicTransArgs, OkHttpClient okHttpClient) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3452, (short) 4);
        if (iPatchRedirector != null) {
            return (Request) iPatchRedirector.redirect((short) 4, this, quicTransArgs, okHttpClient);
        }
        // header() replaces any value already set under the same name, and the report bytes go out
        // as a POST body with no media type, so a Content-Type is sent only if the headers map
        // supplies one.
        Request.Builder builder = new Request.Builder();
        builder.url(quicTransArgs.getUrl());
        for (Map.Entry<String, String> entry : quicTransArgs.getHeaders().entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        builder.method("POST", RequestBody.create(quicTransArgs.getData()));
        // Tag the request so the QUIC client handles it
        return builder.tag(QuicRequest.class, new QuicRequest(1L, null, okHttpClient, null)).build();
    }

    /**
     * Asynchronous: it returns once the call is enqueued, and the Beacon callback is answered
     * later from OkHttp's callback thread.
     */
    private void sendQuicReport(QuicTransArgs quicTransArgs, final BeaconQuicReportCallback beaconQuicReportCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3452, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, quicTransArgs, beaconQuicReportCallback);
            return;
        }
        // The same client instance is used for the call and stored in the request's QuicRequest
        // tag.
        OkHttpClient andCreateOkHttpClient = VBQUICClient.getInstance().getAndCreateOkHttpClient();
        andCreateOkHttpClient.newCall(buildRequest(quicTransArgs, andCreateOkHttpClient)).enqueue(new Callback() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3451, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, TquicInitTask.this, beaconQuicReportCallback);
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException iOException) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3451, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this, call, iOException);
                } else {
                    // A transport failure has no response, so it reports result 1000 with HTTP
                    // code 0 and the exception message as the reason.
                    LogFacade.error("reportByQuic", "onFailure quic report fail reason: " + iOException.getMessage());
                    beaconQuicReportCallback.onResponse(new BeaconQuicReportResult(1000, 0, null, iOException.getMessage()));
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3451, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, this, call, response);
                } else if (response.code() == 200) {
                    try {
                        beaconQuicReportCallback.onResponse(new BeaconQuicReportResult(0, response.code(), response.body().bytes(), ""));
                    } catch (Exception e) {
                        // If reading the body throws, the status is kept but the result becomes
                        // 1000 with the exception message, so the callback is still answered.
                        beaconQuicReportCallback.onResponse(new BeaconQuicReportResult(1000, response.code(), null, e.getMessage()));
                    }
                } else {
                    // Any other status, say 404, closes the response to release the connection and
                    // reports 1000 with the reason "response code: 404".
                    response.close();
                    beaconQuicReportCallback.onResponse(new BeaconQuicReportResult(1000, response.code(), null, "response code: " + response.code()));
                }
            }
        });
    }
}
