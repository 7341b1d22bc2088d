/*
 * Uploads photos to the Picasa Web Albums API using ClientLogin authentication over
 * HttpURLConnection. A GoogleAccount logs in and keeps the auth token; createAlbum posts an Atom
 * entry and reads back the album's self link; addPhoto streams image bytes to that URL and parses
 * the Atom reply with PicasAtomXmlParser to return the photo's content src. postPhoto chains these
 * steps on each call, creating a new album every time, while the String[] constructor does the
 * same from the command line for a list of files.
 */
package com.evdarel.khodbalak.picasawrapper;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Picasaput {
	/**
	 * Account shared by every request; set in either constructor, each of which also logs in.
	 */
	private GoogleAccount ga;
	
	/**
	 * Both endpoints can be overridden by system properties; album feeds are addressed as this
	 * base plus "/" plus the account name.
	 */
	private static final String PICASA_API = System.getProperty("picasa.api.url", "https://picasaweb.google.com/data/feed/api/user");
	private static final String GOOGLE_LOGIN_URL = System.getProperty("google.login.url", "https://www.google.com/accounts/ClientLogin");
	
	/**
	 * Holds the credentials and the auth token; getAuthentication returns null before login and
	 * after a login that found no "Auth=" line.
	 */
	private class GoogleAccount {
		private String account;
		private String passwd;
		private String auth = null;

		public GoogleAccount(String account, String passwd) {
			this.account = account;
			this.passwd = passwd;
		}

		public String getAccount() {
			return account;
		}

		public String getAuthentication() {
			return auth;
		}

		public void login() {
			// Cleared first so a failed retry leaves null rather than an older token.
			auth = null;
			try {
				HttpURLConnection con = (HttpURLConnection) new URL(GOOGLE_LOGIN_URL).openConnection();
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
				con.setRequestMethod("POST");
				
				OutputStream os = con.getOutputStream();
				// Account and password are URL-encoded; the service and source values are sent as
				// they are.
				String param = "Email=" + URLEncoder.encode(account, "UTF-8") + "&Passwd=" + URLEncoder.encode(passwd, "UTF-8") + "&service=lh2&source=GNS";
				os.write(param.getBytes());
				os.flush();
				os.close();

				BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String t;
				while ((t = br.readLine()) != null) {
					// The reply is read line by line; the first line containing "Auth=" is taken
					// and its first five characters dropped, so "Auth=abc" gives "abc".
					if (t.indexOf("Auth=") == -1) {
						continue;
					}
					auth = t.substring(5);
					break;
				}
				br.close();
			} catch (IOException ioe) {
				// IO failures are only logged; callers learn of them solely through a null token.
				ioe.printStackTrace();
				Log.e("Picas-Post", "Posting picasa Exception: " + ioe);
			}
			if (auth == null) {
				Log.e("Picas-Post", "Login failed.");
			}
		}
	}	
	
	/**
	 * Parses an Atom reply into a DOM once, in the constructor; if parsing fails, _doc stays null
	 * and both getters return "".
	 */
	private class PicasAtomXmlParser {
		String _xml;
		Document _doc;
		
		public PicasAtomXmlParser(String xml){
			this._xml = xml;
			_doc = getDocuement();
		}
		
		private Document getDocuement()
    	{
	    	Document doc = null;
	    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    	// Entity references are kept as nodes instead of being replaced by their text.
	    	dbf.setExpandEntityReferences(false);
	    	try
	        {
		        DocumentBuilder db = dbf.newDocumentBuilder();
		        InputSource inSrc = new InputSource();
		        
		        inSrc.setCharacterStream(new StringReader(this._xml));
		        doc = db.parse(inSrc);
	        } 
	    	catch (ParserConfigurationException e) 
	    	{
	    		e.printStackTrace();
	    	} 
	    	catch (SAXException e) 
	    	{
	    		e.printStackTrace();
	    	} 
	    	catch (IOException e) 
	        {
	    		e.printStackTrace();
	    	}
	    	
	        return doc;
    	}
		
		/**
		 * Returns the value of the first direct text child, or "" for a null node, a node without
		 * children or one with no text child; for <id>abc</id> it gives "abc".
		 */
		public final String getElementValue( Node elem ) 
		{
    		Node kid;
    		if( elem != null)
    		{
    			if (elem.hasChildNodes())
    			{
			         for( kid = elem.getFirstChild(); kid != null; kid = kid.getNextSibling() )
			         {
			        	 if( kid.getNodeType() == Node.TEXT_NODE  )
			        	 {
			        		 return kid.getNodeValue();
			        	 }
			         }
    			}
    		}
            return "";
		}
		
		public String getPhotoId() {
			if (_doc == null) {
				return "";
			}
			
			// Takes the first <id> element in document order.
			NodeList nl = _doc.getElementsByTagName("id");
			if (nl.getLength() <= 0)
				return "";
			
			return getElementValue(nl.item(0));
		}
		
		public String getPhotoSrc() {
			if (_doc == null) {
				return "";
			}
			
			NodeList nl = _doc.getElementsByTagName("content");
			if (nl.getLength() <= 0)
				return "";
			
			// Reads the src attribute of the first <content> element; getAttribute yields "" when
			// the attribute is absent.
			return ((Element)nl.item(0)).getAttribute("src");
		}
	}	
	
	/**
	 * Posts a new album entry with the given title to the user's feed and returns the href of the
	 * reply's rel='self' link, or null when no such link is found or an IO error occurs.
	 */
	private String createAlbum(GoogleAccount ga, String title) {
		String albumURL = null;
		String user = ga.getAccount();
		String auth = ga.getAuthentication();
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(PICASA_API + "/" + user).openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Authorization", "GoogleLogin auth=" + auth);
			con.setRequestProperty("Content-type", "application/atom+xml");
			// Autoflush writer; closing it finishes the request body before the response is read.
			PrintWriter pw = new PrintWriter(con.getOutputStream(), true);

			pw.println("<entry xmlns='http://www.w3.org/2005/Atom'");
			pw.println("    xmlns:media='http://search.yahoo.com/mrss/'");
			pw.println("    xmlns:gphoto='http://schemas.google.com/photos/2007'>");
			pw.println("  <title type='text'>" + title + "</title>");
			pw.println("  <category scheme='http://schemas.google.com/g/2005#kind'");
			pw.println("    term='http://schemas.google.com/photos/2007#album'></category>");
			pw.println("</entry>");
			pw.close();

			BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String t;
			while ((t = br.readLine()) != null) 
			{
				// take the href of the <link> tag that contains rel='self'
				int i = t.indexOf("rel='self'");
				if (i != -1) 
				{
					// Splitting on "<link " removes those 6 characters at each boundary, so l
					// rebuilds the end offset of each piece by adding its length plus 6, and the
					// first piece ending past i holds rel='self'. With tags[0] of length 10 and
					// tags[1] of length 40, l reaches 56; if i is 30, tags[1] is chosen.
					String tags[] = t.split("<link ");
					int l = tags[0].length();
					for (int j = 1; j < tags.length; ++ j) 
					{
						l += tags[j].length() + 6;
						if (l > i) 
						{
							// Drops everything up to href=' and everything from the next quote,
							// leaving the URL; the outer loop keeps reading, so the last matching
							// line wins.
							albumURL = tags[j].replaceFirst(".*href='", "").replaceFirst("'.*", "");
							break;
						}
					}
				}
			}
			br.close();
		} catch (IOException ioe) {
			System.err.println(ioe);
		}
		return albumURL;
	}
	
	/**
	 * Streams fis to the album URL with the given content type and the image name as Slug, then
	 * returns the uploaded photo's content src. It returns "" on an IO error or when the reply has
	 * no <content> element, and it leaves fis open for the caller.
	 */
	private String addPhoto(GoogleAccount ga, String albumURL, String imageName, InputStream fis, String photoType) {
		String auth = ga.getAuthentication();

		try {
			HttpURLConnection con = (HttpURLConnection) new URL(albumURL).openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Authorization", "GoogleLogin auth=" + auth);
			con.setRequestProperty("Content-type", photoType);
			con.setRequestProperty("Slug", imageName);
			// 8 KiB buffer, since 1024 << 3 = 8192.
			byte buff[] = new byte [1024 << 3];
			
			OutputStream os = con.getOutputStream();
			// Copies while each read fills the whole buffer; the first shorter read is written and
			// ends the loop, and a read of -1 writes nothing.
			for (;;) {
				int i = fis.read(buff);
				if (i == buff.length) {
					os.write(buff);
				} else {
					if (i > 0)
						os.write(buff, 0, i);
					break;
				}
			}
			os.flush();
			os.close();

			// Reply lines are joined without separators before parsing.
			StringBuffer respXML = new StringBuffer();
			{
				BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String t;
				while ((t = br.readLine()) != null) {
					Log.i("Picas-Put:", t);
					respXML.append(t);
				}
				br.close();
			}

			PicasAtomXmlParser parser = new PicasAtomXmlParser(respXML.toString());
			Log.i("Picas Upload", "Photo Id:" + parser.getPhotoId());
			return (parser.getPhotoSrc());
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return "";
	}
	
	/**
	 * Same upload as the stream overload, but it reads from a file and uses the file's name as
	 * Slug; an unreadable file is only reported and the upload is still attempted.
	 */
	private String addPhoto(GoogleAccount ga, String albumURL, File image, String photoType) {
		if (!image.canRead()) {
			System.err.println("File read error.");
		}

		String auth = ga.getAuthentication();

		try {
			HttpURLConnection con = (HttpURLConnection) new URL(albumURL).openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Authorization", "GoogleLogin auth=" + auth);
			con.setRequestProperty("Content-type", photoType);
			con.setRequestProperty("Slug", image.getName());
			byte buff[] = new byte [1024 << 3];
			FileInputStream fis = new FileInputStream(image);
			OutputStream os = con.getOutputStream();
			for (;;) {
				int i = fis.read(buff);
				if (i == buff.length) {
					os.write(buff);
				} else {
					if (i > 0)
						os.write(buff, 0, i);
					break;
				}
			}
			os.flush();
			os.close();
			fis.close();

			StringBuffer respXML = new StringBuffer();
			{
				BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String t;
				while ((t = br.readLine()) != null) {
					Log.i("Picas-Put:", t);
					respXML.append(t);
				}
				br.close();
			}

			PicasAtomXmlParser parser = new PicasAtomXmlParser(respXML.toString());
			Log.i("Picas Upload", "Photo Id:" + parser.getPhotoId());
			return (parser.getPhotoSrc());
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return "";
	}

	/**
	 * Command-line entry; all work happens in the String[] constructor.
	 */
	public static void main(String args[]) {
		new Picasaput(args);
	}
	
	/**
	 * Logs in immediately, so construction blocks on a network call.
	 */
	public Picasaput(String uname, String passwd) {
		this.ga = new GoogleAccount(uname, passwd);
		ga.login();
	}
	
	/**
	 * Logs in again if no token is held, then creates a new album titled "evdarel_GNS" on every
	 * call and uploads as image/jpg. pathname is used only as the Slug name, and the bytes come
	 * from inFile.
	 */
	public String postPhoto(String pathname, InputStream inFile) {
		if (ga.getAuthentication() == null) {
			ga.login();
		}
		
		String albumURL = createAlbum(ga, "evdarel_GNS");
		return addPhoto(ga, albumURL, pathname, inFile, "image/jpg");
	}

	/**
	 * Expects user, password, album title and MIME type, followed by any number of file paths;
	 * with fewer than four arguments, indexing args throws ArrayIndexOutOfBoundsException. All
	 * files go into one new album and the returned sources are discarded.
	 */
	public Picasaput(String args[]) {
		int argOffset = 0;
		String user = args[argOffset++];
		String passwd = args[argOffset++];
		String title = args[argOffset++];
		
		String photoType = args[argOffset++];

		ga = new GoogleAccount(user, passwd);
		ga.login();

		String albumURL = createAlbum(ga, title);
		for (int i = argOffset; i < args.length; ++ i) {
			File f = new File(args[i]);
			addPhoto(ga, albumURL, f, photoType);
		}
	}
}
