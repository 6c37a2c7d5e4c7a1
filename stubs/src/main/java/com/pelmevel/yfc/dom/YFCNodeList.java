/*
 * Stand-in for the host platform's XML DOM: a list of elements over the JDK's org.w3c.dom.
 */
package com.pelmevel.yfc.dom;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class YFCNodeList {
    private final NodeList nodes;

    YFCNodeList(NodeList nodes) {
        this.nodes = nodes;
    }

    public YFCElement item(int i) {
        return new YFCElement((Element) nodes.item(i));
    }

    public int getLength() {
        return nodes.getLength();
    }
}
