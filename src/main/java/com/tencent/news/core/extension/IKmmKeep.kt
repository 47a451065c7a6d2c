/*
 * Marker interface that makes implementing types Java Serializable.
 */
package com.tencent.news.core.extension

import java.io.Serializable

interface IKmmKeep : Serializable
