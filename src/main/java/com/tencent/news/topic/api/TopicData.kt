/*
 * Marker interface that declares no members.
 */
package com.tencent.news.topic.api

interface TopicData
