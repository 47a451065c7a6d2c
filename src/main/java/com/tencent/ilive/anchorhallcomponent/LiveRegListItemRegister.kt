/*
 * Marks list item creators; runtime retention keeps it readable through reflection.
 */
package com.tencent.ilive.anchorhallcomponent

@Retention(AnnotationRetention.RUNTIME)
annotation class LiveRegListItemRegister
