/*
 * Adapts the audio player's NetClient calls to the app's TNRequest network layer and its
 * net-status service, through one shared INSTANCE. send and cancel both start from buildRequest.
 * send executes the request directly and wraps an HTTP OK result in an HttpResponse2. cancel
 * submits the request with a callback that reports success to request.callback, and cancellation
 * or errors to request.headerMapper. Net-status listeners are wrapped, and the wrappers are kept
 * in a map so they can later be unregistered.
 */
package com.tencent.news.injection;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audioplay.common.net.HttpRequest2;
import com.tencent.news.audioplay.common.net.HttpResponse2;
import com.tencent.news.audioplay.common.net.NetClient;
import com.tencent.news.audioplay.common.net.netstatus.NetStatusListener;
import com.tencent.news.tts.request.TtsAudio;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;

import java.util.HashMap;

public class AudioInjector implements NetClient {

    /**
     * Created in the static block unless a redirector is registered; getInstance hands it out.
     */
    public static AudioInjector INSTANCE;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14788, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        } else {
            INSTANCE = new AudioInjector();
        }
    }

    public static AudioInjector getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14788, (short) 2);
        return redirector != null ? (AudioInjector) redirector.redirect((short) 2) : INSTANCE;
    }

    /**
     * The key is the audio-side listener and the value is the wrapper registered with
     * NetStatusManager; the map is shared by the add and remove methods.
     */
    public final HashMap<NetStatusListener, com.tencent.renews.network.netstatus.NetStatusListener> netStatusListeners = new HashMap<>();

    public AudioInjector() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14788, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public HttpResponse2 send(final HttpRequest2 request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14788, (short) 3);
        if (redirector != null) {
            return (HttpResponse2) redirector.redirect((short) 3, (Object) this, (Object) request);
        }

        // execute() is called directly here, so this method returns only once a CommandResult is
        // available.
        CommandResult result= buildRequest(request, true).build()
                .execute();
        // A null result, or any code other than STATUS_OK, gives null, so callers must handle a
        // null response; inside this branch success is therefore always true.
        if (result != null && result.getHttpCode() == HttpCode.STATUS_OK) {
            HttpResponse2 response = new HttpResponse2();
            response.setSuccess(result.getHttpCode() == HttpCode.STATUS_OK);
            response.setStatusCode(result.getStatusCode());
            response.setMessage(result.getStatusMessage());
            HashMap<String, String> headers = new HashMap<String, String>();
            // Only these two headers are carried over from the result.
            headers.put("Content-Range", result.getHeader("Content-Range"));
            headers.put("Content-Length", result.getHeader("Content-Length"));
            response.setHeaders(headers);
            // The body stream is handed on unread.
            response.setBody(result.getInputStream());
            return response;
        }
        return null;
    }

    @Override
    public void cancel(final HttpRequest2 request){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14788, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) request);
            return;
        }
        // Unlike send, this request is submitted asynchronously; buildRequest(false) adds
        // responseOnMain(true) and a parser that turns the body text into a TtsAudio.
        buildRequest(request, false).response(new ResponseCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14785, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudioInjector.this, request);
                }
            }

            @Override
            public void onSuccess(TNRequest tnRequest, CommandResult result){
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14785, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, (Object) this, (Object) tnRequest, (Object) result);
                        return;
                    }

                // Success goes to request.callback, while the cancel and error paths below report
                // to headerMapper as a code string and a message.
                request.callback.call(result.getData());
            }

            @Override
            public void onCanceled(TNRequest tnRequest, CommandResult result){
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14785, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, (Object) this, (Object) tnRequest, (Object) result);
                        return;
                    }

                // A cancellation is reported with the SYSTEM_CANCELLED code's string form and a
                // fixed message.
                request.headerMapper.call(HttpCode.SYSTEM_CANCELLED.toString(), "request canceled.");
            }

            @Override
            public void onError(TNRequest tnRequest, CommandResult result){
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14785, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, (Object) this, (Object) tnRequest, (Object) result);
                        return;
                    }

                // Errors report the HttpCode's native int as text, together with the result's own
                // message.
                request.headerMapper.call(String.valueOf(result.getHttpCode().getNativeInt()), result.getMessage());
            }
        })
        .submit();
    }

    @Override
    public void addNetStatusListener(final com.tencent.news.audioplay.common.net.netstatus.NetStatusListener listener){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14788, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) listener);
            return;
        }
        // Each listener keeps its own wrapper, so removeNetStatusListener unregisters the one
        // registered for that listener.
        com.tencent.renews.network.netstatus.NetStatusListener netStatusListener = new com.tencent.renews.network.netstatus.NetStatusListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14786, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudioInjector.this, listener);
                }
            }

            @Override
            public void OnNetStatusChanged(NetworkStatus oldStatus, NetworkStatus newStatus) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14786, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) oldStatus, (Object) newStatus);
                    return;
                }

                // Only whether the new status has a network is forwarded; the old status is not
                // passed on.
                listener.onNetworkChanged(newStatus.hasNetwork());
            }
        };
        // The wrapper is stored before it is registered, so removeNetStatusListener can find it
        // through the same listener.
        netStatusListeners.put(listener, netStatusListener);
        NetStatusManager.getInstance().addNetStatusListener(netStatusListener);
    }

    @Override
    public void removeNetStatusListener(com.tencent.news.audioplay.common.net.netstatus.NetStatusListener listener){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14788, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) listener);
            return;
        }
        // Only the wrapper registered for this listener is removed.
        com.tencent.renews.network.netstatus.NetStatusListener netStatusListener = netStatusListeners.remove(listener);
        // A listener that was never added, or was already removed, returns here without touching
        // NetStatusManager.
        if(netStatusListener == null) {
            return;
        }
        NetStatusManager.getInstance().removeNetStatusListener(netStatusListener);
    }

    @Override
    public boolean isConnected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14788, (short) 5);
        // Connectivity comes from NetStatusHelper.isConnectedWithRefresh with true passed, not
        // from the listener map.
        return redirector != null ? (boolean) redirector.redirect((short) 5, (Object) this) : NetStatusHelper.isConnectedWithRefresh(true);
    }

    public final TNRequestBuilder<String> buildRequest(final HttpRequest2 request, boolean readBodyOnly) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14788, (short) 8);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 8, this, request, readBodyOnly);
        }
        TNRequestBuilder<String> requestBuilder;
        // The method match is exact and case-sensitive, so only "POST" takes the post branch and
        // every other value becomes a GET.
        if (request.getMethod().equals("POST")) {
            requestBuilder = new TNRequest.PostRequest<>(request.getUrl());
            // The request's header map becomes body parameters for POST but HTTP headers for GET.
            requestBuilder.addBodyParams(request.getHeaders());
        } else {
            requestBuilder = new TNRequest.GetRequest<>(request.getUrl());
            requestBuilder.addHeaders(request.getHeaders());
        }



        // Both request kinds share these settings before the split below.
        requestBuilder.setAllowLongBack(true)
                .disableParams(true);

        // true comes from send and only sets readBody(false), with no parser; false comes from
        // cancel and adds main-thread delivery and a TtsAudio parser.
        if (readBodyOnly) {
            requestBuilder.readBody(false);
        } else {
            requestBuilder.responseOnMain(true)
                    .jsonParser(new StringParser(){

                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14787, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, AudioInjector.this);
                            }
                        }

                        @Override
                        public Object parse(String json) throws Exception{
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14787, (short) 3);
                            if (redirector1 != null) {
                                return redirector1.redirect((short) 3, (Object) this, (Object) json);
                            }

                            // parse and toTtsAudio each check for a redirector before
                            // TtsAudio.toTtsAudio builds the object from the JSON text.
                            return toTtsAudio(json);
                        }

                        public TtsAudio toTtsAudio(String json){
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14787, (short) 2);
                            if (redirector1 != null) {
                                return (TtsAudio) redirector1.redirect((short) 2, (Object) this, (Object) json);
                            }

                            return TtsAudio.toTtsAudio(json);
                        }
                    });
        }
        return requestBuilder;
    }
}
