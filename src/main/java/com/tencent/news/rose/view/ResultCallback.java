/*
 * Callback interface that receives one key and value string pair per result.
 */
package com.tencent.news.rose.view;

public interface ResultCallback {
    public void onResult(String key, String value);

}
