/*
 * Lazily created singleton that decides whether a network connection may be used.
 */
package com.evdarel.khodbalak.picasawrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

public class CheckInternet {

	private static final String CON_WIFI = "wifi";
	private static CheckInternet instance = null;

	private CheckInternet() {}

	public static CheckInternet getInstance() 
	{
		if (instance == null)
		{
			instance = new CheckInternet();
		}
		return instance;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Cloning is refused so the single instance cannot be copied.
		throw new CloneNotSupportedException();
	}

	public boolean canConnect(Context context, SharedPreferences prefs) {

		boolean connected = false;

		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// With the "connection" preference set to "wifi" and wifi not enabled, the check ends here
		// and false is returned; any other value, including a missing one, skips the wifi
		// requirement and only the active network's connected state decides.
		if (wifi.getWifiState() == WifiManager.WIFI_STATE_ENABLED || !prefs.getString("connection", "").equals(CON_WIFI)) {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(conn.getActiveNetworkInfo() != null  &&
					conn.getActiveNetworkInfo().isConnected()) 
			{
				connected = true;
			}
		}

		return connected;
	}

}
