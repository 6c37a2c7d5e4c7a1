/*
 * Stand-in for the host platform's XML DOM: an element over the JDK's org.w3c.dom, with only the
 * members that the module calls.
 */
package com.pelmevel.yfc.dom;

import com.pelmevel.yfc.util.YFCException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

public class YFCElement {
    final Element element;

    YFCElement(Element element) {
        this.element = element;
    }

    /** Returns "" when the attribute is missing, as org.w3c.dom does. */
    public String getAttribute(String name) {
        return element.getAttribute(name);
    }

    public void setAttribute(String name, String value) {
        element.setAttribute(name, value);
    }

    public Map<String, String> getAttributes() {
        Map<String, String> attributes = new LinkedHashMap<String, String>();
        NamedNodeMap nodes = element.getAttributes();
        for (int i = 0; i < nodes.getLength(); i++) {
            attributes.put(nodes.item(i).getNodeName(), nodes.item(i).getNodeValue());
        }
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            setAttribute(entry.getKey(), entry.getValue());
        }
    }

    public YFCNodeList getElementsByTagName(String name) {
        return new YFCNodeList(element.getElementsByTagName(name));
    }

    public void appendChild(YFCElement child) {
        element.appendChild(child.element);
    }

    public String getString() {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(element), new StreamResult(out));
            return out.toString();
        } catch (Exception ex) {
            throw new YFCException("YFC_XML_ERROR", ex.getMessage());
        }
    }
}
