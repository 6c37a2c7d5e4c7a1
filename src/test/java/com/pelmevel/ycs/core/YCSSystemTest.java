/*
 * Checks YCSSystem's settings: values copied from YFSSystem, a plain key taking precedence over
 * its .Encrypted twin, YCS0217 for a missing key, and null when decryption fails. It also checks
 * that createInstance fails with YCSJ10001 for an unknown class. After each test, tearDown removes
 * the test keys and the encrypter class setting so that no state carries over through the shared
 * properties.
 */
package com.pelmevel.ycs.core;

import com.pelmevel.shared.ycs.YCSException;
import com.pelmevel.yfc.util.YFCException;
import com.pelmevel.yfs.core.YFSSystem;
import org.junit.After;
import org.junit.Test;

import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class YCSSystemTest {
    /**
     * The encrypted form used here is only Base64 text, which the default encrypter turns back
     * into the original.
     */
    private static final String SECRET = Base64.getEncoder().encodeToString("s3cret".getBytes());

    @After
    public void tearDown() {
        YCSSystem.getProperties().remove("test.key");
        YCSSystem.getProperties().remove("test.key.Encrypted");
        YCSSystem.getProperties().remove(YCSSystem.YCSJ_PROP_ENCRYPTER_CLASS);
    }

    @Test
    public void copiedSettingsAndThePlainKeyBeforeTheEncryptedOne() {
        assertEquals("Y", YCSSystem.getProperty("ycs.timer.switch"));
        assertEquals(YFSSystem.getProperty("ycs.fedex.server.url"), YCSSystem.getProperty("ycs.fedex.server.url"));
        assertEquals(YFSSystem.getProperty("ycs.connectship.server.url"), YCSSystem.getProperty("ycs.connectship.server.url"));

        // No encrypter class is set: the default one decrypts.
        YCSSystem.setProperty("test.key.Encrypted", SECRET);
        // With only test.key.Encrypted set, a lookup of test.key falls back to decrypting that
        // value.
        assertEquals("s3cret", YCSSystem.getProperty("test.key"));
        YCSSystem.setProperty("test.key", "plain");
        // Once the plain key is set, its value wins over the encrypted one.
        assertEquals("plain", YCSSystem.getProperty("test.key"));
    }

    @Test
    public void aMissingKeyThrowsYCS0217() {
        try {
            // tearDown has removed both test.key and its encrypted form, so the key is missing.
            YCSSystem.getProperty("test.key");
            fail("expected YCS0217");
        } catch (YCSException ex) {
            assertEquals("YCS0217", ex.getErrorCode());
            assertEquals("Property not found", ex.getErrorDescription());
        }
    }

    @Test
    public void aDecryptionFailureGivesNull() {
        YCSSystem.setProperty("test.key.Encrypted", SECRET);
        // An encrypter class that cannot be loaded makes the lookup return null rather than throw.
        YCSSystem.setProperty(YCSSystem.YCSJ_PROP_ENCRYPTER_CLASS, "com.pelmevel.NoSuchClass");
        assertNull(YCSSystem.getProperty("test.key"));
        // With an empty class name and input that is not Base64, decryption fails and the lookup
        // again gives null.
        YCSSystem.setProperty(YCSSystem.YCSJ_PROP_ENCRYPTER_CLASS, "");
        YCSSystem.setProperty("test.key.Encrypted", "not base64!");
        assertNull(YCSSystem.getProperty("test.key"));
    }

    @Test
    public void createInstanceOfAnUnknownClassFailsWithYCSJ10001() {
        try {
            YCSSystem.createInstance("com.pelmevel.NoSuchClass");
            fail("expected YCSJ10001");
        } catch (YFCException ex) {
            // The constant is the code YCSJ10001 that the extension point test also expects.
            assertEquals(YCSSystem.YCSJ_DYNAMIC_OBJECT_CREATION_FAILED, ex.getErrorCode());
        }
    }
}
