/*
 * Exposes a key-value store and a name/value pair to JavaScript through @JavascriptInterface
 * methods. Store operations go to DataStore, while readName and readValue live only in this
 * instance.
 */
package com.tencent.news.webview.jsapi;

import android.webkit.JavascriptInterface;

import com.tencent.news.shareprefrence.DataStore;

public class DataStorageInterface {
    // 调用方信息
    private String readName = "readName";
    // 保存调用方设置的变量值信息
    private String readValue = "0";


    @JavascriptInterface
    public void set(String key, String value) {
        // A null key or value is ignored rather than stored.
        if (key != null && value != null) {
            DataStore.putData(key, value);
        }
    }

    @JavascriptInterface
    public void setValue(String name, String value) {
        // Sets both fields in one call; the single setters change one field each.
        readName = name;
        readValue = value;
    }

    @JavascriptInterface
    public String getReadName() {
        return readName;
    }

    @JavascriptInterface
    public void setReadName(String name) {
        this.readName = name;
    }

    @JavascriptInterface
    public String getReadValue() {
        return readValue;
    }

    @JavascriptInterface
    public void setReadValue(String value) {
        this.readValue = value;
    }

    @JavascriptInterface
    public String get(String key) {
        // A null key returns null without touching the store.
        return null != key ? DataStore.getData(key) : null;
    }

    @JavascriptInterface
    public void clear(String data) {
        // A null argument clears the whole store; a non-null one removes only that key.
        if (null != data) {
            DataStore.removeData(data);
        } else {
            DataStore.clearAll();
        }
    }
}
