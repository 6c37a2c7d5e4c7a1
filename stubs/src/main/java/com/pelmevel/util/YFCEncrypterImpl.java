/*
 * Stand-in for the host platform's default encrypter: a plain stand-in whose decrypt decodes
 * Base64. It hides nothing.
 */
package com.pelmevel.util;

import com.pelmevel.yfc.util.YFCEncrypter;

import java.util.Base64;

public class YFCEncrypterImpl implements YFCEncrypter {
    public String decrypt(String encrypted) throws Exception {
        return new String(Base64.getDecoder().decode(encrypted), "UTF-8");
    }
}
