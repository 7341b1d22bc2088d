/*
 * Plain holder of one image's name, auth, type, path, owner, album, size, id and preferences.
 */
package com.evdarel.khodbalak.picasawrapper;

import android.content.SharedPreferences;

public class ImageItem 
{
	public String imageName;
	public String imageAuth;
	public String imageType;
	public String imagePath;
	public String userName;
	public String album;
	public int imageSize;
	public SharedPreferences prefs;
	public Long imageId;
}
