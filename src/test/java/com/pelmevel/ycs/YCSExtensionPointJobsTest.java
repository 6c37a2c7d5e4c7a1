/*
 * Drives the code lookup and the container purge by firing host methods through HostExample
 * against the per-test database that YCSTestSupport builds. It also checks the error code returned
 * when a fired method name has no matching API class.
 */
package com.pelmevel.ycs;

import com.pelmevel.stubs.HostExample;
import com.pelmevel.yfc.util.YFCException;
import org.junit.Test;

import java.sql.ResultSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The code lookup and the container purge, fired through the registered extension points as the
 * start does it.
 */
public class YCSExtensionPointJobsTest extends YCSTestSupport {

    @Test
    public void getCodeDataListsTheValuesOfTheCode() throws Exception {
        // Both seeded values of the COUNTRY type come back as Value children; an unknown type
        // gives an empty Code element rather than an exception.
        assertEquals("<Code><Value Value=\"US\"/><Value Value=\"CA\"/></Code>",
                HostExample.fire(env, "getCodeData", "<Code Type=\"COUNTRY\"/>"));
        assertEquals("<Code/>", HostExample.fire(env, "getCodeData", "<Code Type=\"NOSUCHCODE\"/>"));
    }

    @Test
    public void deleteShipmentContainerRemovesOnlyThatPackagesManifestRows() throws Exception {
        // Two rows share one tracking number and the third has another, so a correct purge removes
        // exactly two.
        insert("YCS_MANIFEST_UPS_DTL", "12345E", "UPS", "1Z12345E0100000017", "SHIP-1");
        insert("YCS_MANIFEST_UPS_DTL", "12345E", "UPS", "1Z12345E0100000017", "SHIP-2");
        insert("YCS_MANIFEST_UPS_DTL", "12345E", "UPS", "1Z12345E0200000025", "SHIP-3");

        // A container without TrackingNo matches no row and the purge gives no output, so all
        // three rows remain.
        assertNull(HostExample.fire(env, "deleteShipmentContainer", "<Container/>"));
        assertEquals(3, countManifestRows());

        // Only the two rows whose PACKAGE_TRACKING_NUMBER matches are deleted, which leaves the
        // SHIP-3 row.
        HostExample.fire(env, "deleteShipmentContainer", "<Container TrackingNo=\"1Z12345E0100000017\"/>");
        assertEquals(1, countManifestRows());
    }

    @Test
    public void anUnknownMethodFailsWithYCSJ10001() throws Exception {
        try {
            // No API class exists for this method name, so the fire ends in the YCSJ10001 failure
            // that YCSSystem.createInstance raises for an unknown class.
            HostExample.fire(env, "noSuchMethod", "<Input/>");
            fail("expected YCSJ10001");
        } catch (YFCException ex) {
            assertEquals("YCSJ10001", ex.getErrorCode());
        }
    }

    private int countManifestRows() throws Exception {
        // COUNT(*) always returns exactly one row, so a single next moves onto the count.
        try (ResultSet rs = env.getConnection().createStatement().executeQuery("SELECT COUNT(*) FROM YCS_MANIFEST_UPS_DTL")) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
