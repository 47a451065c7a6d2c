/*
 * Builds signed query URLs for the library and model info requests and carries out the HTTP work
 * around them. Both URL builders choose a random flow id and sign it with signFlowId. They add
 * device and version parameters from CpuInfo2 and SdkInfo and join everything onto a configured
 * host with buildUrl. fetchResponse runs a GET with one retry, downloadFile streams a GET body
 * into a file, and isFileMatchingMd5 checks a file against an expected digest.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKUrlConfig;
import com.tencent.qqlive.tvkplayer.tools.http.HttpFactory;
import com.tencent.qqlive.tvkplayer.tools.http.api.HttpExecutor;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.FileUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.startrail.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class TvmsHttpHelper {

    private static final String TAG = "TVKTVMHttpHelper";

    /**
     * The signed text is "flow_id=<id>&platform=<platform>". It goes through SampleHitUtil.encode,
     * is lowercased with the root locale so the device language cannot change it, and is turned
     * into UTF-8 bytes. T.signatureV2Str then turns those bytes into the ckey string that is sent
     * with the same flow id.
     */
    public static String signFlowId(String flowed) {
        // Flowed equals random string
        String src = "flow_id=" + flowed + "&platform=" + SdkInfo.getPlatform();

        byte[] buffer = SampleHitUtil.encode(src).toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
        String ckey = T.signatureV2Str(buffer);

        return ckey;
    }

    public static String getLibraryInfoUrl(String libVersion, String npuGroup) {

        // Each call takes a fresh UUID, so every URL carries its own flow id and a ckey computed
        // from exactly that id.
        String flowId = UUID.randomUUID().toString();
        String ckey = signFlowId(flowId);
        // HashMap has no fixed key order, so the order of parameters in the built URL is not
        // guaranteed.
        Map<String, String> params = new HashMap<String, String>();

        params.put("flow_id", flowId);
        params.put("ai_lib_ver", libVersion);
        params.put("chip_name", CpuInfo2.getChipName());
        params.put("npu_ver", npuGroup);
        params.put("platform", SdkInfo.getPlatform());
        params.put("arch_name", CpuInfo2.getArchName());
        params.put("ckey", ckey);

        // The host comes from the URL config by key; buildUrl appends "?" and the query straight
        // after it, so the configured value must not already hold a query string.
        String urlHost = TVKUrlConfig.getUrl("super_resolution_library_info_host");

        return buildUrl(urlHost, params);
    }

    public static String getModelInfoUrl(String modelVer, String npuVer) {

        String flowId = UUID.randomUUID().toString();
        String ckey = signFlowId(flowId);
        Map<String, String> params = new HashMap<String, String>();

        params.put("flow_id", flowId);
        params.put("sr_ver", modelVer);
        params.put("os_type", "android");
        params.put("os_ver", CpuInfo2.getOsVersion());
        params.put("chip_name", CpuInfo2.getChipName());
        params.put("npu_ver", npuVer);
        params.put("device_name", CpuInfo2.getDeviceName());
        params.put("platform", SdkInfo.getPlatform());
        params.put("qimei36", TVKCommParams.getQimei36());
        params.put("ckey", ckey);

        String urlHost = TVKUrlConfig.getUrl("super_resolution_model_info_host");

        return buildUrl(urlHost, params);
    }

    /**
     *
     * Returns format Url with query params embedded.
     *
     **/
    public static String buildUrl(String host, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();

        builder.append(host);

        boolean first = true;

        for (String key : params.keySet()) {
            if (first) {
                first = false;
                builder.append("?");
            } else {
                builder.append("&");
            }

            builder.append(key)
                    .append("=");

            try {
                builder.append(URLEncoder.encode(params.get(key),
                        StandardCharsets.UTF_8.toString()));
            } catch (UnsupportedEncodingException unsupportedEncoding) {
                Logger2.error(TAG, "buildUrl=" + unsupportedEncoding.toString());
            }
        }

        return builder.toString();
    }

    /** Check md5 and file matched */
    public static boolean isFileMatchingMd5(String path, String expectMd5) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            String actualMd5 = FileUtils.getFileMd5(file);
            return actualMd5.equalsIgnoreCase(expectMd5);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opening the target creates or truncates it. Each data chunk is written as it arrives, and
     * the stream is closed on finish or on failure. Nothing is returned, so success can only be
     * judged by inspecting the file, for instance with isFileMatchingMd5. If the file cannot be
     * opened, the error is logged and no request is made.
     */
    public static void downloadFile(String url, @NonNull String method, File target, int timeout) {
        try {
            FileOutputStream outputStream = new FileOutputStream(target);
            HttpExecutor httpExecutor = HttpFactory.getExecutor();

            ITVKHttpProcessor.TVKHttpRequest request = new ITVKHttpProcessor.TVKHttpRequest.TVKHttpRequestBuilder(
                            ITVKHttpProcessor.TVKHttpRequest.HttpMethod.GET, method)
                    .setUrl(url)
                    .setWriteTimeout(timeout)
                    .build();

            httpExecutor.execute(request, new HttpExecutor.ResponseListener() {
                @Override
                public void onData(Map<String, List<String>> headers, byte[] data, int size) throws IOException {
                    outputStream.write(data, 0, size);
                }

                @Override
                public void onFailure(IOException exception) {
                    Logger2.printException(TAG, exception, "downloadFile has exception");
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        // Do nothing.
                    }
                }

                @Override
                public void onFinished() {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        Logger2.printException(TAG, e, "downloadFile finished, but close file has exception");
                    }

                }
            });
        } catch (IOException e) {
            Logger2.printStackTrace(TAG, e);
        }
    }

    /**
     * Makes at most two attempts: the loop stops at the first non-null response, and an
     * IOException is logged before the next attempt. Returns null when both attempts fail or
     * return null.
     */
    public static ITVKHttpProcessor.HttpResponse2 fetchResponse(String url, String method) {
        ITVKHttpProcessor.HttpResponse2 response = null;

        for (int i = 0; i < 2; i++) {
            try {
                ITVKHttpProcessor httpProcessor = HttpFactory.getProcessor();

                ITVKHttpProcessor.TVKHttpRequest httpRequest =
                        new ITVKHttpProcessor.TVKHttpRequest.TVKHttpRequestBuilder(
                                ITVKHttpProcessor.TVKHttpRequest.HttpMethod.GET, method)
                                .setUrl(url)
                                .setWriteTimeout(5000L)
                                .build();

                response = httpProcessor.execute(httpRequest);
                if (response != null) {
                    break;
                }
            } catch (IOException e) {
                Logger2.error(TAG, "httpRequest=" + e.toString());
            }
        }

        return response;
    }
}
