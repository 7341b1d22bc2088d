/*
 * Notification subclass that adds no members of its own.
 */
package com.evdarel.khodbalak.picasawrapper;

import android.app.Notification;

public class UploadNotification extends Notification {
}
