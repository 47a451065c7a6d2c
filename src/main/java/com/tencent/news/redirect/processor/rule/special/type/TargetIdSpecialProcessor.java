/*
 * Sets the item's target id from the JSON "target" string and returns true only when that value is
 * present and non-empty; a null JSON object, a missing key or an empty string returns false and
 * leaves the item unchanged.
 */
package com.tencent.news.redirect.processor.rule.special.type;

import android.os.Bundle;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler;
import com.tencent.news.utils.text.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TargetIdSpecialProcessor implements SpecialItemHandler {
    @Override
    public boolean handleItem(Item item, Bundle bundle, Bundle bundle2, JSONObject jsonObject) {
        if (jsonObject != null) {
            String result = null;
            try {
                result = jsonObject.getString("target");
            } catch (JSONException unused) {
            }
            if (StringUtil.isEmpty(result)) {
                return false;
            }
            item.setTarget_id(result);
            return true;
        }
        return false;
    }
}
