/*
 * Holds the id value that UgcIdentity.isCustomIdentity compares against.
 */
@file:JvmName("UgcIdentityKt")

package com.tencent.news.model.pojo.search

const val customType = 99
