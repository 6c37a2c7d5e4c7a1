/*
 * Checks how tracking numbers are made when fired through HostExample, the check digit computed by
 * YCSgetTrackingNumber.CheckDigit, and the lookup of the special service group. A UPS number is
 * checked by its pattern, by its first counter digit, and by recomputing its check digit.
 */
package com.pelmevel.ycs.business;

import com.pelmevel.stubs.HostExample;
import com.pelmevel.ycs.YCSTestSupport;
import com.pelmevel.yfc.dom.YFCDocument;
import com.pelmevel.yfc.dom.YFCNodeList;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class YCSgetTrackingNumberTest extends YCSTestSupport {

    @Test
    public void getTrackingNumberMakesAUpsNumberWithItsCheckDigit() throws Exception {
        // Account 12345E with service 1DA and special service EAM gives 1Z, the account, group 14,
        // an eight-digit counter and a check digit, 18 characters in all.
        String out = HostExample.fire(env, "getTrackingNumber", "<TrackingNumber Carrier=\"UPS\" ShipperAccountNumber=\"12345E\">"
                + "<CarrierService Service=\"1DA\"/><SpecialServices><SpecialService Code=\"EAM\"/></SpecialServices></TrackingNumber>");
        String number = YFCDocument.getDocumentFor(out).getDocumentElement().getAttribute("TrackingNumber");
        assertTrue(number, number.matches("1Z12345E14[0-9]{8}"));
        // The counter starts with the sequence's first value.
        assertEquals('1', number.charAt(10));
        // substring(2, 17) takes the 15 characters after 1Z, and substring(17) takes the final
        // check digit.
        assertEquals(new YCSgetTrackingNumber().CheckDigit(new StringBuffer(number.substring(2, 17))), number.substring(17));

        // An FDX request gives an empty TrackingNumber element rather than an error.
        assertEquals("<TrackingNumber/>", HostExample.fire(env, "getTrackingNumber",
                "<TrackingNumber Carrier=\"FDX\" ShipperAccountNumber=\"1\"><CarrierService Service=\"1DA\"/></TrackingNumber>"));
    }

    @Test
    public void checkDigitOfAKnownNumber() {
        // 1Z999AA10123456784: the digit after the 15 characters that follow 1Z is 4.
        assertEquals("4", new YCSgetTrackingNumber().CheckDigit(new StringBuffer("999AA1012345678")));
    }

    @Test
    public void firstMappedSpecialServiceWinsElseTheServiceAlone() throws Exception {
        YCSgetSpecialServiceGroup group = new YCSgetSpecialServiceGroup();
        // XYZ has no mapping with 1DA, so the lookup moves on to EAM and returns 14, the group for
        // 1DA,EAM.
        assertEquals("14", group.getSpecialServiceGroupApiImpl(env, "UPS", "1DA", specialServices("XYZ", "EAM")));
        // When no special service is mapped, the group of 1DA alone, 01, is returned.
        assertEquals("01", group.getSpecialServiceGroupApiImpl(env, "UPS", "1DA", specialServices("XYZ")));
        // With no special services at all, the lookup goes straight to the service-only mapping.
        assertEquals("03", group.getSpecialServiceGroupApiImpl(env, "UPS", "GND", specialServices()));
    }

    /**
     * Returns the SpecialServices elements in the shape that getSpecialServiceGroupApiImpl walks,
     * each holding SpecialService children.
     */
    private static YFCNodeList specialServices(String... codes) {
        StringBuilder xml = new StringBuilder("<TrackingNumber><SpecialServices>");
        for (String code : codes) {
            xml.append("<SpecialService Code=\"").append(code).append("\"/>");
        }
        return YFCDocument.getDocumentFor(xml.append("</SpecialServices></TrackingNumber>").toString())
                .getDocumentElement().getElementsByTagName("SpecialServices");
    }
}
