/*
 * Empty marker interface with no members to implement.
 */
package com.tencent.news.qa.api

interface QaApiMarker
