/*
 * Checks SecurityUtils' 3DES round trip, HMAC signing and sign checking. Both the app key and the
 * factor are passed to every call.
 */
package com.calrovio.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calrovio.sdk.constants.EidHmac;

import java.security.GeneralSecurityException;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class SecurityUtilsTest {

    /**
     * Folds a GeneralSecurityException into false, so a wrong key counts as a failure whether
     * decryption throws or returns other text.
     */
    private static boolean decryptsTo(String text, String cipherText, String appKey, String factor) {
        try {
            return text.equals(SecurityUtils.do3desDecrypt(cipherText, appKey, factor));
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Test
    public void tripleDesBothWaysAndOnlyWithTheSameKey() throws Exception {
        // The plaintext holds non-ASCII characters, so the round trip also covers the character
        // encoding.
        String text = "{\"name\":\"张三\",\"idnum\":\"110101199003078888\"}";
        String cipherText = SecurityUtils.do3desEncrypt(text, "app key", "0123456789abcdef");
        assertNotEquals(text, cipherText);
        assertTrue(decryptsTo(text, cipherText, "app key", "0123456789abcdef"));
        // A change to either the app key or the factor breaks decryption, so both go into the 3DES
        // key.
        assertFalse(decryptsTo(text, cipherText, "another key", "0123456789abcdef"));
        assertFalse(decryptsTo(text, cipherText, "app key", "fedcba9876543210"));
    }

    @Test
    public void hmacOfEachSignTypeKeyedWithAppKeyAndSignFactor() throws Exception {
        String data = "what do ya want for nothing?";
        // RFC 2202 and RFC 4231 vectors, key "Jefe"
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", SecurityUtils.doSofHamc("Je", "fe", data, EidHmac.SHA1));
        // Splitting the key into "Je" and "fe" still gives the standard results for the key
        // "Jefe". So the HMAC key is the app key followed by the sign factor, and the output is
        // lowercase hex.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                SecurityUtils.doSofHamc("Je", "fe", data, EidHmac.SHA256));
        // The SM3 case is checked against an HMAC built directly with SM3. data.length() is the
        // right byte count here only because data is ASCII.
        HMac sm3 = new HMac(new SM3Digest());
        sm3.init(new KeyParameter("Jefe".getBytes("UTF-8")));
        sm3.update(data.getBytes("UTF-8"), 0, data.length());
        byte[] mac = new byte[32];
        sm3.doFinal(mac, 0);
        assertEquals(Hex.toHexString(mac), SecurityUtils.doSofHamc("Je", "fe", data, EidHmac.SM3));

        String sign = SecurityUtils.doSofHamc("app key", "factor", data, EidHmac.SM3);
        // verifySign recomputes the HMAC and compares it with the given sign.
        assertTrue(SecurityUtils.verifySign("app key", "factor", data, EidHmac.SM3, sign));
        assertFalse(SecurityUtils.verifySign("app key", "other factor", data, EidHmac.SM3, sign));
        // The same data signed with another hash, or with no sign type at all, fails the check and
        // does not throw.
        assertFalse(SecurityUtils.verifySign("app key", "factor", data, EidHmac.SHA256, sign));
        assertFalse(SecurityUtils.verifySign("app key", "factor", data, null, sign));
    }
}
