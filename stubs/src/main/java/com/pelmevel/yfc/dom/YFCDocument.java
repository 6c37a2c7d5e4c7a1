/*
 * Stand-in for the host platform's XML DOM: a thin wrapper over the JDK's org.w3c.dom, with only
 * the members that the module calls.
 */
package com.pelmevel.yfc.dom;

import com.pelmevel.yfc.util.YFCException;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.StringReader;

public class YFCDocument {
    private final Document doc;

    private YFCDocument(Document doc) {
        this.doc = doc;
    }

    public static YFCDocument createDocument() {
        try {
            return new YFCDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
        } catch (Exception ex) {
            throw new YFCException("YFC_XML_ERROR", ex.getMessage());
        }
    }

    public static YFCDocument createDocument(String rootName) {
        YFCDocument document = createDocument();
        document.doc.appendChild(document.doc.createElement(rootName));
        return document;
    }

    public static YFCDocument getDocumentFor(String xml) {
        try {
            return new YFCDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))));
        } catch (Exception ex) {
            throw new YFCException("YFC_XML_ERROR", ex.getMessage());
        }
    }

    public YFCElement getDocumentElement() {
        return doc.getDocumentElement() == null ? null : new YFCElement(doc.getDocumentElement());
    }

    public YFCElement createElement(String name) {
        return new YFCElement(doc.createElement(name));
    }

    public String getString() {
        return getDocumentElement().getString();
    }
}
