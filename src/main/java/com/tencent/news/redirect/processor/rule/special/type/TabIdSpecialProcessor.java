/*
 * Copies a non-empty "tabid" from the JSON into the second bundle and leaves the item untouched; a
 * null JSON object, a missing key or an empty value adds nothing.
 */
package com.tencent.news.redirect.processor.rule.special.type;

import android.os.Bundle;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler;
import com.tencent.news.utils.text.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TabIdSpecialProcessor implements SpecialItemHandler {
    @Override
    public boolean handleItem(Item item, Bundle bundle, Bundle bundle2, JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                String str = jsonObject.getString("tabid");
                if (!StringUtil.isEmpty(str)) {
                    bundle2.putString("tabid", str);
                }
            } catch (JSONException ignore) {

            }
        }
        // Always true, so a missing or empty tab id never fails the handling.
        return true;
    }
}
