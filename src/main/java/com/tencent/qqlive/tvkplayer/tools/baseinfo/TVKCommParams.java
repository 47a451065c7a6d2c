package com.tencent.qqlive.tvkplayer.tools.baseinfo;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters the whole player shares, set once by its host at start.
 */
public class TVKCommParams {

    private static volatile Context sApplicationContext;

    /**
     * Keeps the application context (of the given context) for the player's parts.
     */
    public static void setApplicationContext(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        sApplicationContext = app != null ? app : context;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * The device guid the host gave the SDK at init ("" before it), as the player reports it.
     */
    public static String getStaGuid() {
        String guid = TVKSDKMgr.getGuid();
        return guid != null ? guid : "";
    }

    private static volatile String sOriginalUpc = "";
    private static volatile int sUpcState;

    /**
     * The carrier free-flow parameters (upc and its state) that the host hands the player.
     */
    public static void setOriginalUpc(String upc, int upcState) {
        sOriginalUpc = upc != null ? upc : "";
        sUpcState = upcState;
    }

    public static String getOriginalUpc() {
        return sOriginalUpc;
    }

    public static int getUpcState() {
        return sUpcState;
    }

    /**
     * The free-flow parameters that requests on a carrier network carry ("upc", "upc_state"); empty
     * while the host has given no upc.
     */
    public static Map<String, String> getFreeNetFlowRequestMap() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sOriginalUpc)) {
            params.put("upc", sOriginalUpc);
            params.put("upc_state", String.valueOf(sUpcState));
        }
        return params;
    }

    /**
     * Whether a TextureView's surface is released asynchronously: on when the host set the SDK
     * property PROPERTY_TEXTURE_VIEW_DESTROYED_ASYNC to "true".
     */
    public static boolean isTextureViewDestroyedAsyncEnabled() {
        return "true".equals(TVKSDKMgr.getSDKProperty("PROPERTY_TEXTURE_VIEW_DESTROYED_ASYNC"));
    }

    /**
     * The QQ uin the host gave the SDK at init ("" before it).
     */
    public static String getQQ() {
        String uin = TVKSDKMgr.getUin();
        return uin != null ? uin : "";
    }

    private static volatile boolean sPreviewMode;

    /**
     * Preview mode: the SDK runs only to show a preview (before the user agreed to the privacy
     * terms, for example), so it sends no report.
     */
    public static void setPreviewMode(boolean previewMode) {
        sPreviewMode = previewMode;
    }

    public static boolean isPreviewMode() {
        return sPreviewMode;
    }

    private static volatile String sQimei36 = "";

    /** The device id (qimei36) the host gives the SDK. */
    public static void setQimei36(String qimei36) {
        sQimei36 = qimei36 == null ? "" : qimei36;
    }

    /** The device id the host gave, else its "PROPERTY_QIMEI36" SDK property, else "". */
    public static String getQimei36() {
        if (!TextUtils.isEmpty(sQimei36)) {
            return sQimei36;
        }
        String qimei36 = TVKSDKMgr.getSDKProperty("PROPERTY_QIMEI36");
        return qimei36 == null ? "" : qimei36;
    }

    /**
     * The folder where the player keeps files unpacked from its assets (colour tables and the
     * like): "tvk_assets" in the app's files folder, or "" before the SDK has its context.
     */
    public static String getAssetCacheFilePath() {
        Context context = sApplicationContext;
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + java.io.File.separator + "tvk_assets";
    }

    private static volatile String sAbUserId = "";

    /** The id the host's A/B test platform knows the user by. */
    public static void setAbUserId(String abUserId) {
        sAbUserId = abUserId != null ? abUserId : "";
    }

    public static String getAbUserId() {
        return sAbUserId;
    }
}
