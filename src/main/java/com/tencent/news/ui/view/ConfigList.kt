/*
 * Concrete ArrayList of ConfigItem, serializable through ArrayList itself.
 */
package com.tencent.news.ui.view

internal class ConfigList : ArrayList<ConfigItem>()
