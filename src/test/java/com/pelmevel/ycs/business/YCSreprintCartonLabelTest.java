/*
 * Fires reprintCartonLabel through HostExample for FedEx and ConnectShip carriers, with both
 * server URL settings pointed at a local HTTP server for the whole class. Each test checks the
 * output XML and the dump file the reprint writes to DUMP_DIRECTORY. For FDX the dump holds the
 * tagged request and reply buffers; for UPS it holds the LABELREQUEST built from the manifest row
 * and the LABELRESPONSE. The class hooks save the configured URLs first and restore them at the
 * end, so the settings that other test classes read are unchanged.
 */
package com.pelmevel.ycs.business;

import com.pelmevel.shared.ycs.YCSException;
import com.pelmevel.stubs.CarrierServer;
import com.pelmevel.stubs.HostExample;
import com.pelmevel.ycs.YCSTestSupport;
import com.pelmevel.ycs.core.YCSSystem;
import com.pelmevel.yfc.dom.YFCDocument;
import com.pelmevel.yfc.dom.YFCElement;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Both reprint paths, through the start's extension point, against the carrier stand-in.
 */
public class YCSreprintCartonLabelTest extends YCSTestSupport {
    private static HttpServer server;

    /**
     * Holds the URLs configured before this class ran, so that stopServer can put them back.
     */
    private static final Properties configuredUrls = new Properties();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, and the URL is then built from the port it
        // actually bound.
        server = CarrierServer.start(0);
        String url = "http://localhost:" + server.getAddress().getPort();
        // Both values are saved before they are overwritten; saving them afterward would capture
        // the local URLs instead.
        configuredUrls.setProperty("ycs.fedex.server.url", YCSSystem.getProperty("ycs.fedex.server.url"));
        configuredUrls.setProperty("ycs.connectship.server.url", YCSSystem.getProperty("ycs.connectship.server.url"));
        YCSSystem.setProperty("ycs.fedex.server.url", url + "/fedex");
        YCSSystem.setProperty("ycs.connectship.server.url", url + "/connectship");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Restores both saved server URLs.
        YCSSystem.setProperties(configuredUrls);
    }

    @Test
    public void fedExReprintSendsTheRequestAndReadsTheReply() throws Exception {
        YFCElement out = reprint("<ReprintCartonLabel Carrier=\"FDX\" TrackingNumber=\"794600000001\" ShipperAccountNumber=\"123456789\"/>");
        assertEquals("794600000001", out.getAttribute("TrackingNumber"));
        assertTrue(out.getAttribute("Label").matches("\\^XA.*794600000001.*\\^XZ"));

        String dump = readFile(DUMP_DIRECTORY, "FDXReprint794600000001.txt");
        // The request buffer starts with field 0 holding transaction 095, then fields 10 and 29
        // taken from the input attributes, then field 99 with an empty value.
        assertTrue(dump, dump.contains("0,\"095\"10,\"123456789\"29,\"794600000001\"99,\"\""));
        // Reply 195 carries field 188, which readMappedDesc names Label, so the label reaches the
        // output attribute.
        assertTrue(dump, dump.contains("Reply Buffer :\n\n0,\"195\"29,\"794600000001\"188,\"^XA"));
    }

    @Test
    public void fedExErrorFieldsReachTheOutput() throws Exception {
        // Without a TrackingNumber, the server's error reply comes back as ErrorCode and
        // ErrorMessage, and Label stays empty.
        YFCElement out = reprint("<ReprintCartonLabel Carrier=\"FDX\" ShipperAccountNumber=\"123456789\"/>");
        assertEquals("", out.getAttribute("Label"));
        assertEquals("6015", out.getAttribute("ErrorCode"));
        assertEquals("TRACKING NUMBER MISSING", out.getAttribute("ErrorMessage"));

        // An unknown carrier, XYZ, gives an empty ReprintCartonLabel element.
        assertEquals("<ReprintCartonLabel/>", HostExample.fire(env, "reprintCartonLabel",
                "<ReprintCartonLabel Carrier=\"XYZ\" TrackingNumber=\"1\"/>"));
    }

    @Test
    public void connectShipReprintFindsTheShipmentAndReturnsItsLabel() throws Exception {
        // This manifest row links the tracking number to SHIP-1, which the reprint finds and
        // copies onto the LABELREQUEST as ShipID.
        insert("YCS_MANIFEST_UPS_DTL", "12345E", "UPS", "1Z12345E0100000017", "SHIP-1");
        YFCElement out = reprint("<ReprintCartonLabel Carrier=\"UPS\" ShipperAccountNumber=\"12345E\" TrackingNumber=\"1Z12345E0100000017\"/>");
        assertEquals("SHIP-1", out.getAttribute("ShipID"));
        assertEquals("1Z12345E0100000017", out.getAttribute("TrackingNumber"));
        assertTrue(out.getAttribute("Label").matches("\\^XA.*1Z12345E0100000017.*\\^XZ"));

        String dump = readFile(DUMP_DIRECTORY, "UPSReprint1Z12345E0100000017.txt");
        assertTrue(dump, dump.contains("<LABELREQUEST") && dump.contains("ShipID=\"SHIP-1\""));
        assertTrue(dump, dump.contains("Label Response XML :\n\n<LABELRESPONSE"));
    }

    @Test
    public void connectShipReprintWithoutAManifestRowFailsWithYCS0212() throws Exception {
        try {
            // No manifest row holds this tracking number, so no shipment is found and the reprint
            // throws YCS0212.
            reprint("<ReprintCartonLabel Carrier=\"UPS\" ShipperAccountNumber=\"12345E\" TrackingNumber=\"1Z12345E0900000099\"/>");
            fail("expected YCS0212");
        } catch (YCSException ex) {
            assertEquals("YCS0212", ex.getErrorCode());
        }
    }

    /**
     * Parses the fired output into an element so its attributes can be read.
     */
    private YFCElement reprint(String inXML) throws Exception {
        return YFCDocument.getDocumentFor(HostExample.fire(env, "reprintCartonLabel", inXML)).getDocumentElement();
    }
}
