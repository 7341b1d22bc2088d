/*
 * Single callback invoked when a capture button is clicked.
 */
package com.evdarel.khodbalak.core;

public interface OnImageCaptureLisener {
	public void captureButtonClicked();
}
