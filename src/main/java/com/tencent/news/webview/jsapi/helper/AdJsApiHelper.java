/*
 * Answers web page requests about ad game events, app downloads and the personalized-ad switch.
 * Each handler looks up a service through Services and replies with the inherited callBack or
 * callbackError. The four add and remove game handlers share one shape: they read gameId, pass it
 * to an AdChannelConfig method and report the returned int. The two get handlers return the
 * config's items as strings. Every game handler returns without sending any reply when no
 * AdChannelConfig is found.
 */
package com.tencent.news.webview.jsapi.helper;

import androidx.annotation.NonNull;

import com.tencent.news.ads.api.personalized.PersonalizedAdSwitch;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.common.fodder.ApkInfo;
import com.tencent.news.tad.middleware.fodder.ApkFodderService;
import com.tencent.news.tads.api.AdChannelConfig;
import com.tencent.news.utils.lang.CollectionUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.news.webview.jsbridge.JsCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

public class AdJsApiHelper extends BaseJsApiHelper {
    private static final String KEY_DEVICE = "device";
    private static final String KEY_USER = "user";

    public AdJsApiHelper(@NonNull final IJsApiScriptInterface jsApi) {
        super(jsApi);
    }

    public void addAutoDownloadGameEvent(final JSONObject params) {
        AdChannelConfig config = Services.get(AdChannelConfig.class);
        if (config == null) {
            return;
        }

        // optInt yields 0 when gameId is absent or not numeric. The config result is treated as a
        // code, so 0 gives isSuccess 1, while any other value, say 3, gives isSuccess 0 with
        // subErrorCode 3.
        int game = config.toChannelId(params.optInt("gameId"));
        callBack(new JsCallback.Builder(params)
                .response("isSuccess", game == 0 ? 1 : 0)
                .response("subErrorCode", game)
                .build());
    }

    public void addReserveGameEvent(final JSONObject params) {
        AdChannelConfig config = Services.get(AdChannelConfig.class);
        if (config == null) {
            return;
        }

        // Uses the same reply mapping as the add auto-download handler, but the code comes from
        // getChannelWeight.
        int game = config.getChannelWeight(params.optInt("gameId"));
        callBack(new JsCallback.Builder(params)
                .response("isSuccess", game == 0 ? 1 : 0)
                .response("subErrorCode", game)
                .build());
    }

    /**
     * Removes the tracked APK whose url equals the request's apkUrl. It replies with errCode 0 on
     * success, or with a message naming the step that failed; a null request gets no reply.
     */
    public void deleteDownloadApp(final JSONObject params) {
        if (params == null) {
            return;
        }

        String url = params.optString("apkUrl");
        if (StringUtil.isEmpty(url)) {
            callbackError(params, "empty apkUrl");
            return;
        }

        ApkFodderService apkService = Services.get(ApkFodderService.class);
        if (apkService == null) {
            callbackError(params, "IAdApkManager not found");
            return;
        }

        // The url is already known to be non-empty here, so the match is an ApkInfo whose url
        // equals it exactly.
        ApkInfo apkInfo = apkService.findApk(apkInfo1 -> StringUtil.isEqualNonEmpty(url, apkInfo1.url));
        if (apkInfo == null) {
            callbackError(params, "apkInfo not found for url:" + url);
            return;
        }

        apkService.removeApk(apkInfo);
        callbackSuccess(params);
    }

    /**
     * The device switch is reported as on when the service is absent or when the lookup or check
     * throws, so callers see true by default.
     */
    public boolean getAdRecommendationSwitchDevice() {
        try {
            PersonalizedAdSwitch switches = Services.get(PersonalizedAdSwitch.class);
            return switches == null || switches.isEnabled();
        } catch (Throwable e) {
            return true;
        }
    }

    /**
     * 获取自动下载的游戏事件
     */
    public void getAutoDownloadGameEvent(final JSONObject params) {
        AdChannelConfig config = Services.get(AdChannelConfig.class);
        if (config == null) {
            return;
        }
        // Each card type is turned into its string form. The lambda returns Unit.INSTANCE because
        // forEach takes a Kotlin function.
        List<String> games = new ArrayList<>();
        CollectionUtils2.forEach(config.getCardTypes(), t -> {
            games.add(t.toString());
            return Unit.INSTANCE;
        });
        callBack(new JsCallback.Builder(params)
                .response("isSuccess", 1)
                .response("gameList", games)
                .build());
    }

    public void getReserveGameEvent(final JSONObject params) {
        AdChannelConfig config = Services.get(AdChannelConfig.class);
        if (config == null) {
            return;
        }
        List<String> games = new ArrayList<>();
        // Built like the auto-download list, but from getChannelIds.
        CollectionUtils2.forEach(config.getChannelIds(), t -> {
            games.add(t.toString());
            return Unit.INSTANCE;
        });
        callBack(new JsCallback.Builder(params)
                .response("isSuccess", 1)
                .response("gameList", games)
                .build());
    }

    public void removeAutoDownloadGameEvent(final JSONObject params) {
        AdChannelConfig config = Services.get(AdChannelConfig.class);
        if (config == null) {
            return;
        }
        // The code comes from toPosition and is mapped to isSuccess and subErrorCode as in the add
        // handlers.
        int game = config.toPosition(params.optInt("gameId"));
        callBack(new JsCallback.Builder(params)
                .response("isSuccess", game == 0 ? 1 : 0)
                .response("subErrorCode", game)
                .build());
    }

    public void removeReserveGameEvent(final JSONObject params) {
        AdChannelConfig config = Services.get(AdChannelConfig.class);
        if (config == null) {
            return;
        }
        // The code comes from getCardType and is mapped the same way as in the other game
        // handlers.
        int game = config.getCardType(params.optInt("gameId"));
        callBack(new JsCallback.Builder(params)
                .response("isSuccess", game == 0 ? 1 : 0)
                .response("subErrorCode", game)
                .build());
    }

    public void setAdRecommendationSwitch(final JSONObject params) {
        if (params == null) {
            return;
        }
        // A key missing from the request is passed as null, so only the switches present are
        // changed. A present but non-boolean value falls back to true through optBoolean. No reply
        // is sent back to the page.
        Services.callMayNull(PersonalizedAdSwitch.class, service -> {
            service.updateSwitches(params.has(KEY_DEVICE) ? params.optBoolean(KEY_DEVICE, true) : null,
                    params.has(KEY_USER) ? params.optBoolean(KEY_USER, true) : null
            );
        });
    }
}
