/*
 * Switches the app's global font and applies it to text views, paints and layout builders. The
 * current font key comes from GlobalFontConfig, and FontResHelper resolves that key to a resource
 * directory. The first sorted file in that directory's normal and bold subdirectories backs two
 * cached typefaces. Both caches read as null whenever the key is the system font, so callers then
 * get the platform family. Switching goes through loadFontFile, which downloads a non-system font
 * first. It then stores the key, reloads the caches, registers the regular face and publishes a
 * refresh event.
 */
package com.tencent.news.font

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.font.api.FontApiEntry
import com.tencent.news.font.api.FontService
import com.tencent.news.font.api.FontTagKeys.TAG_APPLIED_KEY
import com.tencent.news.font.api.FontTagKeys.TAG_BOLD_KEY
import com.tencent.news.font.api.FontTagKeys.TAG_FONT_KEY
import com.tencent.news.font.api.FontTagValues.FONT_TAG_A
import com.tencent.news.font.api.FontTagValues.FONT_TAG_B
import com.tencent.news.font.api.FontTagValues.FONT_TAG_C
import com.tencent.news.font.api.FontTagValues.FONT_TAG_SIZE
import com.tencent.news.font.api.FontTagValues.FONT_TAG_SPAN
import com.tencent.news.font.api.FontTagValues.FONT_TAG_TEXT
import com.tencent.news.font.api.model.FontConfigDto
import com.tencent.news.font.api.service.applySpanFont
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.font.api.service.applyFontSize
import com.tencent.news.font.font.registerTypeface
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.ResLoadError
import java.io.File

/**
 * 字体管理器，负责字体切换、应用、缓存管理等功能
 */
@Service(service = FontService::class)
class FontManager : FontService {
    private val logTag = "FontManager"

    /**
     * 字体配置列表，延迟加载
     */
    private val config: List<FontConfigDto> by lazy {
        // Read once on first access and kept for the life of this instance; getDefaultFontList
        // supplies the fallback list.
        RDConfig.getObjectList(
            "global_font_configs", FontConfigDto::class.java,
            getDefaultFontList()
        )
    }

    /**
     * 常规字重 Typeface 懒加载
     */
    private var normalTypeface: Typeface? = null
        get() {
            // A system font key clears the cache, so this getter returns null. Otherwise a failed
            // load leaves the field null, and the next read tries again.
            if (isDefaultFont(getCurrentFontPath())) {
                field = null
            } else if (field == null) {
                // 懒加载，加载失败时为 null
                field = runCatching { Typeface.createFromFile(getCurrentFontId()) }.getOrNull()
            }
            return field
        }

    /**
     * 粗体字重 Typeface 懒加载
     */
    private var boldTypeface: Typeface? = null
        get() {
            // Follows the same rule as the regular getter, but builds the face from the first file
            // under the bold directory, via getDefaultFontId.
            if (isDefaultFont(getCurrentFontPath())) {
                field = null
            } else if (field == null) {
                // 从 defaultFontId 加载粗体
                field = runCatching { Typeface.createFromFile(getDefaultFontId()) }.getOrNull()
            }
            return field
        }

    override fun init() {
        // 非系统字体时，交给 FontResHelper 处理当前字体资源
        if (!isDefaultFont(getCurrentFontPath())) {
            // For a non-system font, passes the key to FontResHelper.removeFontResource, which
            // asks the resource hub to prefetch it.
            FontResHelper.removeFontResource(getCurrentFontPath())
        }
    }

    /**
     * 切换字体后重新加载 Typeface
     */
    fun reloadTypefaces() {
        // 强制重新初始化 Typeface（即使之前已加载）
        normalTypeface = runCatching { Typeface.createFromFile(getCurrentFontId()) }.getOrNull()
        // Assigns through the plain setters, so both caches are replaced even if already set. A
        // later getter read still returns null if the key is the system font.
        boldTypeface = runCatching { Typeface.createFromFile(getDefaultFontId()) }.getOrNull()
    }

    /**
     * 取当前字体 normal 目录下的第一个字体文件路径，不存在则返回空字符串
     */
    override fun getCurrentFontId() = listFontFiles("normal").firstOrNull() ?: ""

    /**
     * 取当前字体 bold 目录下的第一个字体文件路径（用于粗体加载），不存在则返回空字符串
     */
    override fun getDefaultFontId(): String? = listFontFiles("bold").firstOrNull() ?: ""

    /**
     * 获取当前字体 css 目录下包含 android 的文件路径
     * @return 文件路径列表
     */
    override fun getFontNames(): MutableList<String>? {
        // Keeps only css files whose path contains android. An unresolved font yields an empty,
        // mutable list rather than null.
        return listFontFiles("css").filter { it.contains("android") }.toMutableList()
    }

    /**
     * Example: if the hub resolves the current key to /r/font and suffix is normal, the full paths
     * of files under /r/font/normal are returned, sorted by path. Callers' firstOrNull then picks
     * the lexicographically first one. An unresolved key, a missing directory or an empty
     * directory yields an empty list.
     */
    private fun listFontFiles(suffix: String): List<String> {
        // 通过 FontResHelper 获取当前字体资源目录
        val fontSourcePath = FontResHelper.getFontPath(getCurrentFontPath())
        if (fontSourcePath.isNullOrEmpty()) return emptyList()
        val fontPath = "${fontSourcePath}/$suffix"
        val directory = File(fontPath)
        return if (!directory.exists() || directory.listFiles().isNullOrEmpty()) emptyList()
        else directory.listFiles()?.map { it.path }?.sorted() ?: emptyList()
    }

    /**
     * 获取当前全局字体标识
     */
    override fun getCurrentFontPath(): String {
        return GlobalFontConfig.getGlobalFont()
    }

    /**
     * 应用字体到 TextView
     */
    override fun applyFont(view: TextView) {
        // 如果是系统字体，直接返回
        if (isDefaultFont(getCurrentFontPath())) return
        applyStyledTypeface(view)
    }

    /**
     * 判断 TextView 是否带有不应替换字体的标签
     */
    fun hasFontTag(view: TextView): Boolean {
        // 检查各种標籤鍵值是否包含字體應用狀態
        val tag = view.getTag(TAG_FONT_KEY) as? String
        // True when the font tag equals any of the three excluded string resources, or when the
        // bold tag is true. A view with neither tag set returns false.
        return tag?.equals(AppUtil.getString5(FONT_TAG_A)).isTrue() ||
            tag?.equals(AppUtil.getString5(FONT_TAG_B)).isTrue() ||
            tag?.equals(AppUtil.getString5(FONT_TAG_C)).isTrue() ||
            (view.getTag(TAG_BOLD_KEY) as? Boolean).isTrue()
    }

    /**
     * 检查并应用基于标签的字体
     */
    fun applyFontByTag(view: TextView) {
        val tag = view.getTag(TAG_FONT_KEY) as? String
        // Icon views and views excluded by hasFontTag keep their typeface untouched.
        if (view !is IconFontView && !hasFontTag(view)) {
            when {
                tag?.equals(AppUtil.getString5(FONT_TAG_SIZE)).isTrue() -> view.applyFontSize()
                tag?.equals(AppUtil.getString5(FONT_TAG_TEXT)).isTrue() -> view.applyTextFont()
                tag?.equals(AppUtil.getString5(FONT_TAG_SPAN)).isTrue() -> view.applySpanFont()
                else -> {
                    // Untagged views are reset to the platform default family. They keep their
                    // current style, or NORMAL when no typeface is set.
                    val style = view.typeface?.style ?: Typeface.NORMAL
                    view.typeface = Typeface.defaultFromStyle(style)
                }
            }
        }
    }

    /**
     * 按指定 style 为 TextView 设置当前字体
     */
    override fun applyFontToView(view: TextView, style: Int) {
        // With the system font or an excluded view, only the style changes on the view's existing
        // face. Otherwise BOLD picks the bold cache and any other style picks the regular one.
        if (isDefaultFont(getCurrentFontPath()) || hasFontTag(view)) {
            view.typeface = Typeface.create(view.typeface, style)
        } else {
            val fontTypeface = if (style == Typeface.BOLD) boldTypeface else normalTypeface
            view.typeface = Typeface.create(fontTypeface, style)
        }
    }

    /**
     * 切换到指定字体，非系统字体需先获取字体资源，成功后再应用并回调
     */
    override fun loadFontFile(fontName: String, callback: LoadCallback) {
        // 如果已经是目标字体，直接返回，不进行任何操作
        if (fontName == getCurrentFontPath()) return
        // 记录字体切换操作
        LogUtils.logInfo(logTag, "切换字体: $fontName，原字体: ${getCurrentFontPath()}")
        // An unchanged key returns above without invoking the callback. A non-system font must be
        // available locally before the key is switched, so a failed download leaves the current
        // font in place.
        if (!isDefaultFont(fontName)) {
            FontResHelper.downloadFont(fontName, object : LoadCallback {
                // The new font is applied only on success with a non-null item; on failure the
                // caller is called back with the failure result.
                override fun onComplete(success: Boolean, item: ResHubItem?, error: ResLoadError) {
                    // 仅当字体下载成功后，才应用该字体
                    if (!success || item == null) {
                        LogUtils.logInfo(logTag, "字体下载失败: ${error.code()}")
                        callback.onComplete(false, item, error)
                        return
                    }
                    LogUtils.logInfo(logTag, "字体下载成功: $fontName")
                    // 应用字体到当前页面
                    applyFont(fontName)
                    // 通知调用者字体下载完成
                    callback.onComplete(true, item, error)
                }

                override fun onProgress(progress: Float) {
                    // 传递进度更新
                    callback.onProgress(progress)
                }
            })
        } else {
            // 应用字体到当前页面
            applyFont(fontName)
            // 默认字体不需要下载，直接回调成功
            callback.onComplete(true, null, com.tencent.rdelivery.reshub.report.SUCCESS_ERROR)
        }
    }

    /**
     * The key is stored first because reloadTypefaces resolves file paths from the current key.
     * registerTypeface then receives the freshly loaded regular face, before the refresh event and
     * skin restore run.
     */
    private fun applyFont(fontPath: String) {
        // 更新当前字体路径
        GlobalFontConfig.setGlobalFont(fontPath)
        // 重新加载 Typeface 缓存
        reloadTypefaces()
        // 非默认字体，注册字体文件
        if (!isDefaultFont(fontPath)) {
            registerTypeface(fontPath, normalTypeface)
        }
        // 通知全局刷新页面
        RxBus.getDefault().publish(FontApiEntry())
        SkinHelper.restoreDefaultSkin()
    }

    /**
     * 字体是否启用
     */
    override fun isFontEnabled(): Boolean {
        return isGlobalFontEnabled()
    }

    /**
     * 按 style 为 Paint 设置当前字体
     */
    override fun initFontPaint(paint: Paint, style: Int) {
        // Both caches return null under the system font, so the paint then gets a null typeface.
        paint.typeface = if (style == Typeface.BOLD) {
            boldTypeface
        } else {
            normalTypeface
        }
    }

    /**
     * 非系统字体时重新注册当前字体
     */
    override fun clearFontCache() {
        // Re-registers the current key with the regular face; the getter reloads that face from
        // disk if the cache is empty.
        if (!isDefaultFont(getCurrentFontPath())) {
            registerTypeface(getCurrentFontPath(), normalTypeface)
        }
    }

    /**
     * 将常规字重的当前字体设置到 TextLayoutBuilder（不设置 style）
     */
    override fun applyFontToBuilder(builder: TextLayoutBuilder) {
        // Under the system font this passes null, since the getter clears the cache.
        builder.setTypeface(normalTypeface)
    }

    /**
     * 应用默认字体到 TextView
     */
    override fun applyDefaultFont(view: TextView) {
        // With the system font, clears the applied flag and lets applyFontByTag choose per tag.
        // Otherwise the current font is applied with the view's own style.
        if (isDefaultFont(getCurrentFontPath())) {
            view.setTag(TAG_APPLIED_KEY, false)
            applyFontByTag(view)
        } else {
            applyStyledTypeface(view)
        }
    }

    /**
     * 将 TextView 的 typeface 设置为当前字体，保留 style。
     */
    fun applyStyledTypeface(view: TextView) {
        if (view !is IconFontView && !hasFontTag(view)) {
            // 处理 SIZE 标签的特殊字体应用逻辑（始终使用粗体）
            val tag = view.getTag(TAG_FONT_KEY) as? String
            // SIZE-tagged views always get the bold face, whatever their current style.
            if (tag?.equals(AppUtil.getString5(FONT_TAG_SIZE)).isTrue()) {
                view.typeface = Typeface.create(boldTypeface, Typeface.BOLD)
                view.setTag(TAG_APPLIED_KEY, true)
            } else {
                val style = view.typeface?.style ?: Typeface.NORMAL
                // Only an exact BOLD (1) uses the bold face. BOLD_ITALIC (3) falls through to the
                // regular face created with style 3. A view without a typeface is treated as
                // NORMAL (0).
                view.typeface = when (style) {
                    Typeface.BOLD -> Typeface.create(boldTypeface, Typeface.BOLD)
                    else -> Typeface.create(normalTypeface, style)
                }
                view.setTag(TAG_APPLIED_KEY, true)
            }
        }
    }

    /**
     * 获取字体列表的配置信息
     */
    override fun getFontList(): List<FontConfigDto> {
        // Returns the lazily read list, the same instance on every call.
        return config
    }
}
