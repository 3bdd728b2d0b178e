package com.android.collagephoto.other.task;

/**
 * One piece of work for BackgroundTask: run() on a worker thread, then finish() or the cancel
 * methods on the main thread.
 */
public interface TaskCallback {
	void run();

	void finish();

	void cancel();

	void cancel(Boolean result);
}
