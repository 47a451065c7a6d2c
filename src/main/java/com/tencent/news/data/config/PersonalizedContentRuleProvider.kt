/*
 * Supplies privacy-setting values for the personalized content rule from the remote config entry
 * personalized_content_rule_config. Every property calls loadConfig, which parses the first string
 * of that entry's JSON array with Gson and caches the result. When no config is loaded, the
 * booleans read false and the strings fall back to string resources or an empty string.
 */
package com.tencent.news.data.config

import android.text.TextUtils
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.privacy.PrivacyStringRes
import com.tencent.news.privacy.api.PrivacyInfoProvider
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils

@Service(service = PrivacyInfoProvider::class)
open class PersonalizedContentRuleProvider : PrivacyInfoProvider {

    /**
     * This is set only after a non-empty JSON string is parsed, so while it is null every property
     * access repeats the lookup.
     */
    private var cachedConfig: PersonalizedContentRuleConfig? = null

    /**
     * 是否启用个性化内容规则配置
     */
    override val isPrivacyEnabled: Boolean get() {
        return loadConfig()?.enable ?: false
    }

    /**
     * 个性化规则设置项名称，未配置时取默认文案
     */
    override val privacyTitle: String get() {
        // The resource fallback applies only when no config is loaded, so a loaded config without
        // this key returns the empty default.
        return loadConfig()?.personalized_rule_setting_item_name ?: AppUtil.getString(PrivacyStringRes.personalizedRuleSettingItemName)
    }

    /**
     * 是否启用个性化规则设置项
     */
    override val isAgreed: Boolean get() {
        return loadConfig()?.enable_personalized_rule_setting ?: false
    }

    /**
     * 个性化规则内容，未配置时为空串
     */
    override val privacyContent: String get() {
        return loadConfig()?.personalized_rule_content ?: ""
    }

    /**
     * 提示 toast 按钮文案
     */
    override val policyUrl: String get() {
        // This returns the toast button text, despite the property name.
        return loadConfig()?.prompt_toast_btn_text ?: AppUtil.getString(PrivacyStringRes.promptToastBtnText)
    }

    /**
     * 提示 toast 文案
     */
    override val buttonText: String get() {
        return loadConfig()?.prompt_toast_text ?: AppUtil.getString(PrivacyStringRes.promptToastText)
    }


    private fun loadConfig(): PersonalizedContentRuleConfig? {
        if (cachedConfig == null) {
            RDConfig.getData("personalized_content_rule_config")?.getJSONArrayValue()
                ?.optString(0)
                ?.let { json ->
                    if (!TextUtils.isEmpty(json)) {
                        cachedConfig = GsonUtils.fromJson(json, PersonalizedContentRuleConfig::class.java)
                    }
                }
        }
        return cachedConfig
    }

}
