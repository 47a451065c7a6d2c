package com.tencent.news.login.module.dialog

/**
 * Layout variant of the login dialog; TYPE_INVALID until a view sets its own type.
 */
enum class LoginDialogType {
    TYPE_INVALID,
    TYPE_QUICK_LOGIN,
    TYPE_NEW_USER_LOGIN,
    TYPE_FS_QUICK_LOGIN,
    TYPE_FS_NEW_USER_LOGIN,
}
