/*
 * A final class with no declared members, so it adds no behaviour.
 */
package com.tencent.news.data.model;

public final class DataModelUtils {
}
