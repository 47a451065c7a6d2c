/*
 * Defines three lowercase entry-state strings as a SOURCE-retained StringDef, checked by lint
 * wherever a String carries this annotation.
 */
package com.tencent.news.audio.report;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({AudioEntryState.UPDATE, AudioEntryState.CONTINUE, AudioEntryState.USUAL})
public @interface AudioEntryState {
	String UPDATE = "update";
	String CONTINUE = "continue";
	String USUAL = "usual";
}
