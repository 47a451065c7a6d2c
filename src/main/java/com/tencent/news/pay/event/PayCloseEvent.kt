/*
 * Carries no data; receivers can tell it apart only by its type.
 */
package com.tencent.news.pay.event

class PayCloseEvent
