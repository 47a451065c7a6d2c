/*
 * ArrayList of ConfigItem entries that adds no behavior of its own.
 */
package com.tencent.news.webview.jsapi

class ConfigList : ArrayList<ConfigItem>()
