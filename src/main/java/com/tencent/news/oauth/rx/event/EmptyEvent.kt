/*
 * A class with no fields or methods; an instance carries no data beyond its type.
 */
package com.tencent.news.oauth.rx.event

class EmptyEvent
