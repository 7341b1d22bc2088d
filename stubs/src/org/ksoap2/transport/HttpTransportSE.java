// Small working replacement of the ksoap2 SOAP client: posts the envelope over HTTP and parses the reply.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xml.sax.SAXException;

/**
 * Posts the version tag plus the envelope XML as one UTF-8 POST and parses the reply body, error
 * bodies included; if parsing fails on a non-200 reply, an HTTP-status IOException is thrown
 * instead.
 */
public class HttpTransportSE {
	public boolean debug;
	public String requestDump;
	public String responseDump;
	private final String url;
	private final int timeout;
	private String xmlVersionTag = "";

	public HttpTransportSE(String url) {
		this(url, 20000);
	}

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void setXmlVersionTag(String tag) {
		xmlVersionTag = tag;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		String request = xmlVersionTag + envelope.toXml();
		if (debug)
			requestDump = request;
		byte[] out = request.getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setFixedLengthStreamingMode(out.length);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			OutputStream os = conn.getOutputStream();
			os.write(out);
			os.close();
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;)
					body.write(buf, 0, n);
				in.close();
			}
			if (debug)
				responseDump = body.toString("UTF-8");
			try {
				envelope.parse(body.toByteArray());
			} catch (IOException | SAXException e) {
				if (code != 200)
					throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
				throw e;
			}
		} finally {
			conn.disconnect();
		}
	}
}
