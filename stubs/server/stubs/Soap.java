// Small working replacement of the app's servers: the SOAP 1.1 plumbing shared by GnsServer and MediatorServer.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

abstract class Soap implements HttpHandler {
	static final String NS = "http://tempuri.org/";
	StringBuilder out;

	/** Writes the response properties after the result into out; returns "State" or "State:message", null for an unknown operation. */
	abstract String call(String op, Element q) throws Exception;

	static String serve(HttpHandler h, String path) throws Exception {
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		s.createContext("/", h);
		// started from a daemon thread, so its dispatcher thread is a daemon too
		Thread t = new Thread(s::start);
		t.setDaemon(true);
		t.start();
		t.join();
		return "http://127.0.0.1:" + s.getAddress().getPort() + path;
	}

	public void handle(HttpExchange x) throws IOException {
		String body;
		int code = 200;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element q = child(child(f.newDocumentBuilder().parse(x.getRequestBody()).getDocumentElement(), "Body"), null);
			String op = q == null ? null : q.getLocalName(), action = x.getRequestHeaders().getFirst("SOAPAction");
			if (op == null || action == null || !action.replace("\"", "").equals(NS + op))
				throw new IllegalArgumentException("SOAPAction does not match " + op);
			out = new StringBuilder();
			String r = call(op, q);
			if (r == null)
				throw new IllegalArgumentException("Unknown operation " + op);
			int i = r.indexOf(':');
			body = "<" + op + "Response xmlns=\"" + NS + "\"><" + op + "Result><State>" + (i < 0 ? r : r.substring(0, i))
					+ "</State><FriendlyMessage>" + esc(i < 0 ? "OK" : r.substring(i + 1)) + "</FriendlyMessage><ServerDateTime>"
					+ fmt(new Date()) + "</ServerDateTime></" + op + "Result>" + out + "</" + op + "Response>";
		} catch (Exception e) {
			code = 500;
			body = "<soap:Fault><faultcode>soap:" + (e instanceof IllegalArgumentException || e instanceof SAXException ? "Client" : "Server")
					+ "</faultcode><faultstring>" + esc(String.valueOf(e)) + "</faultstring></soap:Fault>";
		}
		send(x, code, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, b.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(b);
		}
	}

	/** First child element with that local name (any element when name is null), or null. */
	static Element child(Element p, String name) {
		for (Node n = p == null ? null : p.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
				return (Element) n;
		return null;
	}

	static String s(Element q, String name) {
		Element e = child(q, name);
		return e == null ? null : e.getTextContent();
	}

	static double d(Element q, String name) {
		String v = s(q, name);
		return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	static long l(Element q, String name) {
		String v = s(q, name);
		return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
	}

	static Date date(Element q, String name) throws Exception {
		String v = s(q, name);
		return v == null || v.isEmpty() ? null : utc().parse(v);
	}

	static String fmt(Date d) {
		return utc().format(d);
	}

	/** Times go over the wire as UTC wall-clock, which GNSTools.getClientDateFromServerDate shifts to local. */
	static SimpleDateFormat utc() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		return f;
	}

	static String esc(String v) {
		return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	static boolean empty(String v) {
		return v == null || v.trim().isEmpty();
	}

	/** Writes name/value pairs as elements; null values are left out. */
	void els(Object... kv) {
		for (int i = 0; i < kv.length; i += 2)
			if (kv[i + 1] != null)
				out.append('<').append(kv[i]).append('>').append(esc(kv[i + 1] instanceof Date ? fmt((Date) kv[i + 1]) : String.valueOf(kv[i + 1])))
						.append("</").append(kv[i]).append('>');
	}
}
