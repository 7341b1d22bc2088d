// Small working replacement of the ksoap2 SOAP client: writes the SOAP 1.1 request and reads the reply into mapped classes.
package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.kxml2.kdom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {
	/**
	 * These three change nothing here; ksoap2 uses them to shape the request.
	 */
	public boolean dotNet;
	public boolean implicitTypes;
	public Element[] headerOut;
	public Object bodyIn;
	private Object bodyOut;
	private final Hashtable<String, Class<?>> classMap = new Hashtable<String, Class<?>>();

	/**
	 * The version is ignored; requests always use the SOAP 1.1 envelope.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * Keyed by name only, so the namespace is ignored.
	 */
	public void addMapping(String namespace, String name, Class<?> clazz) {
		classMap.put(name, clazz);
	}

	/** The request envelope, without the xml version tag. */
	public String toXml() {
		SoapObject op = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
		sb.append('<').append(op.name).append(" xmlns=\"").append(op.namespace).append("\">");
		for (PropertyInfo p : op.properties)
			write(sb, p.name, p.value);
		return sb.append("</").append(op.name).append("></soap:Body></soap:Envelope>").toString();
	}

	private void write(StringBuilder sb, String name, Object value) {
		// Left out, where ksoap2 writes a nil-marked element.
		if (value == null)
			return;
		// No xsi:type is written, where ksoap2 adds one unless implicitTypes is set.
		sb.append('<').append(name).append('>');
		if (value instanceof SoapObject) {
			for (PropertyInfo p : ((SoapObject) value).properties)
				write(sb, p.name, p.value);
		} else if (value instanceof KvmSerializable) {
			KvmSerializable k = (KvmSerializable) value;
			for (int i = 0; i < k.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				k.getPropertyInfo(i, null, info);
				write(sb, info.name, k.getProperty(i));
			}
		} else if (value instanceof Date) {
			sb.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format((Date) value));
		} else if (value instanceof byte[]) {
			sb.append(Base64.getEncoder().encodeToString((byte[]) value));
		} else {
			String s = value.toString();
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				sb.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : String.valueOf(c));
			}
		}
		sb.append("</").append(name).append('>');
	}

	/** Reads a response envelope into bodyIn; a soap:Fault is thrown with its faultstring. */
	public void parse(byte[] xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		org.w3c.dom.Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
		org.w3c.dom.Element body = child(root, "Body");
		List<org.w3c.dom.Element> content = body == null ? new ArrayList<org.w3c.dom.Element>() : children(body);
		if (content.isEmpty())
			throw new IOException("No SOAP body");
		org.w3c.dom.Element response = content.get(0);
		if ("Fault".equals(response.getLocalName())) {
			org.w3c.dom.Element fault = child(response, "faultstring");
			throw new Exception((fault == null ? response : fault).getTextContent());
		}
		Class<?> clazz = classMap.get(response.getLocalName());
		// ksoap2 would build a generic SoapObject instead of failing.
		if (clazz == null)
			throw new IOException("No mapping for " + response.getLocalName());
		bodyIn = read(response, (KvmSerializable) clazz.getDeclaredConstructor().newInstance());
	}

	private KvmSerializable read(org.w3c.dom.Element e, KvmSerializable target) throws Exception {
		PropertyInfo info = new PropertyInfo();
		if (target instanceof Vector) {
			target.getPropertyInfo(0, null, info);
			int i = 0;
			for (org.w3c.dom.Element item : children(e))
				if (!isNil(item))
					target.setProperty(i++, convert(item, info.type));
			return target;
		}
		for (int i = 0; i < target.getPropertyCount(); i++) {
			info = new PropertyInfo();
			target.getPropertyInfo(i, null, info);
			org.w3c.dom.Element c = child(e, info.name);
			if (c != null && !isNil(c))
				target.setProperty(i, convert(c, info.type));
		}
		return target;
	}

	private Object convert(org.w3c.dom.Element e, Object type) throws Exception {
		if (type instanceof Class && KvmSerializable.class.isAssignableFrom((Class<?>) type))
			return read(e, (KvmSerializable) ((Class<?>) type).getDeclaredConstructor().newInstance());
		String text = e.getTextContent();
		if (type == Long.class || type == long.class)
			return Long.valueOf(text.trim());
		if (type == Integer.class || type == int.class)
			return Integer.valueOf(text.trim());
		if (type == Double.class || type == double.class)
			return Double.valueOf(text.trim());
		if (type == Boolean.class || type == boolean.class)
			return Boolean.valueOf(text.trim());
		return text;
	}

	private static boolean isNil(org.w3c.dom.Element e) {
		return "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"));
	}

	private static org.w3c.dom.Element child(org.w3c.dom.Element parent, String localName) {
		for (org.w3c.dom.Element c : children(parent))
			if (localName.equals(c.getLocalName()))
				return c;
		return null;
	}

	private static List<org.w3c.dom.Element> children(org.w3c.dom.Element parent) {
		List<org.w3c.dom.Element> list = new ArrayList<org.w3c.dom.Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE)
				list.add((org.w3c.dom.Element) n);
		return list;
	}
}
