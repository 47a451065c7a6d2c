/*
 * Empty abstract root type for the painters; it declares no members.
 */
package com.tencent.falco.base.barrage.model.painter;

public abstract class BasePainter {
}
