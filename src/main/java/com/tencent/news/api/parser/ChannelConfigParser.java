/*
 * Reads the channel keys of a remote config JSON object. Some go into RemoteConfig fields or
 * setters, some are stored through RemoteConfigSp under their own key names, and red-dot values go
 * to the ChannelRedDotManager singleton. Keys are handled in a fixed order, each only when
 * present. Only the localChannel block catches its own errors. Any other failed read throws out of
 * parse, so keys already handled stay applied, later ones are skipped, and parseConfig returns
 * false.
 */
package com.tencent.news.api.parser;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.ChannelRedDotManager;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.LocalChannelRecConfig;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.model.pojo.SubChannelConfigItem;
import com.tencent.news.shareprefrence.RemoteConfigSp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ChannelConfigParser extends RemoteConfigParser {
    public ChannelConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14386,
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
                14386,
                (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect(
                    (short) 3,
                    this);
        }
        return "Channel";
    }

    @Override
    public boolean parse(@NonNull JSONObject j,
                         @NonNull RemoteConfig config) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14386,
                (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect(
                    (short) 2,
                    this,
                    j,
                    config)).booleanValue();
        }
        // One Gson instance decodes both the localChannel object and the supportSubChl list below.
        Gson gson = GsonProvider.getGsonInstance();
        // A malformed localChannel is logged under the Channel tag and skipped, so the remaining
        // keys are still parsed.
        try {
            if (j.has("localChannel")) {
                final JSONObject jsonObject = j.getJSONObject("localChannel");
                if (jsonObject != null) {
                    config.setLocalChannel(
                            gson.fromJson(
                                    jsonObject.toString(),
                                    LocalChannelRecConfig.class));
                }
            }
        } catch (Exception e) {
            LogFacade.error(
                    "Channel",
                    "RemoteConfig字段解析失败：" + e.getMessage());
        }
        if (j.has("city_chlid_insert_pos")) {
            config.city_chlid_insert_pos = j.getInt("city_chlid_insert_pos");
        }
        if (j.has("topNewsRefreshRemindInterval")) {
            config.topNewsRefreshRemindInterval = j.getInt("topNewsRefreshRemindInterval");
        }
        if (j.has("recNewsRefreshRemindInterval")) {
            config.recNewsRefreshRemindInterval = j.getInt("recNewsRefreshRemindInterval");
        }
        // The order is not put on config; it is logged as a warning and stored under
        // key_channel_select_order.
        if (j.has("channelSelectOrder")) {
            final int chSelOr = j.getInt("channelSelectOrder");
            LogFacade.warnMessage(
                    "channelSelectOrder",
                    "order is:" + chSelOr);
            RemoteConfigSp.putRemoteInt("key_channel_select_order", chSelOr);
        }
        // Stored names differ from the JSON names. This value becomes key_sub_channel_judge_index,
        // and sub_channel_show_range_order below becomes key_sub_channel_show_range_module, so
        // readers must use the stored names.
        if (j.has("sub_channel_show_return_bar_index")) {
            RemoteConfigSp.putRemoteInt(
                    "key_sub_channel_judge_index",
                    j.getInt("sub_channel_show_return_bar_index"));
        }
        if (j.has("sub_channel_show_return_bar")) {
            RemoteConfigSp.putRemoteInt(
                    "key_sub_channel_show_return_bar",
                    j.getInt("sub_channel_show_return_bar"));
        }
        if (j.has("sub_channel_show_range_order")) {
            RemoteConfigSp.putRemoteInt(
                    "key_sub_channel_show_range_module",
                    j.getInt("sub_channel_show_range_order"));
        }
        // The value is read as text, then decoded by Gson. The anonymous TypeToken subclass keeps
        // the List<SubChannelConfigItem> element type at runtime. Its initializer block only runs
        // the redirector hook with the enclosing parser and does not touch the data.
        if (j.has("supportSubChl")) {
            config.supportSubChl = gson.fromJson(
                    j.getString("supportSubChl"),
                    new TypeToken<List<SubChannelConfigItem>>() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(
                                    14385,
                                    (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect(
                                        (short) 1,
                                        this,
                                        ChannelConfigParser.this);
                            }
                        }
                    }.getType());
        }
        // Builds a fresh map from channel id to insert_pos and passes the whole map to
        // setChannelInsertPos.
        if (j.has("chlid_position")) {
            final JSONObject pos = j.getJSONObject("chlid_position");
            final Iterator<String> posIt = pos.keys();
            final HashMap<String, Integer> chlIdInsertPosMap = new HashMap<>();
            while (posIt.hasNext()) {
                final String chId = posIt.next();
                // -1 marks an entry whose insert_pos is missing or unreadable. The error is
                // swallowed so one bad entry doesn't fail the others. Example:
                // {"a":{"insert_pos":3},"b":{}} yields a=3 and b=-1.
                int insertPos = -1;
                try {
                    insertPos = pos.getJSONObject(chId)
                            .getInt("insert_pos");
                } catch (Exception ignored) {
                }
                chlIdInsertPosMap.put(
                        chId,
                        insertPos);
            }
            config.setChannelInsertPos(chlIdInsertPosMap);
        }
        if (j.has("showAddSubChannelGuide")) {
            config.showAddSubChannelGuide = j.getInt("showAddSubChannelGuide");
        }
        // Each value is read as text and converted with Long.valueOf, so "42" becomes 42L. A value
        // that is not a whole number throws NumberFormatException. That ends parse before
        // updateRedDots runs, so no red dot from this batch is applied.
        if (j.has("chlidRed")) {
            final JSONObject rd = j.getJSONObject("chlidRed");
            final Iterator<String> rdIt = rd.keys();
            final HashMap<String, Long> rdMap = new HashMap<>();
            while (rdIt.hasNext()) {
                final String chId = rdIt.next();
                rdMap.put(
                        chId,
                        Long.valueOf(
                                rd.getString(chId)));
            }
            ChannelRedDotManager.getInstance()
                    .updateRedDots(rdMap);
        }
        // Returns true whenever no read threw; an absent key is not a failure.
        return true;
    }
}
