/*
 * Base creator that fixes its name, overlay type and bean class at construction.
 */
package com.tencent.news.ui.overlay

abstract class BaseOverlayCreator<T>(
    override val name: String,
    override val type: OverlayType,
    override val beanClass: Class<T>,
) : OverlayCreator
