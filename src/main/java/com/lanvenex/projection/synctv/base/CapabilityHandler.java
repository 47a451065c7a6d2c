/*
 * Defines the contract for parsers that fill one part of a PlayCap from a JSON value. getName is
 * the key PlayabilitySyncHandler uses to choose the parser for an item.
 */
package com.lanvenex.projection.synctv.base;

import androidx.annotation.NonNull;

import com.lanvenex.projection.synctv.bean.PlayCap;

import org.json.JSONObject;

public abstract class CapabilityHandler {
    @NonNull
    public abstract String getName();

    public abstract void parse(@NonNull PlayCap playCap, @NonNull JSONObject jsonObject);
}
