/*
 * One place a user saved for a channel, with its address.
 */
package com.evdarel.khodbalak.core;

public class ChannelsLocations {
	public String UserId;
	public String Address;
	public int ChannelId;
	public double latitude;
	public double longitude;
}
