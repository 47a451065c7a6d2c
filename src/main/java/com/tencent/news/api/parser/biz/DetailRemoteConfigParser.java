/*
 * Copies the settings for the article detail page, such as folding, marking and Mob styling, from
 * a remote config JSON object into RemoteConfig. Keys are read only when present, and several of
 * them also skip explicit JSON nulls. The mob_css array is parsed with GsonProvider's Gson into a
 * list of MobCssItem. Nothing is caught, so a value of the wrong type throws out of the method and
 * leaves every later key unset.
 */
package com.tencent.news.api.parser.biz;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.MobCssItem;
import com.tencent.news.model.pojo.RemoteConfig;

import java.util.List;

import org.json.JSONObject;

public class DetailRemoteConfigParser extends RemoteConfigParser {
    public DetailRemoteConfigParser() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14419, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14419, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, (Object) jSONObject, (Object) remoteConfig)).booleanValue();
        }
        // The Gson instance is fetched before any key is read, although only mob_css uses it.
        Gson gsonInstance = GsonProvider.getGsonInstance();
        if (jSONObject.has("detailShareFavorMode")) {
            // getInt throws on a value that is not numeric, and since nothing here catches it, the
            // keys after it are not read.
            remoteConfig.detailShareFavorMode = jSONObject.getInt("detailShareFavorMode");
        }
        // The isNull guard matters because getInt throws on an explicit JSON null, which would end
        // the whole parse.
        if (jSONObject.has("newsTriggerFoldNum") && !jSONObject.isNull("newsTriggerFoldNum")) {
            remoteConfig.setNewsTriggerFoldNum(jSONObject.getInt("newsTriggerFoldNum"));
        }
        if (jSONObject.has("newsFoldNum") && !jSONObject.isNull("newsFoldNum")) {
            remoteConfig.setNewsFoldNum(jSONObject.getInt("newsFoldNum"));
        }
        // The three fold settings are read separately, so any one of them can be sent without the
        // others.
        if (jSONObject.has("newsFoldDisableTimes") && !jSONObject.isNull("newsFoldDisableTimes")) {
            remoteConfig.setNewsFoldDisableTimes(jSONObject.getInt("newsFoldDisableTimes"));
        }
        if (jSONObject.has("enableDetailShowDiffusion") && !jSONObject.isNull("enableDetailShowDiffusion")) {
            remoteConfig.enableDetailShowDiffusion = jSONObject.getString("enableDetailShowDiffusion");
        }
        // The JSON key uses snake case while the field uses camel case; only the JSON name must
        // match what the server sends.
        if (jSONObject.has("article_detail_mark_line_style") && !jSONObject.isNull("article_detail_mark_line_style")) {
            remoteConfig.articleDetailMarkLineStyle = jSONObject.getInt("article_detail_mark_line_style");
        }
        if (jSONObject.has("article_detail_mark_double_click") && !jSONObject.isNull("article_detail_mark_double_click")) {
            remoteConfig.articleDetailMarkDoubleClick = jSONObject.getInt("article_detail_mark_double_click");
        }
        if (jSONObject.has("DetailPartShowPush") && !jSONObject.isNull("DetailPartShowPush")) {
            remoteConfig.enableDetailPartShowPush = jSONObject.getString("DetailPartShowPush");
        }
        if (jSONObject.has("detailShowTopicMark") && !jSONObject.isNull("detailShowTopicMark")) {
            remoteConfig.detailShowTopicMark = jSONObject.getString("detailShowTopicMark");
        }
        // Unlike the keys above, disableMobTag and disableMobHtml have no isNull guard, so a JSON
        // null value here throws.
        if (jSONObject.has("disableMobTag")) {
            remoteConfig.setDisableMobTag(jSONObject.getInt("disableMobTag"));
        }
        if (jSONObject.has("disableMobHtml")) {
            remoteConfig.setDisableMobHtml(jSONObject.getInt("disableMobHtml"));
        }
        if (jSONObject.has("mob_css")) {
            // The array is read back as text and parsed by Gson into a list of MobCssItem; a
            // malformed array throws from Gson without being caught.
            remoteConfig.setMob_css((List) gsonInstance.fromJson(jSONObject.getString("mob_css"), new TypeToken<List<MobCssItem>>() { // from class: com.tencent.news.api.parser.biz.DetailRemoteConfigParser.1
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14418, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this, (Object) DetailRemoteConfigParser.this);
                    }
                }
            }.getType()));
        }
        if (jSONObject.has("WxArtUrlOpen")) {
            remoteConfig.setWxArtUrlOpen(jSONObject.getString("WxArtUrlOpen"));
        }
        if (jSONObject.has("openGlobalSearch")) {
            remoteConfig.openGlobalSearch = jSONObject.getInt("openGlobalSearch");
        }
        if (jSONObject.has("open_test_url")) {
            // optInt returns 0 for a value that is not numeric, so a bad open_test_url turns into
            // 0 rather than an exception.
            remoteConfig.setOpenTestUrl(jSONObject.optInt("open_test_url"));
        }
        if (jSONObject.has("isInBlackListForHardwareDec")) {
            // This value is read with getInt, so it must be numeric or the method throws.
            remoteConfig.setIsInBlackListForHardwareDec(jSONObject.getInt("isInBlackListForHardwareDec"));
        }
        // The result is always true once the body finishes; failures appear as thrown exceptions
        // instead.
        return true;
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public String getTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14419, (short) 3);
        // The tag is the short name "Detail" unless redirected.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, (Object) this) : "Detail";
    }
}
