/*
 * An empty final class with no members, holding no constants.
 */
package com.tencent.news.model.pojo;

@SuppressWarnings("UtilityClassWithoutPrivateConstructor")
public final class PojoConstants {
}
