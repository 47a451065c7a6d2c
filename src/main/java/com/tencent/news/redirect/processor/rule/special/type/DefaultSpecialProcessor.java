/*
 * Accepts every special item without reading or changing the item, the bundles or the JSON, and
 * always reports success.
 */
package com.tencent.news.redirect.processor.rule.special.type;

import android.os.Bundle;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler;

import org.json.JSONObject;

public class DefaultSpecialProcessor implements SpecialItemHandler {
    @Override
    public boolean handleItem(Item item, Bundle bundle, Bundle bundle2, JSONObject jsonObject) {
        return true;
    }
}
