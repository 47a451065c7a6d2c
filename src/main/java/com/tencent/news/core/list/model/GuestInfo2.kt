/*
 * Guest info type whose only member is the inherited originJson string.
 */
package com.tencent.news.core.list.model

interface GuestInfo2 : JsonCarrier
