/*
 * Turns the generic inputs a plugin supplies (maps, part lists, streams and byte arrays) into
 * okhttp RequestBody objects that the host's network stack can send. Each builder returns the body
 * as a plain Object, and multiPart accepts only elements that are already RequestBody instances,
 * checked through identifyBody. The generic invoke entry point does nothing here and returns null,
 * and stringOnly reports false. Every method first asks PatchRedirectCenter for a redirector and
 * forwards the call to it when one is returned.
 */
package com.tencent.news.replugin.network;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.UploadLog;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.network.INetworkRequest;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.utils.SLog;
import com.tencent.okhttp3.FormBody;
import com.tencent.okhttp3.MediaType;
import com.tencent.okhttp3.MultipartBody;
import com.tencent.okhttp3.RequestBody;
import com.tencent.okio.BufferedSink;
import com.tencent.okio.Okio;
import com.tencent.okio.Source;
import com.tencent.renews.network.base.command.JsonRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * INetworkRequest Body Impl
 */
public class PluginBodyService implements INetworkRequest.IBody {

    private static final String TAG = "plugin_request_body";

    public static final String code = "0.1";

    public PluginBodyService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25173, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Accepts only objects that are already RequestBody instances; null or any other type gives
     * null, which callers treat as an unusable part.
     */
    public static RequestBody identifyBody(Object raw) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25173, (short) 2);
        if (redirector != null) {
            return (RequestBody) redirector.redirect((short) 2, raw);
        }
        RequestBody body = null;

        if (raw instanceof RequestBody) {
            body = (RequestBody) raw;
        }

        return body;
    }

    @Override
    public Object fromBody(HashMap<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25173, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this, map);
        }
        // Entries with a null key or a null value are skipped, so an empty map or one with only
        // null entries yields an empty form body.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    @Override
    public Object jsonBody(@NonNull HashMap<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25173, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this, map);
        }
        // The whole map is serialized by the shared Gson instance into one JSON object of string
        // fields and sent with JsonRequest.JSON_TYPE as the content type.
        Gson gson = GsonProvider.getGsonInstance();
        String json = gson.toJson(map);
        return RequestBody.create(JsonRequest.JSON_TYPE, json);
    }

    @Override
    public Object multiPart(List<Object> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25173, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, this, list);
        }
        // No content type is set on the builder, so okhttp's default multipart type is used.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        boolean hasPart = false;
        for (Object raw : list) {
            // Elements that are not RequestBody are logged and dropped, and the remaining parts
            // keep their list order.
            RequestBody body = identifyBody(raw);
            if (body != null) {
                builder.addPart(body);
                hasPart = true;
            } else {
                UploadLog.e(TAG, "unknown body type !!");
            }
        }
        // Returns the multipart body built from the parts added above, or null when none was usable.
        return hasPart ? builder.build() : null;
    }

    @Override
    public Object stream(final InputStream inputStream, final String mediaType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25173, (short) 6);
        if (redirector != null) {
            return redirector.redirect((short) 6, this, inputStream, mediaType);
        }
        // The stream is read only when okhttp writes the body, not here, so the returned body can
        // be written once; a second write finds the stream already consumed and closed.
        RequestBody requestBody = new RequestBody() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25172, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PluginBodyService.this, mediaType, inputStream);
                }
            }

            @Override
            public MediaType contentType() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25172, (short) 2);
                if (redirector1 != null) {
                    return (MediaType) redirector1.redirect((short) 2, this);
                }
                // Parsed on each call; for a malformed type okhttp's parse returns null, which
                // leaves the body without a content type.
                return MediaType.parse(mediaType);
            }

            @Override
            public void writeTo(BufferedSink intent) throws IOException {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25172, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, intent);
                    return;
                }
                Source source = null;
                try {
                    // The stream is wrapped in an okio source and passed through Okio.fromOkio to
                    // get the Source type that the sink's writeAll takes, which copies until the
                    // stream ends.
                    source = Okio.fromOkio(okio.Okio.source(inputStream));
                    intent.writeAll(source);
                } catch (Exception e) {
                    SLog.logException(e);
                    // Checked IOExceptions are rethrown as they are and any other exception is
                    // wrapped in one, after logging, so the caller of writeTo only sees
                    // IOException.
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                } finally {
                    if (null != source) {
                        // Closing the source also closes the plugin's input stream, on success and
                        // on failure alike.
                        source.close();
                    }
                }
            }
        };
        return requestBody;
    }

    @Override
    public Object bytes(byte[] bytes, String mediaType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25173, (short) 7);
        if (redirector != null) {
            return redirector.redirect((short) 7, this, bytes, mediaType);
        }
        // The whole array is sent as the body, with the content type parsed from the given string.
        return RequestBody.create(MediaType.parse(mediaType), bytes);
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25173, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return false;
    }

    @Override
    public String invoke(String method, HashMap<String, String> params, IRuntimeService.IRuntimeResponse callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25173, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, method, params, callback);
        }
        return null;
    }
}
