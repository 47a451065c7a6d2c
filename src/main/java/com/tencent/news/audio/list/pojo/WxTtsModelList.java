/*
 * Supplies the text-to-speech voice models from remote config and remembers the user's choice.
 * getModelList returns the config rows, or a one-item list holding a built-in default when there
 * is no config or the table is empty. getDefaultModel prefers the first configured row when that
 * row has both an id and a name. setWxTtsModel caches the selected id in the static sModelId and
 * saves it to the "sp_config" preferences. getWxTtsModelId checks the selected id against the
 * current list and falls back to the default when it is not found. Each method defers to a
 * PatchRedirectCenter redirector (class id 22968) when one is present.
 */
package com.tencent.news.audio.list.pojo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

@WuWeiKey(value = "wuwei_ww_wx_tts_model_list", batchLoad = true)
@SaveConfig
public class WxTtsModelList extends BaseWuWeiConfig<WxTtsModelList.Data> {
    private static final long serialVersionUID = -8271420483357075212L;
    /**
     * Built lazily once and reused whenever the config has no usable first row.
     */
    private static Data sDefaultModel;
    /**
     * In-memory copy of the selected model id, shared by all callers; it stays empty until it is
     * read from preferences or set.
     */
    private static String sModelId;
    private static final String TAG = "WxTtsModelList";
    public static final String WX_TTS_SELECTED_MODEL_ID = "wx_tts_selected_model_id";

    public static class Data extends BaseWuWeiConfig.WuWeiConfigRow {
        private static final long serialVersionUID = 9081456152955073800L;
        public String model_id;
        public String model_name;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22967, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public WxTtsModelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22968, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static WxTtsModelList getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22968, (short) 3);
        if (redirector != null) {
            return (WxTtsModelList) redirector.redirect((short) 3);
        }
        // Returns null instead of failing a cast when the manager gives back nothing or an object
        // of another type.
        BaseWuWeiConfig<?> config = AppEnv.getConfig().getConfigManager().getConfig(WxTtsModelList.class);
        if (!(config instanceof WxTtsModelList)) {
            return null;
        }
        return (WxTtsModelList) config;
    }

    @NonNull
    private static Data getDefaultModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22968, (short) 6);
        if (redirector != null) {
            return (Data) redirector.redirect((short) 6);
        }
        // The built-in default is created before any config check, so both fallback paths return
        // the same instance.
        if (sDefaultModel == null) {
            sDefaultModel = new Data();
            sDefaultModel.model_id = "male3";
            sDefaultModel.model_name = "AI男生";
        }
        if (getConfig() == null || CollectionUtils.isEmpty(getConfig().getConfigTable())) {
            return sDefaultModel;
        }

        // The first configured row becomes the default, but is rejected if either its id or its
        // name is empty.
        Data modelItem = CollectionUtils.first(getModelList());
        if (modelItem == null || StringUtil.isEmpty(modelItem.model_name) || StringUtil.isEmpty(modelItem.model_id)) {
            return sDefaultModel;
        }
        return modelItem;
    }

    @NonNull
    public static List<WxTtsModelList.Data> getModelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22968, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4);
        }
        List<Data> modelList = new ArrayList<>();
        if (getConfig() == null || CollectionUtils.isEmpty(getConfig().getConfigTable())) {
            modelList.add(getDefaultModel());
        } else {
            modelList = getConfig().getConfigTable();
        }

        return modelList;
    }

    /**
     * Scans the list for a matching id. An unknown id such as "x" gets the default model's name,
     * which is either the first usable configured row's or the built-in one.
     */
    public static String getModelNameBy(String modelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22968, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, modelId);
        }
        List<Data> modelList = getModelList();
        for (int i = 0; i < modelList.size(); i++) {
            Data data = modelList.get(i);
            if (modelId.equals(data.model_id)) {
                return data.model_name;
            }
        }

        return getDefaultModel().model_name;
    }

    private static SharedPreferences getSp(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22968, (short) 9);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 9, context);
        }
        return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    public static String getWxTtsModelId(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22968, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, context);
        }
        // Reads preferences only while the cache is empty; if nothing was saved, the default
        // model's id is used.
        if (StringUtil.isEmpty(sModelId)) {
            sModelId = getSp(context).getString(WX_TTS_SELECTED_MODEL_ID, getDefaultModel().model_id);
        }
        List<WxTtsModelList.Data> modelList = getModelList();
        for (int i = 0; i < modelList.size(); i++) {
            if (sModelId.equals(modelList.get(i).model_id)) {
                return sModelId;
            }
        }

        // The cached id is no longer in the list, for example because the config dropped that
        // model. The cache is reset to the default id, but the saved preference is left unchanged.
        sModelId = getDefaultModel().model_id;
        return sModelId;
    }

    @SuppressLint("ApplySharedPref")
    public static void setWxTtsModel(Context context, String modelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22968, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, context, modelId);
            return;
        }
        // The cache is set first so that later reads in this process see the new id at once.
        sModelId = modelId;
        // commit writes synchronously, so the choice is on disk before the method returns.
        getSp(context).edit().putString(WX_TTS_SELECTED_MODEL_ID, modelId).commit();
        log("Save", "Id:" + modelId);
    }

    @Override
    public void onConfigResolved() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22968, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    /**
     * Without a redirector the body does nothing.
     */
    public static void log(String role, String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22968, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, role, info);
        }
    }
}
