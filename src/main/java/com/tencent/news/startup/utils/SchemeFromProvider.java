/*
 * Declares a single getter for a start-source label string.
 */
package com.tencent.news.startup.utils;

public interface SchemeFromProvider {
    String getSchemeFrom();
}
