package com.tencent.news.startup.privacy

/**
 * The kind of user a privacy report is sent for.
 */
enum class UserType(val type: String) {
    VISITOR("visitor"),
    NEW_USER("new_user")
}
