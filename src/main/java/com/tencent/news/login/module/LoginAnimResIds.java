/*
 * Holds a single hard-coded int constant, fixed at compile time.
 */
package com.tencent.news.login.module;

public final class LoginAnimResIds {
    public static final int animationPrimary = 2130772180;
}
