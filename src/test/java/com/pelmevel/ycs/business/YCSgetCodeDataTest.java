/*
 * Exercises YCSgetCodeData against the YCS_GENERAL_CODES rows loaded from the shipped SQL and
 * against rows that the tests insert. It covers validity checks of a carrier's codes and values,
 * country and currency checks, mappings from a name to a code and from a code to a description,
 * and fuel surcharges. The assertions show that lookups ignore case and that empty or null input
 * is not valid.
 */
package com.pelmevel.ycs.business;

import com.pelmevel.ycs.YCSTestSupport;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The code lookups over YCS_GENERAL_CODES that the jobs rest on.
 */
public class YCSgetCodeDataTest extends YCSTestSupport {
    private final YCSgetCodeData codeData = new YCSgetCodeData();

    @Test
    public void isValidCodeDataMatchesTheCarriersCodeAndValue() throws Exception {
        // Lower-case type and value still match the UPS API row for GETTRACKINGNUMBER.
        assertTrue(codeData.isValidCodeData(env, "UPS", "api", "gettrackingnumber"));
        assertFalse(codeData.isValidCodeData(env, "UPS", "API", "NOSUCHAPI"));
        // An empty value is rejected even though rows exist for the type.
        assertFalse(codeData.isValidCodeData(env, "UPS", "API", ""));
        // Country and currency rows stand in their own lists, not in the general one.
        assertFalse(codeData.isValidCodeData(env, "UPS", "COUNTRY", "US"));
        // The rows are those of the carrier of the first load.
        assertFalse(new YCSgetCodeData().isValidCodeData(env, "FDX", "API", "GETTRACKINGNUMBER"));

        // With arrays, types and values pair up by position and one matching pair is enough:
        // METHOD with X fails, but API with GETTRACKINGNUMBER passes.
        assertTrue(codeData.isValidCodeData(env, "UPS", new String[] {"METHOD", "API"}, new String[] {"X", "GETTRACKINGNUMBER"}));
        assertFalse(codeData.isValidCodeData(env, "UPS", new String[] {"METHOD"}, new String[] {"GETTRACKINGNUMBER"}));
        // An empty type array gives false even when a value is supplied.
        assertFalse(codeData.isValidCodeData(env, "UPS", new String[0], new String[] {"GETTRACKINGNUMBER"}));
    }

    @Test
    public void countryAndCurrencyCodes() throws Exception {
        assertTrue(codeData.isValidCountryCode(env, "UPS", "ca"));
        assertFalse(codeData.isValidCountryCode(env, "UPS", "MX"));
        assertFalse(codeData.isValidCountryCode(env, "UPS", ""));
        // The extra true argument lets an empty country pass, while an unknown one such as MX
        // still fails.
        assertTrue(codeData.isValidCountryCode(env, "UPS", "", true));
        assertFalse(codeData.isValidCountryCode(env, "UPS", "MX", true));

        assertTrue(codeData.isValidCurrencyCode(env, "UPS", "CAD"));
        // A country code is not accepted as a currency, and a null currency is rejected rather
        // than thrown on.
        assertFalse(codeData.isValidCurrencyCode(env, "UPS", "US"));
        assertFalse(codeData.isValidCurrencyCode(env, "UPS", null));
    }

    @Test
    public void mappedCodesAndDescriptions() throws Exception {
        // readMappedCode maps the attribute name TrackingNumber under transaction 095 to field id
        // 29; an unmapped name gives an empty string, not null.
        assertEquals("29", codeData.readMappedCode(env, "FDX", "095", "TrackingNumber", null));
        assertEquals("", codeData.readMappedCode(env, "FDX", "095", "Carrier", null));
        // readMappedDesc works in the other direction, from field id 188 of reply 195 to the name
        // Label; the same id has no name under 095.
        assertEquals("Label", codeData.readMappedDesc(env, "FDX", "195", "188"));
        assertEquals("", codeData.readMappedDesc(env, "FDX", "095", "188"));

        // This row maps Weight to 3025 only with the key GROUND, so asking with the key EXPRESS
        // finds nothing.
        insert("YCS_GENERAL_CODES", "FDX", "095", "3025", "Weight", "GROUND");
        assertEquals("", codeData.readMappedCode(env, "FDX", "095", "Weight", "EXPRESS"));
        // Without a key, a row with any key matches.
        assertEquals("3025", codeData.readMappedCode(env, "FDX", "095", "Weight", ""));
        // Once a row with the key EXPRESS exists, the keyed lookup returns its value, 1670.
        insert("YCS_GENERAL_CODES", "FDX", "095", "1670", "Weight", "EXPRESS");
        assertEquals("1670", codeData.readMappedCode(env, "FDX", "095", "Weight", "EXPRESS"));
    }

    @Test
    public void fuelSurcharges() throws Exception {
        // No FUELSURCHARGE row exists for UPSN yet, so the result is empty.
        assertEquals("", codeData.readFuelSurcharge(env, "UPSN"));
        // The surcharge is read from the value column of the carrier's FUELSURCHARGE row.
        insert("YCS_GENERAL_CODES", "UPSN", "FUELSURCHARGE", "8.5", null, null);
        insert("YCS_GENERAL_CODES", "UPS", "FUELSURCHARGE", "9.5", null, null);
        assertEquals("8.5", codeData.readFuelSurcharge(env, "UPSN"));
        // Another carrier is not looked up: the value of a new, unread record.
        assertNull(codeData.readFuelSurcharge(env, "UPS"));

        // For a special-service surcharge, the service code sits in the value column and the
        // returned percentage comes from the description column; an unlisted service such as EAM
        // gives an empty string.
        insert("YCS_GENERAL_CODES", "UPS", "FUELSURCHARGESPLSRVC", "SAT", "2.5", null);
        assertEquals("2.5", codeData.readFuelSurchargeSplSrvc(env, "UPS", "SAT"));
        assertEquals("", codeData.readFuelSurchargeSplSrvc(env, "UPS", "EAM"));
    }
}
