package com.tencent.news.font.font.iconfont

import com.tencent.news.iconfont.model.IconFontProvider
import com.tencent.news.utils.AppUtil
import org.json.JSONObject

/**
 * The app's iconfont provider: the font file is [ttfPath]; [jsonPath] maps icon names to their
 * code points (hex, e.g. "retry": "e6a1"), read once by [init]. A text that names an icon resolves
 * to its glyph; any other text passes through unchanged.
 */
class IconFontLoader private constructor() : IconFontProvider {

    @Volatile
    private var codes: Map<String, String> = emptyMap()

    override fun init() {
        // A missing or malformed asset leaves the map empty, so every text passes through.
        codes = kotlin.runCatching {
            val json = AppUtil.getGlobalApplication().assets.open(jsonPath).bufferedReader().use { it.readText() }
            val obj = JSONObject(json)
            val map = HashMap<String, String>()
            for (name in obj.keys()) {
                val code = obj.optString(name).toIntOrNull(16) ?: continue
                map[name] = String(Character.toChars(code))
            }
            map
        }.getOrDefault(emptyMap())
    }

    override fun getFontPath(): String = ttfPath

    override fun resolveCode(text: String?): String? {
        if (text == null) {
            return null
        }
        return codes[text] ?: text
    }

    companion object {
        private val loader by lazy { IconFontLoader() }

        @JvmStatic
        fun getInstance(): IconFontLoader = loader
    }
}
