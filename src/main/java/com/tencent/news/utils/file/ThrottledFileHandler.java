/*
 * Turns walker callbacks into handleFile calls, pausing the walker first when too much time has
 * passed. onTraversed casts the object to File and calls maybeHandle. maybeHandle pauses the
 * traverser for reportInterval milliseconds when the elapsed time exceeds threshold, then calls
 * handleFile in every case. With FileWalker, that pause resets its start time, so later callbacks
 * measure from the end of the pause.
 */
package com.tencent.news.utils.file;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;

public abstract class ThrottledFileHandler implements TraverseCallback {

	/**
	 * Set to 100 in the static block unless a redirector handles initialisation; it is the lowest
	 * threshold a handler accepts.
	 */
	public static long defaultThreshold;

	public long threshold;
	public long reportInterval;

	static {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37687, (short) 4);
		if (redirector != null) {
			redirector.redirect((short) 4);
		} else {
			defaultThreshold = 100L;
		}
	}

	public ThrottledFileHandler(long minThreshold, long reportInterval) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37687, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, new Object[]{this, Long.valueOf(minThreshold), Long.valueOf(reportInterval)});
			return;
		}
		// Raises a threshold below the default up to it: with the default of 100, 50 becomes 100,
		// while 250 stays 250.
		threshold = minThreshold < defaultThreshold ? defaultThreshold : minThreshold;
		this.reportInterval = reportInterval;
	}

	@Override
	public void onTraversed(FileTraverser traverser, Object object, long timeElapsed) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37687, (short) 3);
		if (redirector != null) {
			redirector.redirect((short) 3, new Object[]{this, traverser, object, Long.valueOf(timeElapsed)});
			return;
		}
		maybeHandle(traverser, (File) object, timeElapsed);
	}

	public final void maybeHandle(FileTraverser traverser, File object, long timeElapsed) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37687, (short) 2);
		if (redirector != null) {
			redirector.redirect((short) 2, new Object[]{this, traverser, object, Long.valueOf(timeElapsed)});
			return;
		}
		// Compares in milliseconds with a strict greater-than, so an elapsed time equal to the
		// threshold does not pause; handleFile runs either way.
		if (timeElapsed > threshold) {
			traverser.pause(reportInterval);
		}
		handleFile(traverser, object);
	}

	/**
	 * 暂停时机由上层决定,不由具体逻辑决定
	 */
	public abstract void handleFile(FileTraverser traverser, File object);
}
