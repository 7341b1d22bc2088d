// Small working replacement of the app's photo-album server: a plain account sign-in that hands out a token, and real album creation, photo upload and photo serving, kept in memory.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

public class AlbumServer implements HttpHandler {
	static final String API = "/data/feed/api/user/";

	final Set<String> tokens = new HashSet<>();
	final List<String> albums = new ArrayList<>();
	final List<byte[]> photos = new ArrayList<>();
	final List<String> types = new ArrayList<>();
	String base;

	/** Returns the base URL; the sign-in is at /accounts/ClientLogin and the album API at /data/feed/api/user. */
	static String start() throws Exception {
		AlbumServer a = new AlbumServer();
		a.base = Soap.serve(a, "");
		return a.base;
	}

	public void handle(HttpExchange x) throws IOException {
		String p = x.getRequestURI().getPath(), auth = x.getRequestHeaders().getFirst("Authorization");
		byte[] in = x.getRequestBody().readAllBytes();
		boolean post = "POST".equals(x.getRequestMethod()), signedIn = auth != null && tokens.contains(auth.replace("GoogleLogin auth=", ""));
		String[] parts = p.startsWith(API) ? p.substring(API.length()).split("/") : new String[0];
		if (post && p.equals("/accounts/ClientLogin")) {
			String form = "&" + new String(in, StandardCharsets.UTF_8);
			// Any non-empty Email and Passwd sign in here, because no password is checked; the
			// real ClientLogin service answers Error=BadAuthentication for a wrong password too.
			if (!form.matches(".*&Email=[^&]+.*") || !form.matches(".*&Passwd=[^&]+.*")) {
				text(x, 403, "Error=BadAuthentication\n");
				return;
			}
			String t = UUID.randomUUID().toString().replace("-", "");
			tokens.add(t);
			// SID, LSID and Auth all carry the same token here, whereas the real service hands out
			// three different values.
			text(x, 200, "SID=" + t + "\nLSID=" + t + "\nAuth=" + t + "\n");
		} else if (post && parts.length == 1 && signedIn) {
			String title;
			try {
				title = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.ByteArrayInputStream(in))
						.getElementsByTagName("title").item(0).getTextContent();
			} catch (Exception e) {
				text(x, 400, "Bad album entry\n");
				return;
			}
			albums.add(title);
			String url = base + API + parts[0] + "/albumid/" + albums.size();
			atom(x, "<id>" + url + "</id>\n<title type='text'>" + Soap.esc(title) + "</title>\n<link rel='self' type='application/atom+xml' href='"
					+ url + "'/>\n");
		} else if (post && parts.length == 3 && parts[1].equals("albumid") && parts[2].matches("\\d{1,9}")
				&& Integer.parseInt(parts[2]) >= 1 && Integer.parseInt(parts[2]) <= albums.size() && signedIn) {
			String type = x.getRequestHeaders().getFirst("Content-Type"), slug = x.getRequestHeaders().getFirst("Slug");
			photos.add(in);
			types.add(type == null ? "image/jpeg" : type);
			String url = base + API + parts[0] + "/albumid/" + parts[2] + "/photoid/" + photos.size();
			atom(x, "<id>" + url + "</id>\n<title type='text'>" + Soap.esc(String.valueOf(slug)) + "</title>\n<content type='" + Soap.esc(types.get(photos.size() - 1))
					+ "' src='" + base + "/photos/" + photos.size() + "'/>\n<link rel='self' type='application/atom+xml' href='" + url + "'/>\n");
		} else if (post && parts.length > 0) {
			text(x, signedIn ? 404 : 403, signedIn ? "No such album\n" : "Token invalid\n");
		} else if (!post && p.matches("/photos/\\d{1,9}") && Integer.parseInt(p.substring(8)) >= 1 && Integer.parseInt(p.substring(8)) <= photos.size()) {
			int i = Integer.parseInt(p.substring(8)) - 1;
			Soap.send(x, 200, types.get(i), photos.get(i));
		} else {
			text(x, 404, "Not found\n");
		}
	}

	static void text(HttpExchange x, int code, String body) throws IOException {
		Soap.send(x, code, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static void atom(HttpExchange x, String entry) throws IOException {
		Soap.send(x, 201, "application/atom+xml; charset=utf-8", ("<?xml version='1.0' encoding='utf-8'?>\n<entry xmlns='http://www.w3.org/2005/Atom'>\n"
				+ entry + "</entry>\n").getBytes(StandardCharsets.UTF_8));
	}
}
