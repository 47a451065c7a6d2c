package com.tencent.news.redirect.processor.rule.special.type;

import android.os.Bundle;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler;
import com.tencent.news.utils.text.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemIdSpecialProcessor implements SpecialItemHandler {
    @Override
    public boolean handleItem(Item item, Bundle bundle, Bundle bundle2, JSONObject jsonObject) {
        // A null JSON object is a failure; a present one succeeds unless "id" is missing or empty.
        if (jsonObject != null) {
            try {
                // getString throws when "id" is absent, which lands in the catch and returns
                // false.
                String str = jsonObject.getString("id");
                if (StringUtil.isEmpty(str)) {
                    return false;
                }
                item.setId(str);
                // "default_tab" wins over "tabid"; the tab is written only when one of them is
                // non-empty.
                String str2 = jsonObject.optString("default_tab");
                if (StringUtil.isEmpty(str2)) {
                    str2 = jsonObject.optString("tabid");
                }
                if (!StringUtil.isEmpty(str2)) {
                    bundle2.putString("tabid", str2);
                }
                return true;
            } catch (JSONException ignore) {

            }
        }
        return false;
    }
}
