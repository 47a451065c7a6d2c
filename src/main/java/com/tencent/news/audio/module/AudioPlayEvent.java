package com.tencent.news.audio.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * @describe： 播放相关事件
 */
public class AudioPlayEvent implements Serializable {

	private static final long serialVersionUID = -3895342969065524827L;

	/**
	 * Fields are filled by the caller; the constructor sets nothing unless patched.
	 */
	public String mAudioId;         //播放item信息
	public int mEventType;          //操作类型
	public int mNewState;           //状态信息

	public AudioPlayEvent() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30301, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
		}
	}

	/**
	 * An event of the given operation type, with no item or state.
	 */
	public AudioPlayEvent(int eventType) {
		this();
		this.mEventType = eventType;
	}
}
