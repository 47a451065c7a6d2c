/*
 * Wraps a playback speed as a float; the constructor stores any value, including zero or negative,
 * without checks unless a PatchRedirectCenter redirector takes the call.
 */
package com.tencent.news.audio.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @describe：播放速度
 */
public class AudioRate {

	public float rate;

	public AudioRate(float rate) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30303, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, new Object[]{this, Float.valueOf(rate)});
			return;
		}
		this.rate = rate;
	}
}
