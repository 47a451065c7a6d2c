/*
 * An empty class with no members or state, so instances carry only their type.
 */
package com.tencent.news.login.event

class LoginEvent
