/*
 * Lazily created singleton that uploads a local image through a Picasaput client built from the
 * picasa.account and picasa.password system properties. postPhoto corrects the image's rotation,
 * re-encodes it as JPEG at quality 100 into memory and hands those bytes to the client. An empty
 * result or any exception is turned into null.
 */
package com.evdarel.khodbalak.picasawrapper;

import android.graphics.Bitmap;

import com.evdarel.khodbalak.core.GNSTools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class PicasaWebWrapper
{
	private static final String uName = System.getProperty("picasa.account", "");
	private static final String uPassword = System.getProperty("picasa.password", "");
	/**
	 * The Picasaput constructor logs in at once, so the first getInstance call makes a network
	 * request.
	 */
	Picasaput picasa = new Picasaput(uName, uPassword);
	private static PicasaWebWrapper mPicasaWeb = null;

	public static PicasaWebWrapper getInstance() {
		if (null == mPicasaWeb) {
			mPicasaWeb = new PicasaWebWrapper();
		}
		return mPicasaWeb;
	}

	public String postPhoto(String path, String title, String desc) 
	{
		String out = null;
		try
		{
			Bitmap bmp = GNSTools.FixCaptureImageRotation(path);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			// The bitmap is recycled only after its JPEG bytes are in bos, which is all the upload
			// needs.
			bmp.recycle();

			InputStream in = new ByteArrayInputStream(bos.toByteArray());
			out = picasa.postPhoto(path, in);
			in.close();
			if ("".equals(out))
				out = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			out = null;
		}
		return out;
	}
}
