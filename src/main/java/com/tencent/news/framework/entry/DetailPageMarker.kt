/*
 * Declares an empty marker class with no members or behaviour.
 */
package com.tencent.news.framework.entry

public class DetailPageMarker
