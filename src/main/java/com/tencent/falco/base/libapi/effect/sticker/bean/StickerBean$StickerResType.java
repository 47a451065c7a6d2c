/*
 * Empty annotation with SOURCE retention, so it is dropped at compile time and can't be read by
 * reflection.
 */
package com.tencent.falco.base.libapi.effect.sticker.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StickerBean$StickerResType {
}
