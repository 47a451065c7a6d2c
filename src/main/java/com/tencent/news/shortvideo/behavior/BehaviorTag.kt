/*
 * Empty marker interface that declares no members at all.
 */
package com.tencent.news.shortvideo.behavior

interface BehaviorTag
