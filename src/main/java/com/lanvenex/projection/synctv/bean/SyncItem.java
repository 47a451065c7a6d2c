/*
 * Pairs a sync entry's "item" name with its "value" object. parseItems creates these only with a
 * non-empty name and a non-null value.
 */
package com.lanvenex.projection.synctv.bean;

import org.json.JSONObject;

public class SyncItem {
    public String item;
    public JSONObject value;

    public SyncItem(String item, JSONObject value) {
        this.item = item;
        this.value = value;
    }
}
