/*
 * Actions a host performs on a notification identified by id: map, image, sharing and makrfake.
 */
package com.evdarel.khodbalak.core;

public interface OnKhodbalakToolAction {
	public void viewMap(long notificationId);
	public void viewNotificationImage(long notificationId);
	public void socialShare(long notificationId);
	public void makrfake(long notificationId);
}
