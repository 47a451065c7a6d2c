/*
 * Base for JSON request bodies. Each instance carries version 20 and an auth object that
 * AuthHelper builds once, at construction, and toString prints the whole object as JSON.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.transmissionsdk.auth.AuthHelper;

@Keep
abstract class BaseReq {

    public int version = 20;

    public JsonObject auth = AuthHelper.buildAuthJson();

    public BaseReq() {

    }

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
