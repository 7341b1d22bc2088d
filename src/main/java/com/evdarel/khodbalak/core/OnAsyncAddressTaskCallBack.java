/*
 * Callback that receives an address string when a task finishes.
 */
package com.evdarel.khodbalak.core;

public interface OnAsyncAddressTaskCallBack {
	public void OnAddressTaskFinished(String address);
}
