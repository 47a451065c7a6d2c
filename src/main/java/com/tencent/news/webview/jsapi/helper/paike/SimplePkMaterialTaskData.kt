/*
 * Copies a PublishVideoData into an object that is also a TaskData, so a video's material fields
 * can be passed wherever a TaskData is expected. The constructor reads each of the twelve
 * interface properties from the source once and writes them through this class's own setters, so
 * later reassignments on the source are not seen here. Each getter and setter first asks
 * PatchRedirectCenter for a redirector under id 21084 with its own index: construction uses 1,
 * getters use the even numbers 2 to 24 and setters the odd numbers 3 to 25. When a redirector is
 * returned, the accessor defers to it instead of touching the backing field.
 */
package com.tencent.news.webview.jsapi.helper.paike

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.paike.api.module.PublishVideoData
import com.tencent.news.videoupload.api.taskdata.TaskData

/**
 * Implements PublishVideoData by holding its own copy of every field rather than delegating to
 * iData; iData is read only in init.
 */
internal class SimplePkMaterialTaskData(iData: PublishVideoData) : TaskData(), PublishVideoData {
    /**
     * The "" and 0 defaults are assigned before init runs, because the property initializers come
     * earlier in declaration order than the init block.
     */
    override var filePath: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 2.toShort())
            // The redirector's result is cast to String, so it must return a non-null String or
            // the cast throws.
            return if (redirector != null) redirector.redirect(2.toShort(), this) as String else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, value)
            } else {
                // Stores the value as given, with no checks; an empty string is kept as is.
                field = value
            }
        }
    override var title: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 4.toShort())
            return if (redirector != null) redirector.redirect(4.toShort(), this) as String else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 5.toShort())
            if (redirector != null) {
                redirector.redirect(5.toShort(), this, value)
            } else {
                field = value
            }
        }
    override var description: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 6.toShort())
            return if (redirector != null) redirector.redirect(6.toShort(), this) as String else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 7.toShort())
            if (redirector != null) {
                redirector.redirect(7.toShort(), this, value)
            } else {
                field = value
            }
        }
    override var coverUrl: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 8.toShort())
            return if (redirector != null) redirector.redirect(8.toShort(), this) as String else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 9.toShort())
            if (redirector != null) {
                redirector.redirect(9.toShort(), this, value)
            } else {
                field = value
            }
        }
    override var cateId: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 10.toShort())
            return if (redirector != null) redirector.redirect(10.toShort(), this) as String else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 11.toShort())
            if (redirector != null) {
                redirector.redirect(11.toShort(), this, value)
            } else {
                field = value
            }
        }
    override var subCateId: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 12.toShort())
            return if (redirector != null) redirector.redirect(12.toShort(), this) as String else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 13.toShort())
            if (redirector != null) {
                redirector.redirect(13.toShort(), this, value)
            } else {
                field = value
            }
        }
    override var thirdCateId: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 14.toShort())
            return if (redirector != null) redirector.redirect(14.toShort(), this) as String else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 15.toShort())
            if (redirector != null) {
                redirector.redirect(15.toShort(), this, value)
            } else {
                field = value
            }
        }
    override var visibleRange: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 16.toShort())
            return if (redirector != null) redirector.redirect(16.toShort(), this) as String else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 17.toShort())
            if (redirector != null) {
                redirector.redirect(17.toShort(), this, value)
            } else {
                field = value
            }
        }
    /**
     * Stored as the Int the source provides; no range is enforced here.
     */
    override var isVertical: Int = 0
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 18.toShort())
            // The redirector's result is cast to Int and unboxed, so it must return a non-null
            // Int.
            return if (redirector != null) redirector.redirect(18.toShort(), this) as Int else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 19.toShort())
            if (redirector != null) {
                redirector.redirect(19.toShort(), this, value)
            } else {
                field = value
            }
        }
    /**
     * Copied unchanged from the source, with 0L as the default.
     */
    override var duration: Long = 0L
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 20.toShort())
            // As with the Int getter, the redirector must return a non-null Long for this cast to
            // succeed.
            return if (redirector != null) redirector.redirect(20.toShort(), this) as Long else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 21.toShort())
            if (redirector != null) {
                redirector.redirect(21.toShort(), this, value)
            } else {
                field = value
            }
        }
    override var materialId: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 22.toShort())
            return if (redirector != null) redirector.redirect(22.toShort(), this) as String else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 23.toShort())
            if (redirector != null) {
                redirector.redirect(23.toShort(), this, value)
            } else {
                field = value
            }
        }
    override var md5: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21084, 24.toShort())
            return if (redirector != null) redirector.redirect(24.toShort(), this) as String else field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21084, 25.toShort())
            if (redirector != null) {
                redirector.redirect(25.toShort(), this, value)
            } else {
                field = value
            }
        }

    /**
     * When init is redirected, every field keeps its "" or 0 default unless the redirector itself
     * sets it.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(21084, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, iData)
        } else {
            // Each assignment goes through the property's setter, so the copy also passes that
            // setter's redirector check. A redirected setter can take over a value during
            // construction and leave the backing field at its default.
            filePath = iData.filePath
            title = iData.title
            description = iData.description
            coverUrl = iData.coverUrl
            cateId = iData.cateId
            subCateId = iData.subCateId
            thirdCateId = iData.thirdCateId
            visibleRange = iData.visibleRange
            isVertical = iData.isVertical
            duration = iData.duration
            materialId = iData.materialId
            md5 = iData.md5
        }
    }
}
