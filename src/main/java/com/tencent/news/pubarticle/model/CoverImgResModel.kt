/*
 * Serializable response model for a cover image. An outer envelope carries a code, a message and
 * an optional Cover, and the nested Cover carries the image's size fields as strings, two integer
 * fields and a map of URLs. Every accessor in both classes first asks PatchRedirectCenter for a
 * redirector, using 19399 for the outer class and 19398 for Cover, with each getter on an even
 * index and its setter on the next odd one. When a redirector is returned, the call is handed to
 * it and the backing field is neither read nor written; otherwise the plain field is used.
 */
package com.tencent.news.pubarticle.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class CoverImgResModel : Serializable {

    /** 响应码  */
    var code: Int = 0
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19399, 2.toShort())
            return if (patchRedirector != null) {
                // The result is cast to Int, so a redirector for this getter has to return a boxed
                // integer, and a null result would make the cast throw.
                patchRedirector.redirect(2.toShort(), this) as Int
            } else {
                field
            }
        }
        set(code) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19399, 3.toShort())
            if (patchRedirector != null) {
                // The value is passed boxed through Integer.valueOf. The return right after it
                // leaves the field at its old value, so a redirected setter owns the whole
                // assignment.
                patchRedirector.redirect(3.toShort(), this, Integer.valueOf(code))
                return
            }
            field = code
        }

    /** 返回解释说明文档  */
    var message: String = ""
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(19399, 4.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(4.toShort(), this) as String
            } else {
                field
            }
        }
        set(message) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19399, 5.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(5.toShort(), this, message)
                return
            }
            field = message
        }

    /** 数据实体类  */
    var data: Cover? = null
        get() {
            // data starts as null and stays null until set, so readers must handle a response with
            // no Cover. A redirector may also return null, which the nullable cast allows.
            val patchRedirector = PatchRedirectCenter.getRedirector(19399, 6.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(6.toShort(), this) as Cover?
            } else {
                field
            }
        }
        set(data) {
            val patchRedirector = PatchRedirectCenter.getRedirector(19399, 7.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(7.toShort(), this, data)
                return
            }
            field = data
        }

    class Cover : Serializable {

        /** 图片高度  */
        var height: String = ""
            get() {
                // height, length and width are held as strings and start empty, so an unset size
                // is the empty string and a caller needing numbers has to parse them.
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 2.toShort())
                return if (patchRedirector != null) {
                    patchRedirector.redirect(2.toShort(), this) as String
                } else {
                    field
                }
            }
            set(height) {
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 3.toShort())
                if (patchRedirector != null) {
                    patchRedirector.redirect(3.toShort(), this, height)
                    return
                }
                field = height
            }

        /** 图片大小  */
        var length: String = ""
            get() {
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 4.toShort())
                return if (patchRedirector != null) {
                    patchRedirector.redirect(4.toShort(), this) as String
                } else {
                    field
                }
            }
            set(length) {
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 5.toShort())
                if (patchRedirector != null) {
                    patchRedirector.redirect(5.toShort(), this, length)
                    return
                }
                field = length
            }

        /** 图片宽度  */
        var width: String = ""
            get() {
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 6.toShort())
                return if (patchRedirector != null) {
                    patchRedirector.redirect(6.toShort(), this) as String
                } else {
                    field
                }
            }
            set(width) {
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 7.toShort())
                if (patchRedirector != null) {
                    patchRedirector.redirect(7.toShort(), this, width)
                    return
                }
                field = width
            }

        var isqrcode: Int = 0
            get() {
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 8.toShort())
                return if (patchRedirector != null) {
                    patchRedirector.redirect(8.toShort(), this) as Int
                } else {
                    field
                }
            }
            set(isqrcode) {
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 9.toShort())
                if (patchRedirector != null) {
                    patchRedirector.redirect(9.toShort(), this, Integer.valueOf(isqrcode))
                    return
                }
                field = isqrcode
            }

        /** 图片类型  */
        var type: Int = 2
            get() {
                // type starts at 2 rather than 0, so a Cover that never gets a type assigned
                // reports 2.
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 10.toShort())
                return if (patchRedirector != null) {
                    patchRedirector.redirect(10.toShort(), this) as Int
                } else {
                    field
                }
            }
            set(type) {
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 11.toShort())
                if (patchRedirector != null) {
                    patchRedirector.redirect(11.toShort(), this, Integer.valueOf(type))
                    return
                }
                field = type
            }

        /** url传的是一个map  */
        var url: HashMap<String, String> = HashMap()
            get() {
                // The field starts as an empty HashMap and the setter accepts only a non-null map,
                // so url can be read without a null check.
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 12.toShort())
                return if (patchRedirector != null) {
                    // The cast to HashMap<String, String> is unchecked: only the HashMap type is
                    // checked at run time, so wrong key or value types from a redirector surface
                    // later, when entries are read.
                    patchRedirector.redirect(12.toShort(), this) as HashMap<String, String>
                } else {
                    field
                }
            }
            set(url) {
                val patchRedirector = PatchRedirectCenter.getRedirector(19398, 13.toShort())
                if (patchRedirector != null) {
                    patchRedirector.redirect(13.toShort(), this, url)
                    return
                }
                // The setter stores the given map itself rather than a copy, so later changes the
                // caller makes to that map show through url.
                field = url
            }
    }
}
