/*
 * Checks inputs, queries a guild binding endpoint and opens guild pages in another installed app
 * through VIEW intents. createGuild and joinGuild call queryGuildInfo, which runs requestGuildInfo
 * on a network thread. Its result comes back through dispatchComplete or dispatchError, and an
 * anonymous listener then builds a url and calls launchGuildPage. operateGuild skips the query and
 * launches a url the caller already holds. The only shared state is the inherited mToken, which
 * supplies the app id, open id and access token for both the query and the url builders.
 */
package com.tencent.open;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.ApiGuard;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.connect.common.Constants;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.open.guild.GuildApiHelper;
import com.tencent.open.log.SLog;
import com.tencent.open.network.HttpResponse;
import com.tencent.open.network.PipWidget;
import com.tencent.open.utils.SystemUtils;
import com.tencent.open.utils.ThreadManager;
import com.tencent.open.utils.Util;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class GuildApi extends BaseApi {
    /**
     * The code createGuild passes to onError when the binding lookup's ret is 0.
     */
    public static final int CREATE_GUILD_ERROR_ALREADY_EXIST = -1;
    public static final int JOIN_GUILD_ERROR_NOT_EXIST = -1;

    /**
     * The token is kept in BaseApi's mToken, the only instance state that later methods read.
     */
    public GuildApi(QQToken token) {
        super(token);
        // Each member first hands its call to a patch redirector, which takes over when one is registered.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, token);
        }
    }

    // Accessors used by the anonymous listeners below.
    public static QQToken getOpenIdToken(GuildApi api) {
        // Both this and getAppIdToken return the same mToken; only the redirector slot differs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 17);
        if (redirector != null) {
            return (QQToken) redirector.redirect((short) 17, api);
        }
        return api.mToken;
    }

    public static QQToken getAppIdToken(GuildApi api) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 18);
        if (redirector != null) {
            return (QQToken) redirector.redirect((short) 18, api);
        }
        return api.mToken;
    }

    /**
     * Lets code outside the instance, such as the join listener, reach the private
     * launchGuildPage.
     */
    public static void launchGuildPageFor(GuildApi api, Activity activity, IUiListener listener, String guildUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, api, activity, listener, guildUrl);
            return;
        }
        api.launchGuildPage(activity, listener, guildUrl);
    }

    /**
     * Reached from queryGuildInfo's Runnable on the network thread; it forwards to the private
     * requestGuildInfo.
     */
    public static void requestGuildInfoFor(GuildApi api, String guildId, String channelId, IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, api, guildId, channelId, listener);
            return;
        }
        api.requestGuildInfo(guildId, channelId, listener);
    }

    /**
     * Create urls need appid, from and guild_id among their query names; openid has already been
     * required by checkUrlParam before this runs. Example: names {appid, from, guild_id, openid}
     * pass, while {appid, guild_id, openid} fail.
     */
    private boolean checkCreateParams(Set<String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, params);
        }
        return params.contains("appid") && params.contains("from") && params.contains("guild_id");
    }

    /**
     * Join urls need the three create names plus openid and guild_openid. The create set {appid,
     * from, guild_id, openid} alone fails here because guild_openid is missing.
     */
    private boolean checkJoinParams(Set<String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, params);
        }
        return params.contains("appid") && params.contains("from") && params.contains("guild_id") && params.contains("openid") && params.contains("guild_openid");
    }

    /**
     * Runs the shared guard, then looks up whether the guild and zone pair is already bound before
     * opening the create page. A null param map, or a missing guild_id or zone_id, ends the call
     * without notifying the listener. The zone_id value is sent as the channel id of the lookup.
     */
    public void createGuild(Activity activity, Map<String, String> param, String source, IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, activity, param, source, listener);
            return;
        }
        if (!checkOperationParam(activity, listener)) {
            return;
        }
        if (param == null) {
            return;
        }
        String guildId = param.get("guild_id");
        String channelId = param.get("zone_id");
        if (guildId == null || channelId == null) {
            return;
        }
        // The lookup is asynchronous, so realCreateGuild and the caller's listener run later from
        // these callbacks, never inside createGuild itself.
        queryGuildInfo(guildId, channelId, new DefaultUiListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(37861, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, GuildApi.this, activity, param, source, listener);
                }
            }

            @Override
            public void onComplete(Object response) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37861, (short) 2);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 2, this, response);
                    return;
                }
                // The ret parsed from the body, not the transport result, picks the branch. A ret
                // of 31001 goes on to realCreateGuild. A ret of 0 is reported as error -1. Any
                // other value, for example 1002, is reported with that code and the raw body.
                String body = (String) response;
                int ret = GuildApiHelper.parseRet(body);
                SLog.i("GuildApi", "operateGuild ret: " + ret + ", response: " + response);
                if (ret == 31001) {
                    GuildApi.this.realCreateGuild(activity, param, source, listener);
                } else if (ret == 0) {
                    listener.onError(new UiError(-1, "频道id已经被创建，无法重复创建频道！", "频道id已经被创建，无法重复创建频道！"));
                } else {
                    listener.onError(new UiError(ret, body, ""));
                }
            }

            @Override
            public void onError(UiError e) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37861, (short) 3);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 3, this, e);
                    return;
                }
                listener.onError(e);
            }

            @Override
            public void onCancel() {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37861, (short) 4);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 4, this);
                    return;
                }
                SLog.i("GuildApi", "createGuild onCancel");
                listener.onCancel();
            }

            @Override
            public void onWarning(int errorCode) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37861, (short) 5);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 5, this, errorCode);
                    return;
                }
                SLog.i("GuildApi", "createGuild onWarning code: " + errorCode);
                listener.onWarning(errorCode);
            }
        });
    }

    /**
     * Uses the same guard and lookup as createGuild, but a completed lookup is turned into a join
     * url and launched. A null param map or a missing guild_id or zone_id returns silently.
     */
    public void joinGuild(Activity activity, Map<String, String> param, String source, IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, activity, param, source, listener);
            return;
        }
        if (!checkOperationParam(activity, listener)) {
            return;
        }
        if (param == null) {
            return;
        }
        String guildId = param.get("guild_id");
        String zoneId = param.get("zone_id");
        if (guildId == null || zoneId == null) {
            return;
        }
        queryGuildInfo(guildId, zoneId, new DefaultUiListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(37860, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, GuildApi.this, listener, param, activity, source);
                }
            }

            @Override
            public void onComplete(Object response) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37860, (short) 2);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 2, this, response);
                    return;
                }
                try {
                    // parseBindOpenId yields the text used to build the url, or null, in which
                    // case nothing more happens in this callback.
                    String body = GuildApiHelper.parseBindOpenId((String) response, listener);
                    if (body == null) {
                        return;
                    }
                    // The TreeMap copy gives the builder the caller's params in sorted key order
                    // without touching the caller's map. The open id and app id both come from
                    // mToken.
                    String mGuildUrl = GuildApiHelper.buildJoinGuildUrl(body, new TreeMap(param), activity.getPackageName(), GuildApi.getOpenIdToken(GuildApi.this).getOpenId(), GuildApi.getAppIdToken(GuildApi.this).getAppId(), source);
                    GuildApi guildApi = GuildApi.this;
                    GuildApi.launchGuildPageFor(guildApi, activity, listener, mGuildUrl);
                } catch (Exception e) {
                    // Any exception while parsing, building or launching becomes error -4 through
                    // this listener's own onError, which forwards it to the caller.
                    SLog.e("GuildApi", "Exception", e);
                    onError(new UiError(-4, "服务器返回数据格式有误!", ""));
                }
            }

            @Override
            public void onError(UiError e) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37860, (short) 3);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 3, this, e);
                    return;
                }
                listener.onError(e);
            }

            @Override
            public void onCancel() {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37860, (short) 4);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 4, this);
                    return;
                }
                listener.onCancel();
            }

            @Override
            public void onWarning(int errorCode) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37860, (short) 5);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 5, this, errorCode);
                    return;
                }
                listener.onWarning(errorCode);
            }
        });
    }

    /**
     * Launches a caller-supplied url taken from the KEY_GUILD_URL entry. The checks run in a fixed
     * order and the first failure wins: the blocked guard, a null listener (logged only), an empty
     * map or null activity (-5), the url check, the app not being installed (-20), and an
     * unsupported app version (-15). Unlike the checkOperationParam path, the url is checked
     * before the install and version checks.
     */
    public void operateGuild(Map<String, String> param, Activity activity, IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, param, activity, listener);
            return;
        }
        if (ApiGuard.isBlocked("GuildApi", listener)) {
            return;
        }
        if (listener == null) {
            SLog.e("GuildApi", "operateGuild error, listener is null");
        } else if (param == null || param.isEmpty() || activity == null) {
            listener.onError(new UiError(-5, "", ""));
            SLog.i("GuildApi", "operateGuild error, param == null || param.isEmpty() || activity == null");
        } else {
            String openJumpGuildUrl = param.get(Constants.KEY_GUILD_URL);
            // checkUrlParam reports each of its failures to the listener itself.
            if (!checkUrlParam(openJumpGuildUrl, listener)) {
                SLog.i("GuildApi", "operateGuild checkParamValid false");
            } else if (!SystemUtils.isQQInstalled(activity)) {
                listener.onError(new UiError(-20, "", ""));
                SLog.i("GuildApi", "operateGuild error, qq not install");
            } else if (!Util.isSupportGuildToQQ(activity)) {
                listener.onError(new UiError(-15, "手Q版本过低，请下载安装最新版手Q", ""));
                SLog.i("GuildApi", "operateGuild cancel, qqver below 8.8.0");
            } else {
                // Builds the same intent as launchGuildPage: VIEW on the url, limited to one
                // package, with for_result false and the caller's package name as extras.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(openJumpGuildUrl));
                intent.addFlags(268435456);
                intent.setPackage("com.tencent.mobileqq");
                intent.putExtra("for_result", false);
                intent.putExtra("pkg_name", activity.getPackageName());
                startAssistActivity(activity, 10113, intent, false);
            }
        }
    }

    /**
     * Returns at once. The HTTP request runs on ThreadManager's network thread, and the listener
     * hears back later through requestGuildInfo's dispatch helpers.
     */
    public void queryGuildInfo(String guildId, String channelId, IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, guildId, channelId, listener);
            return;
        }
        ThreadManager.executeOnNetWorkThread(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(37859, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, GuildApi.this, guildId, channelId, listener);
                }
            }

            @Override
            public void run() {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37859, (short) 2);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 2, this);
                    return;
                }
                // Goes through the static bridge, so a redirector registered for that slot also
                // applies here.
                GuildApi.requestGuildInfoFor(GuildApi.this, guildId, channelId, listener);
            }
        });
    }

    /**
     * Repeats checkOperationParam, so a direct call gets the same guards as createGuild; on
     * failure the listener has already been told. Otherwise it builds the create url from a sorted
     * copy of param, mToken's ids and source, and launches it.
     */
    public void realCreateGuild(Activity activity, Map<String, String> param, String source, IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, activity, param, source, listener);
            return;
        }
        if (checkOperationParam(activity, listener)) {
            launchGuildPage(activity, listener, GuildApiHelper.buildCreateGuildUrl(new TreeMap(param), this.mToken.getOpenId(), activity.getPackageName(), this.mToken.getAppId(), source));
        }
    }

    /**
     * Refuses urls that fail checkUrlParam, which has already informed the listener. Otherwise it
     * starts the page through BaseApi's startAssistActivity with request code 10113.
     */
    private void launchGuildPage(Activity activity, IUiListener listener, String guildUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, activity, listener, guildUrl);
            return;
        }
        if (!checkUrlParam(guildUrl, listener)) {
            SLog.i("GuildApi", "operateGuild checkParamValid false");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(guildUrl));
        intent.addFlags(268435456);
        intent.setPackage("com.tencent.mobileqq");
        intent.putExtra("for_result", false);
        intent.putExtra("pkg_name", activity.getPackageName());
        startAssistActivity(activity, 10113, intent, false);
    }

    /**
     * Runs off the main thread, and its results go through dispatchError or dispatchComplete.
     * Checks run in this order: the trpc-ret header, then trpc-func-ret, then isSuccessful, then a
     * null body. The first one that fails is reported. Headers are parsed with 0 as the fallback,
     * and 0 passes. Example: a trpc-ret of 0 and a trpc-func-ret of 5 dispatch error 5 even when
     * the HTTP status succeeds.
     */
    private void requestGuildInfo(String guildId, String channelId, IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, guildId, channelId, listener);
            return;
        }
        try {
            if (!ApiGuard.isBlocked("GuildApi", listener)) {
                // The query carries the app id, guild id, channel id, open id and access token
                // from mToken.
                HttpResponse rsp = PipWidget.getInstance().request(String.format("https://graph.qq.com/org/bind/query?appid=%s&org_id=%s&word_id=%s&openid=%s&openkey=%s", this.mToken.getAppId(), guildId, channelId, this.mToken.getOpenId(), this.mToken.getAccessToken()));
                String errMsg = rsp.getHeader("trpc-error-msg");
                int ret = Util.parseIntValue(rsp.getHeader("trpc-ret"), 0);
                if (ret != 0) {
                    dispatchError(new UiError(ret, "未知错误!", errMsg), listener);
                    return;
                }
                int funcRet = Util.parseIntValue(rsp.getHeader("trpc-func-ret"), 0);
                if (funcRet != 0) {
                    dispatchError(new UiError(funcRet, "未知错误!", errMsg), listener);
                } else if (!rsp.isSuccessful()) {
                    dispatchError(new UiError(rsp.getStatusCode(), "未知错误!", rsp.getErrorMessage()), listener);
                } else if (rsp.getBody() == null) {
                    dispatchError(new UiError(rsp.getStatusCode(), "服务器返回数据格式有误!", "empty response body"), listener);
                } else {
                    dispatchComplete(rsp.getBody(), listener);
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed request or a null response object, is reported as
            // -2 with the exception message as detail.
            dispatchError(new UiError(-2, "网络连接异常，请检查后重试!", e.getMessage()), listener);
            SLog.e("GuildApi", "Exception", e);
        }
    }

    /**
     * Shared guard for createGuild, joinGuild and realCreateGuild. It returns true only when the
     * call is not blocked, the listener and activity are non-null, the app is installed and its
     * version supports guilds. Failures after the listener check are reported with -5, -20 or -15;
     * a null listener is only logged.
     */
    private boolean checkOperationParam(Activity activity, IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, activity, listener);
        }
        if (ApiGuard.isBlocked("GuildApi", listener)) {
            return false;
        }
        if (listener == null) {
            SLog.e("GuildApi", "checkOperationParam error, listener is null");
            return false;
        } else if (activity == null) {
            listener.onError(new UiError(-5, "activity is null", ""));
            SLog.i("GuildApi", "checkOperationParam error, activity == null");
            return false;
        } else if (!SystemUtils.isQQInstalled(activity)) {
            listener.onError(new UiError(-20, "", ""));
            SLog.i("GuildApi", "checkOperationParam error, qq not install");
            return false;
        } else if (Util.isSupportGuildToQQ(activity)) {
            return true;
        } else {
            listener.onError(new UiError(-15, "手Q版本过低，请下载安装最新版手Q", ""));
            SLog.i("GuildApi", "checkOperationParam cancel, qq ver below 8.8.0");
            return false;
        }
    }

    /**
     * Only urls starting with the create or join prefix are inspected, and any other non-empty url
     * passes. An empty or null url gives -5. A missing openid name gives -21 before the create or
     * join name sets are consulted. Example: a create url with appid, from and guild_id but no
     * openid yields -21, not -5.
     */
    private boolean checkUrlParam(String url, IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, url, listener);
        }
        if (TextUtils.isEmpty(url)) {
            SLog.i("GuildApi", "operateGuild error, url is empty");
            listener.onError(new UiError(-5, "url is empty", ""));
            return false;
        } else if (url.startsWith("mqqguild://guild/create") || url.startsWith("mqqguild://guild/join")) {
            try {
                Set<String> params = parseUrlParams(url);
                if (!params.contains("openid")) {
                    listener.onError(new UiError(-21, "请先使用手Q登录", ""));
                    return false;
                } else if (url.startsWith("mqqguild://guild/create") ? checkCreateParams(params) : checkJoinParams(params)) {
                    return true;
                } else {
                    // A false result from the create or join check is reported to the listener as -5.
                    listener.onError(new UiError(-5, "", ""));
                    return false;
                }
            } catch (Exception e) {
                // A throw from parseUrlParams or from a redirector lands here and is reported as
                // -5 with the exception message.
                SLog.e("GuildApi", "Exception", e);
                listener.onError(new UiError(-5, e.getMessage(), ""));
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Collects only parameter names; values are dropped, and repeated names collapse in the
     * HashSet. A piece is kept only when splitStrByFirstMet returns exactly two elements.
     */
    private Set<String> parseUrlParams(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 13);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 13, this, url);
        }
        Set<String> names = new HashSet<>();
        // When char 63 is absent, indexOf gives -1 and substring(0) splits the whole url.
        for (String parts : url.substring(url.indexOf(63) + 1).split("&")) {
            String[] arrayParts = Util.splitStrByFirstMet(parts, "=");
            if (arrayParts.length == 2) {
                names.add(arrayParts[0]);
            }
        }
        return names;
    }

    /**
     * Calls onError directly when already on the main looper. Otherwise it posts the call to
     * ThreadManager's main handler, so the callback runs after this method returns.
     */
    private static void dispatchError(final UiError error, final IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, error, listener);
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            listener.onError(error);
        } else {
            ThreadManager.getMainHandler().post(new Runnable() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(37862, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, listener, error);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37862, (short) 2);
                    if (callRedirector != null) {
                        callRedirector.redirect((short) 2, this);
                        return;
                    }
                    listener.onError(error);
                }
            });
        }
    }

    /**
     * Uses the same threading rule as dispatchError. The response object passes through unchanged,
     * and createGuild's listener casts it to String.
     */
    private static void dispatchComplete(final Object response, final IUiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37864, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, response, listener);
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            listener.onComplete(response);
        } else {
            ThreadManager.getMainHandler().post(new Runnable() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(37863, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, listener, response);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(37863, (short) 2);
                    if (callRedirector != null) {
                        callRedirector.redirect((short) 2, this);
                        return;
                    }
                    listener.onComplete(response);
                }
            });
        }
    }
}
