/*
 * Plain holder for one user's settings: int flags, sound file name and language code.
 */
package com.evdarel.khodbalak.core;

public class SettingsData {
	public String UserId;
	public int mute_notifications;
    public int receive_notification_from_all_channel;
    public int display_all_channels_in_home_page;
    public String sound_file_name;
    public String language_code;
}
