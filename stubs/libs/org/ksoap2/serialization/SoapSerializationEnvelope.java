// Stand-in for ksoap2-android's SoapSerializationEnvelope: writes the request envelope from bodyOut and reads the response body into bodyIn.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first property of bodyIn, or all of them when there are several. */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() == 0) {
            return null;
        }
        if (body.getPropertyCount() == 1) {
            return body.getProperty(0);
        }
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < body.getPropertyCount(); i++) {
            all.add(body.getProperty(i));
        }
        return all;
    }

    public String writeRequest() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(env).append("\"><v:Header /><v:Body>");
        SoapObject body = (SoapObject) bodyOut;
        if (dotNet) {
            sb.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace())).append("\">");
            writeProperties(sb, body);
            sb.append("</").append(body.getName()).append('>');
        } else {
            sb.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(escape(body.getNamespace())).append("\">");
            writeProperties(sb, body);
            sb.append("</n0:").append(body.getName()).append('>');
        }
        return sb.append("</v:Body></v:Envelope>").toString();
    }

    private static void writeProperties(StringBuilder sb, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            sb.append('<').append(name).append('>');
            if (value instanceof SoapObject) {
                writeProperties(sb, (SoapObject) value);
            } else if (value != null) {
                sb.append(escape(String.valueOf(value)));
            }
            sb.append("</").append(name).append('>');
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads a response envelope; a SOAP Fault is thrown as an IOException. */
    public void parseResponse(InputStream in) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Bad SOAP response: " + e.getMessage(), e);
        }
        Element body = null;
        for (Element child : elements(root)) {
            if ("Body".equals(child.getLocalName())) {
                body = child;
            }
        }
        List<Element> content = body == null ? new ArrayList<Element>() : elements(body);
        if (content.isEmpty()) {
            bodyIn = null;
            return;
        }
        Element first = content.get(0);
        // A fault is thrown here as a plain IOException, while ksoap2 stores a SoapFault, itself
        // an IOException, in bodyIn and throws it from getResponse.
        if ("Fault".equals(first.getLocalName())) {
            throw new IOException("SOAP Fault: " + first.getTextContent().trim());
        }
        SoapObject response = new SoapObject(first.getNamespaceURI(), first.getLocalName());
        addChildren(response, first);
        bodyIn = response;
    }

    private static void addChildren(SoapObject object, Element element) {
        for (Element child : elements(element)) {
            if (elements(child).isEmpty()) {
                object.addProperty(child.getLocalName(),
                        new SoapPrimitive(child.getNamespaceURI(), child.getLocalName(), child.getTextContent()));
            } else {
                SoapObject nested = new SoapObject(child.getNamespaceURI(), child.getLocalName());
                addChildren(nested, child);
                object.addProperty(child.getLocalName(), nested);
            }
        }
    }

    private static List<Element> elements(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }
}
