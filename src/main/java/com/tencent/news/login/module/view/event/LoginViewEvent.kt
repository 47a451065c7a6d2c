/*
 * Declares an internal class with no members, constructor parameters or behavior.
 */
package com.tencent.news.login.module.view.event

internal class LoginViewEvent
