/*
 * Callback reporting a task's success flag; LogInTask calls it on completion.
 */
package com.evdarel.khodbalak.core;

public interface OnAsyncTaskCallBack {
	public void onTaskFinished(boolean status);
}
