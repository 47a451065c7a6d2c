/*
 * Walks a file tree depth-first and reports each entry to a TraverseCallback only after its
 * children, so a directory's callback follows those of everything inside it. For each path it
 * takes a lock from FileUtil2.getFileLock: the read side is held while listing children and the
 * write side while running the callback. The cancelled flag stops the walk between children, and
 * depth caps nesting. startTime is the origin of the elapsed milliseconds each callback receives,
 * and it is reset whenever pause actually sleeps. A callback such as ThrottledFileHandler can call
 * pause and cancel on the walker it is given.
 */
package com.tencent.news.utils.file;

import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * 文件系统文件遍历的缺省实现
 */
public class FileWalker implements FileTraverser {

	/**
	 * 超出深度,直接返回
	 */
	private static final int MAX_DEPTH = 50;

	/**
	 * Current nesting below the starting file, raised before each recursive call and lowered after
	 * it.
	 */
	public int depth;
	/**
	 * Set at construction and after each pause; callbacks receive the milliseconds since this
	 * moment.
	 */
	public long startTime;

	/**
	 * Volatile so that a cancel from another thread is seen by the walking thread at its next
	 * child check.
	 */
	public volatile boolean cancelled;
	public boolean skipHidden;

	public FileWalker() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37686, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
			return;
		}
		startTime = System.currentTimeMillis();
		cancelled = false;
		skipHidden = true;
	}

	@Override
	public void traverse(Object target, boolean recursive, TraverseCallback strategy) throws IOException {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37686, (short) 6);
		if (redirector != null) {
			redirector.redirect((short) 6, new Object[]{this, target, Boolean.valueOf(recursive), strategy});
			return;
		}
		// The target must be a File; any other type fails the cast.
		traverseFile((File)target, recursive, strategy);
	}

	@Override
	public void cancel() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37686, (short) 4);
		if (redirector != null) {
			redirector.redirect((short) 4, this);
			return;
		}
		cancelled = true;
	}
	/**
	 * 暂停遍历动作
	 */
	@Override
	public void pause(long time) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37686, (short) 5);
		if (redirector != null) {
			redirector.redirect((short) 5, this, time);
			return;
		}
		//只在非主线程暂停
		if (Looper.myLooper() != Looper.getMainLooper()) {
			try {
				Thread.sleep(time);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} finally {
				// startTime is reset even when the sleep is interrupted, so callback times count
				// from the end of the last pause. On the main thread the method neither sleeps nor
				// resets it.
				startTime = System.currentTimeMillis();
			}
		}
	}

	public void setSkipHidden(boolean skip) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37686, (short) 3);
		if (redirector != null) {
			redirector.redirect((short) 3, this, skip);
			return;
		}
		skipHidden = skip;
	}

	public void traverseFile(File file, boolean recursive, TraverseCallback strategy) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37686, (short) 2);
		if (redirector != null) {
			redirector.redirect((short) 2, new Object[]{this, file, Boolean.valueOf(recursive), strategy});
			return;
		}
		if (file == null || strategy == null) {
			throw new NullPointerException(" file or strategy can not be null");
		}
		// The lock is looked up by absolute path. Its read side covers only the listing and is
		// released before the write side is taken for the callback.
		ReadWriteLock lock = FileUtil2.getFileLock(file.getAbsolutePath()); /* 按文件路径取锁 */
		try {
			lock.readLock().lock();

			// With recursive false, or for a plain file, only the callback below runs for this
			// file.
			if (recursive && file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (File eachFile : files) {
						if (eachFile == null) {
							continue;
						}
						// A hidden entry is skipped; cancellation ends the whole listing and
						// also skips the callback for this directory.
						if (cancelled) {
							return;
						}
						if (skipHidden && eachFile.getName().startsWith(".")) {
							continue;
						}
						// Depth starts at 0, so the walk descends until a call at depth 51 meets a
						// child. That call returns without its own callback, so only plain files
						// and empty directories are reported at that level.
						if (depth > MAX_DEPTH) {
							return;
						}
						depth++;
						traverseFile(eachFile, true, strategy);
						depth--;
					}
				}
			}
		} finally {
			lock.readLock().unlock();
		}
		// Reached only when the loop ran to the end, so a directory whose listing was cut short by
		// cancel or the depth limit is never reported.
		try {
			lock.writeLock().lock();

			strategy.onTraversed(this, file, System.currentTimeMillis() - startTime);
		} finally {
			lock.writeLock().unlock();
		}
	}
}
