/*
 * Holds the personalized content rule settings parsed from JSON, where Gson matches these
 * snake_case field names to keys.
 */
package com.tencent.news.data.config

import java.io.Serializable

class PersonalizedContentRuleConfig : Serializable {
    // 是否启用
    var enable = false

    // 提示 toast 文案
    var prompt_toast_text = ""
    /**
     * Keys missing from the JSON keep these disabled or empty defaults.
     */
    var prompt_toast_btn_text = ""

    // 个性化规则设置项配置
    var enable_personalized_rule_setting = false
    var personalized_rule_setting_item_name = ""
    var personalized_rule_content = ""
}
