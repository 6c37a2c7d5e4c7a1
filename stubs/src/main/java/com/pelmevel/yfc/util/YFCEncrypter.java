/*
 * Stand-in for the host platform's encrypter type.
 */
package com.pelmevel.yfc.util;

public interface YFCEncrypter {
    String decrypt(String encrypted) throws Exception;
}
