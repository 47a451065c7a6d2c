/*
 * A named ArrayList type for ConfigItem entries, adding no behavior.
 */
package com.tencent.news.submenu

class ConfigList : ArrayList<ConfigItem>()
