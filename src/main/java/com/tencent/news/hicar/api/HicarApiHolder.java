/*
 * Declares an empty public class that has no fields or methods.
 */
package com.tencent.news.hicar.api;

public class HicarApiHolder {
}
