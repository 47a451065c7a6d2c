/*
 * Carries a login success flag; equality, hash and text depend only on that flag, so two events
 * with the same outcome compare equal.
 */
package com.tencent.news.video.auth.login.model

class AccountLoginEvent(val success: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AccountLoginEvent) {
            return false
        }
        return success == other.success
    }

    override fun hashCode(): Int {
        return if (success) 1 else 0
    }

    override fun toString(): String {
        return "TencentVideoAccountEvent(success=$success)"
    }
}
