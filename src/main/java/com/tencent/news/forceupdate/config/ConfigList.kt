package com.tencent.news.forceupdate.config

import java.util.ArrayList

/**
 * 配置列表
 */
class ConfigList : ArrayList<ConfigItem>()
