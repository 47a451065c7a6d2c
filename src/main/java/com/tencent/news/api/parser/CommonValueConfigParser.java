/*
 * Takes the commonVaules object of a remote config JSON, stores every entry as text on
 * RemoteConfig, and then decodes a fixed set of those entries with Gson into typed config fields.
 * Nothing happens unless commonVaules is present. The text map built first is the only source for
 * the later decodes, which look entries up by key. Each decode has its own try block, so one
 * failure does not stop the others. Most blocks catch only JsonSyntaxException, though, so any
 * other exception ends parse.
 */
package com.tencent.news.api.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.DiffUserInfoConf;
import com.tencent.news.model.pojo.ImagePlaceholderUrl;
import com.tencent.news.model.pojo.MobJsItem;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.model.pojo.skin.SkinGuideTipInfo;
import com.tencent.news.module.viptype.DiffuseLimitConf;
import com.tencent.news.share.model.pojo.ShareResouce;
import com.tencent.news.ui.integral.model.CoinH5UrlConfig;
import com.tencent.news.ui.integral.model.IntegralRemoteConfig;
import com.tencent.news.ui.privacy_setting.NewsPermissionPrivacySetting;
import com.tencent.news.ui.search.tab.SearchTabInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CommonValueConfigParser extends RemoteConfigParser {
    public CommonValueConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14395,
                (short) 1);
        if (redirector != null) {
            redirector.redirect(
                    (short) 1,
                    this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14395,
                (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect(
                    (short) 3,
                    this);
        }
        return "CommonValueConfigParser";
    }

    @Override
    public boolean parse(@NonNull JSONObject j,
                         @NonNull RemoteConfig config) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14395,
                (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect(
                    (short) 2,
                    this,
                    j,
                    config)).booleanValue();
        }
        // The same Gson instance from GsonProvider decodes every entry below.
        Gson gson = GsonProvider.getGsonInstance();
        // If commonVaules is present but is not an object, getJSONObject throws, nothing below
        // runs, and parseConfig returns false.
        if (j.has("commonVaules")) {
            final JSONObject vObj = j.getJSONObject("commonVaules");
            // Every value is taken as text through getString. An entry that fails is logged and
            // left out of the map, and the loop continues with the next key.
            final Iterator<String> keys = vObj.keys();
            HashMap<String, String> valueMap = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    valueMap.put(
                            key,
                            vObj.getString(key));
                } catch (Exception e) {
                    LogFacade.error(
                            "CommonValueConfigParser",
                            "解析 commonVaules 时发生异常：" + e.getMessage());
                }
            }
            // The raw map is stored before any decoding, so keys not decoded below still reach
            // config, and a failed decode never loses the original text.
            config.setCommonValues(valueMap);
            // Decodes newChannelColors as a map of maps: a value {"news":{"color":"red"}} gives
            // channelColorConfig.get("news").get("color") == "red". There is no emptiness check,
            // so an absent key sets channelColorConfig to null. This block catches any Exception.
            try {
                config.channelColorConfig = (HashMap<String, HashMap<String, String>>) gson.fromJson(
                        valueMap.get("newChannelColors"),
                        new TypeToken<HashMap<String, HashMap<String, String>>>() {
                            {
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(
                                        14387,
                                        (short) 1);
                                if (redirector1 != null) {
                                    redirector1.redirect(
                                            (short) 1,
                                            this,
                                            CommonValueConfigParser.this);
                                }
                            }
                        }.getType());
            } catch (Exception e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析newChannelColors出错:" + e.getMessage());
            }
            // Guarded by TextUtils.isEmpty, so a missing or empty client_exp_conf leaves whatever
            // clientExpConf already held. Only JsonSyntaxException is caught here.
            try {
                String value = valueMap.get("client_exp_conf");
                if (!TextUtils.isEmpty(value)) {
                    config.clientExpConf = (HashMap<String, String>) gson.fromJson(
                            value,
                            new TypeToken<HashMap<String, String>>() {
                                {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(
                                            14388,
                                            (short) 1);
                                    if (redirector1 != null) {
                                        redirector1.redirect(
                                                (short) 1,
                                                this,
                                                CommonValueConfigParser.this);
                                    }
                                }
                            }.getType());
                }
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析client_exp_conf出错");
            }
            // mob_js follows the same pattern: a value "[]" sets an empty list through setMob_js,
            // while a missing or empty entry keeps the previous list.
            try {
                String value = valueMap.get("mob_js");
                if (!TextUtils.isEmpty(value)) {
                    config.setMob_js(
                            (List<MobJsItem>) gson.fromJson(
                                    value,
                                    new TypeToken<List<MobJsItem>>() {
                                        {
                                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(
                                                    14389,
                                                    (short) 1);
                                            if (redirector1 != null) {
                                                redirector1.redirect(
                                                        (short) 1,
                                                        this,
                                                        CommonValueConfigParser.this);
                                            }
                                        }
                                    }.getType()));
                }
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析 mob_js 出错");
            }
            // Unlike most neighbouring blocks, this one catches any Exception and logs its
            // message, so a failure in search_tabs cannot end parse.
            try {
                String v = valueMap.get("search_tabs");
                if (!TextUtils.isEmpty(v)) {
                    config.setSearchTabInfoList(
                            (List<SearchTabInfo>) gson.fromJson(
                                    v,
                                    new TypeToken<List<SearchTabInfo>>() {
                                        {
                                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(
                                                    14390,
                                                    (short) 1);
                                            if (redirector1 != null) {
                                                redirector1.redirect(
                                                        (short) 1,
                                                        this,
                                                        CommonValueConfigParser.this);
                                            }
                                        }
                                    }.getType()));
                }
            } catch (Exception e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析 search_tabs 出错: " + e.getMessage());
            }
            // This block and the three after it each decode one object and keep the old value when
            // the entry is absent or empty. Only syntax errors are caught.
            try {
                String v = valueMap.get("share_resouce");
                if (!TextUtils.isEmpty(v)) {
                    // Assigned directly to the field, while image_placeholder_url below goes
                    // through a setter.
                    config.shareResouce = gson.fromJson(
                            v,
                            ShareResouce.class);
                }
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析 share_resouce 出错");
            }
            try {
                String v = valueMap.get("image_placeholder_url");
                if (!TextUtils.isEmpty(v)) {
                    config.setImagePlaceholderUrl(
                            gson.fromJson(
                                    v,
                                    ImagePlaceholderUrl.class));
                }
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析 image_placeholder_url 出错");
            }
            // coin_h5_url fills coinH5UrlConfig, and point_task below fills integralConfig, whose
            // name differs from its key.
            try {
                String v = valueMap.get("coin_h5_url");
                if (!TextUtils.isEmpty(v)) {
                    config.coinH5UrlConfig = gson.fromJson(
                            v,
                            CoinH5UrlConfig.class);
                }
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析 coin_h5_url 出错");
            }
            try {
                String v = valueMap.get("point_task");
                if (!TextUtils.isEmpty(v)) {
                    config.integralConfig = gson.fromJson(
                            v,
                            IntegralRemoteConfig.class);
                }
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析 point_task 出错");
            }
            // Passing a TypeToken of the plain DiffuseLimitConf type gives Gson the same type as
            // passing the class itself.
            try {
                // Not guarded for emptiness, so an absent key sets diffuseLimitConf to null.
                // Syntax errors are logged.
                config.diffuseLimitConf = (DiffuseLimitConf) gson.fromJson(
                        valueMap.get("diffuseLimitConf"),
                        new TypeToken<DiffuseLimitConf>() {
                            {
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(
                                        14391,
                                        (short) 1);
                                if (redirector1 != null) {
                                    redirector1.redirect(
                                            (short) 1,
                                            this,
                                            CommonValueConfigParser.this);
                                }
                            }
                        }.getType());
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析 diffuseLimitConf 出错");
            }
            // live_articles becomes a list of strings, and only a non-empty value replaces
            // liveArticleList.
            try {
                String v = valueMap.get("live_articles");
                if (!TextUtils.isEmpty(v)) {
                    config.liveArticleList = (List<String>) gson.fromJson(
                            v,
                            new TypeToken<List<String>>() {
                                {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(
                                            14392,
                                            (short) 1);
                                    if (redirector1 != null) {
                                        redirector1.redirect(
                                                (short) 1,
                                                this,
                                                CommonValueConfigParser.this);
                                    }
                                }
                            }.getType());
                }
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析 live_articles 出错");
            }
            // No emptiness guard here. Gson returns null for null or empty input, so an absent or
            // empty enable_hotspot_radio_channelIds sets the list to null.
            try {
                config.enable_hotspot_radio_channelIds = (List<String>) gson.fromJson(
                        valueMap.get("enable_hotspot_radio_channelIds"),
                        new TypeToken<List<String>>() {
                            {
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(
                                        14393,
                                        (short) 1);
                                if (redirector1 != null) {
                                    redirector1.redirect(
                                            (short) 1,
                                            this,
                                            CommonValueConfigParser.this);
                                }
                            }
                        }.getType());
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析 enable_hotspot_radio_channelIds 出错");
            }
            // Also unguarded, so a missing permission_privacy_settings entry sets
            // newsPermissionPrivacySetting to null.
            try {
                config.newsPermissionPrivacySetting = gson.fromJson(
                        valueMap.get("permission_privacy_settings"),
                        NewsPermissionPrivacySetting.class);
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "");
            }
            // Decodes to a flat string-to-string map. With no guard, an absent entry sets
            // articleEndShareGuideTxt to null.
            try {
                config.articleEndShareGuideTxt = (HashMap<String, String>) gson.fromJson(
                        valueMap.get("article_end_share_guide_txt"),
                        new TypeToken<HashMap<String, String>>() {
                            {
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(
                                        14394,
                                        (short) 1);
                                if (redirector1 != null) {
                                    redirector1.redirect(
                                            (short) 1,
                                            this,
                                            CommonValueConfigParser.this);
                                }
                            }
                        }.getType());
            } catch (JsonSyntaxException e) {
                LogFacade.error(
                        "CommonValueConfigParser",
                        "解析 article_end_share_guide_txt 出错");
            }
            // This decode and the skin_guide_tip_info one below log through errorWithThrowable, so
            // the exception itself is recorded. Both set their fields to null when the key is
            // absent.
            try {
                config.diffUserInfoConf = gson.fromJson(
                        valueMap.get("diff_user_info_conf"),
                        DiffUserInfoConf.class);
            } catch (JsonSyntaxException e) {
                LogFacade.errorWithThrowable(
                        "CommonValueConfigParser",
                        "解析 diff_user_info_conf 出错",
                        e);
            }

            // 皮肤引导提示
            try {
                config.mSkinGuideTipInfo = gson.fromJson(
                        valueMap.get("skin_guide_tip_info"),
                        SkinGuideTipInfo.class);
            } catch (JsonSyntaxException e) {
                LogFacade.errorWithThrowable(
                        "CommonValueConfigParser",
                        "解析 skin_guide_tip_info 出错",
                        e);
            }
        }
        // Returns true even when some entries failed to decode, since those failures are only
        // logged. A false result comes only from an exception that escapes to parseConfig.
        return true;
    }
}
