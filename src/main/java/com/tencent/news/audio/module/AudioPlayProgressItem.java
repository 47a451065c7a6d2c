/*
 * Records where playback of one audio item stands: its id, title and index, the progress, a
 * timestamp and the album it belongs to. Equality and hashing depend on audioId alone, so two
 * records of the same audio with different progress compare equal. isValid checks that the id,
 * title, index, timestamp and progress are all filled in. Each method defers to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.audio.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * @describe：播放进度
 */
public class AudioPlayProgressItem implements Serializable {

	private static final long serialVersionUID = 1708293330837485804L;
	public String audioId;                  //当前播放Audio id
	public String audioTitle;               //当前播放Audio title
	public int audioIndex;                  //当前播放Audio index
	public long playProgress;               //播放进度
	public long timeStamp;                  //时间戳
	public String albumId;                  //专辑/节目id
	public String albumName;                //专辑/节目名字
	public String albumCoverUrl;            //专辑/节目封面图

	public AudioPlayProgressItem() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30302, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
		}
	}

	@Override
	public boolean equals(Object o) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30302, (short) 4);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 4, this, o);
		}
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		AudioPlayProgressItem that = (AudioPlayProgressItem) o;
		// A record with a null or empty audioId equals no other instance, not even one with the
		// same empty id, though it still equals itself through the identity check above.
		return !TextUtils.isEmpty(audioId) && audioId.equals(that.audioId);
	}

	@Override
	public int hashCode() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30302, (short) 5);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 5, this);
		}
		// Matches equals: a null or empty id hashes to 0, and records with the same non-empty id
		// hash alike.
		return TextUtils.isEmpty(audioId) ? 0 : audioId.hashCode();
	}

	@NonNull
	@Override
	public String toString() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30302, (short) 2);
		if (redirector != null) {
			return (String) redirector.redirect((short) 2, this);
		}
		return "AudioPlayProgressItem{" +
				"audioId='" + audioId + '\'' +
				", audioTitle='" + audioTitle + '\'' +
				", audioIndex=" + audioIndex +
				", playProgress=" + playProgress +
				", timeStamp=" + timeStamp +
				", albumId='" + albumId + '\'' +
				", albumName='" + albumName + '\'' +
				", albumCoverUrl='" + albumCoverUrl + '\'' +
				'}';
	}

	public boolean isValid() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30302, (short) 3);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 3, this);
		}
		// Album fields are not checked; e.g. audioIndex 0 or playProgress 0 makes the record
		// invalid even when id and title are set, so the index must be at least 1.
		if (TextUtils.isEmpty(audioId)
				|| TextUtils.isEmpty(audioTitle)
				|| audioIndex <= 0
				|| timeStamp <= 0
				|| playProgress <= 0) {
			return false;
		}
		return true;
	}
}
