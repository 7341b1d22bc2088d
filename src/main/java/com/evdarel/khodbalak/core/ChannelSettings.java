/*
 * Plain holder for one ChannelSettings row, keyed by user and channel.
 */
package com.evdarel.khodbalak.core;

public class ChannelSettings {
	public String UserId;
	public String ChannelName;
	public long ChannelId;
	public int display_channel_in_home_page;
	public int receive_notification_from_channel;
	public int register_in_all_incident;
}
