/*
 * A Serializable clue record with four string fields named by their JSON keys through
 * @SerializedName. Each getter and setter first asks PatchRedirectCenter for a redirector. A
 * getter returns the redirected value, while a setter hands the value over and returns without
 * writing the field. Gson's reflective adapter reads and writes the backing fields directly, so
 * JSON parsing bypasses these accessors.
 */
package com.tencent.news.model

import com.google.gson.annotations.SerializedName
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

import java.io.Serializable

/**
 * The empty primary constructor lets Gson create instances through it, which runs the ""
 * initializers. A key absent from the JSON therefore leaves its field as "".
 */
class Clue() : Serializable {
    @SerializedName("clue_id")
    var clueId: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28416, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as String
            }
            return field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(28416, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, value)
                // This return is what stops the field from also being written. Without it, a
                // redirected set would still store the value locally.
                return
            }
            field = value
        }

    @SerializedName("task_id")
    var taskId: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28416, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as String
            }
            return field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(28416, 5.toShort())
            if (redirector != null) {
                redirector.redirect(5.toShort(), this, value)
                return
            }
            field = value
        }

    @SerializedName("task_name")
    var taskName: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28416, 6.toShort())
            if (redirector != null) {
                return redirector.redirect(6.toShort(), this) as String
            }
            return field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(28416, 7.toShort())
            if (redirector != null) {
                redirector.redirect(7.toShort(), this, value)
                return
            }
            field = value
        }

    /**
     * The value is kept as the raw string from the JSON, and nothing here parses or compares it as
     * a time.
     */
    @SerializedName("expired_time")
    var expiredTime: String = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28416, 8.toShort())
            if (redirector != null) {
                return redirector.redirect(8.toShort(), this) as String
            }
            return field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(28416, 9.toShort())
            if (redirector != null) {
                redirector.redirect(9.toShort(), this, value)
                return
            }
            field = value
        }

    init {
        val redirector = PatchRedirectCenter.getRedirector(28416, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
