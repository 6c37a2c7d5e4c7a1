/*
 * Checks the text that YCSFileBuf builds, read back through getInputFileStream: fixed-width fields
 * from appendInputFileBuffer and quoted tag,"value" fields from appendFedExFileBuffer. Each test
 * starts from a new buffer, so a field's text appears only after the fields appended before it.
 */
package com.pelmevel.ycs.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The field formats of the fixed-width records and of the FedEx tagged buffers.
 */
public class YCSFileBufTest {
    @Test
    public void stringNumericAndDateFields() {
        YCSFileBuf buf = new YCSFileBuf();
        // Strings are padded on the right with spaces to the size ("AB" at 5 gives "AB   ") or cut
        // to it ("ABCDEFG" at 3 gives "ABC").
        buf.appendInputFileBuffer("YCS_STRING", false, 5, "AB", null);
        buf.appendInputFileBuffer("YCS_STRING", false, 3, "ABCDEFG", null);
        // Numbers are zero-filled on the left ("42" at 5 gives "00042"). A null number gives
        // "000", while the blank one with the flag set stays three spaces.
        buf.appendInputFileBuffer("YCS_NUMERIC", false, 5, "42", null);
        buf.appendInputFileBuffer("YCS_NUMERIC", true, 3, " ", null);
        buf.appendInputFileBuffer("YCS_NUMERIC", false, 3, null, null);
        buf.appendInputFileBuffer("YCS_DATE", false, 8, "20261217", null);
        buf.appendInputFileBuffer("YCS_DATE", false, 8, "20000101", null);
        buf.appendInputFileBuffer("YCS_DATE", false, 8, null, null);
        buf.appendInputFileBuffer("YCS_OTHER", false, 4, "X", null);
        // After "20261217", the date 20000101, the null date and the type YCS_OTHER add only eight
        // spaces in all, and "20000101" never appears.
        assertEquals("AB   " + "ABC" + "00042" + "   " + "000" + "20261217" + "        ", buf.getInputFileStream());
    }

    @Test
    public void signedNumberFields() {
        // 1.256 with two decimals is scaled to 125.6 and rounded to 126. The sign takes one of the
        // eight characters, so 126 is zero-filled to seven digits: +0000126.
        assertEquals("+0000126", realField(1.256, 2, 8));
        assertEquals("+0000125", realField(1.25, 2, 8));
        // 0.29 has no exact double, so this checks that the scaled value still comes out as 29.
        assertEquals("+00029", realField(0.29, 2, 6));
        assertEquals("-0000126", realField(-1.256, 2, 8));

        YCSFileBuf buf = new YCSFileBuf();
        // This overload has no decimals argument, and 12.7 comes out as 127, so it writes one
        // decimal place. Zero gets a plus sign.
        buf.appendInputFileBuffer("YCS_REAL", false, 6, 12.7, null);
        buf.appendInputFileBuffer("YCS_REAL", false, 6, -12.7, null);
        buf.appendInputFileBuffer("YCS_REAL", false, 4, 0, null);
        assertEquals("+00127" + "-00127" + "+000", buf.getInputFileStream());
    }

    @Test
    public void fedExFields() {
        YCSFileBuf buf = new YCSFileBuf();
        buf.appendFedExFileBuffer("YCS_STRING", "10", "123456789");
        // A null value adds nothing, not even the tag.
        buf.appendFedExFileBuffer("YCS_STRING", "29", null);
        buf.appendFedExFileBuffer("YCS_REAL", "21", 0.4, 1);
        buf.appendFedExFileBuffer("YCS_REAL", "1670", 2.31, 1);
        buf.appendFedExFileBuffer("YCS_REAL", "21", 1.1, 1);
        buf.appendFedExFileBuffer("YCS_REAL", "5", 7.9, 0);
        buf.appendFedExFileBuffer("YCS_REAL", "6", 3.456, 2);
        // Per this text, field 21 turns 0.4 into 1 but keeps 1.1, and field 1670 turns 2.31 into
        // 2.4. Field 5 drops the fraction of 7.9 at no decimals, and field 6 writes 3.456 as 346
        // with no point.
        assertEquals("10,\"123456789\"21,\"1\"1670,\"2.4\"21,\"1.1\"5,\"7\"6,\"346\"", buf.getInputFileStream());

        // The cut to the given length depends on the field: field 11 is cut to three characters,
        // while field 13 is left whole.
        assertEquals("ABC", buf.subStringFieldValue("11", "ABCDEF", 3));
        assertEquals("ABCDEF", buf.subStringFieldValue("13", "ABCDEF", 3));
    }

    /**
     * A new buffer per call makes the returned text exactly the one field, written through the
     * overload that takes decimals.
     */
    private static String realField(double value, int decimals, int size) {
        YCSFileBuf buf = new YCSFileBuf();
        buf.appendInputFileBuffer("YCS_REAL", false, size, value, decimals, null);
        return buf.getInputFileStream();
    }
}
