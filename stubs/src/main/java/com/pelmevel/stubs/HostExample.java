/*
 * Stand-in for the host platform: an example of the host's part, and the module's start. It
 * initializes the module, opens a context and fires one of the module's extension points with
 * the XML of a file:
 *   HostExample deleteShipmentContainer file.xml   before a shipment container is deleted
 *   HostExample METHOD file.xml                    the carrier-adaptor method METHOD; prints its XML
 */
package com.pelmevel.stubs;

import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.shared.ycp.YFSContextImpl;
import com.pelmevel.ycp.core.YCPExtensionPointRegistry;
import com.pelmevel.ycs.business.extensions.ydm.YCSDeliveryAfterAPIInvokeCarrierAdaptorMethodEP;
import com.pelmevel.ycs.business.extensions.ydm.YCSDeliveryBeforePurgeShipmentContainerEP;
import com.pelmevel.ycs.core.initializer.YCSExtensionPointInitializer;
import com.pelmevel.yfc.dom.YFCDocument;

import java.nio.file.Files;
import java.nio.file.Paths;

public class HostExample {
    public static void main(String[] args) throws Exception {
        new YCSExtensionPointInitializer().initialize();
        String xml = new String(Files.readAllBytes(Paths.get(args[1])), "UTF-8");
        YFSContextImpl env = new YFSContextImpl();
        try {
            String out = fire(env, args[0], xml);
            if (out != null) {
                System.out.println(out);
            }
        } finally {
            env.close();
        }
    }

    /** Fires the extension point for the method; returns the output XML, or null for a delete. */
    public static String fire(YFSContext env, String method, String xml) throws Exception {
        YCPExtensionPointRegistry registry = YCPExtensionPointRegistry.getInstance();
        if ("deleteShipmentContainer".equals(method)) {
            ((YCSDeliveryBeforePurgeShipmentContainerEP) registry.getExtension(
                    "dbclasses.YFS_Shipment_Container.BEFORE_DELETE"))
                    .beforeDelete(env, YFCDocument.getDocumentFor(xml).getDocumentElement());
            return null;
        }
        return ((YCSDeliveryAfterAPIInvokeCarrierAdaptorMethodEP) registry.getExtension(
                "com.pelmevel.ydm.ep.invokeCarrierAdaptorTransactionAfterDeliveryAPI"))
                .invokeCarrierAdaptorMethod(env, method, xml);
    }
}
