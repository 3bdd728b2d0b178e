/*
 * Runs TaskCallback objects in order on an AsyncTask background thread. It then calls finish on
 * each one on the main thread, or cancel if the task was cancelled.
 */
package com.android.collagephoto.other.task;

import android.os.AsyncTask;

public class BackgroundTask extends AsyncTask<TaskCallback, Integer, Boolean> {
	
	// Empty until doInBackground receives them: a task cancelled before it runs tells no callback.
	TaskCallback[] callbacks = new TaskCallback[0];
	
	@Override
	protected Boolean doInBackground(TaskCallback... params) {
		this.callbacks = params;
		for (TaskCallback callback : callbacks) {
			callback.run();
		}
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		for (TaskCallback callback : callbacks) {
			callback.finish();
		}
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		for (TaskCallback callback : callbacks) {
			callback.cancel();
		}
	}
	
	
	@Override
	protected void onCancelled(Boolean result) {
		// AsyncTask's default onCancelled(Boolean) calls onCancelled(), so each callback receives
		// cancel() and then cancel(result).
		super.onCancelled(result);
		for (TaskCallback callback : callbacks) {
			callback.cancel(result);
		}
	}
	
	
}
