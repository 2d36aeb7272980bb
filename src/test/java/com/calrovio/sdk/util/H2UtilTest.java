/*
 * Checks H2Util's salted hashes against the same steps done directly with SM3 and Base64. Each
 * expected value is rebuilt from the two private helpers, so the test pins down exactly which
 * bytes go into each hash, in what order, and which salt is used.
 */
package com.calrovio.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Base64;
import org.junit.Test;

/** H2Util's hashes against the same steps done with Bouncy Castle's SM3. */
public class H2UtilTest {

    /**
     * Returns the full 32-byte SM3 digest of the whole array, computed in one update.
     */
    private static byte[] sm3(byte[] data) {
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }

    /**
     * Hashes the UTF-8 bytes of the text, then turns the Base64 of the digest into a string;
     * Base64 output is plain ASCII, so reading it back as US-ASCII loses nothing.
     */
    private static String base64Sm3(String text) {
        return new String(Base64.encode(sm3(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.US_ASCII);
    }

    @Test
    public void saltedHashesAndH2() {
        // The name and ID salt is itself a Base64 SM3 hash of a fixed literal, and it is appended
        // after name and ID number as text before hashing.
        String salt = base64Sm3("eID20151012");
        assertEquals(base64Sm3("张三110101199003078888" + salt), H2Util.realNameInfoDigest("张三", "110101199003078888"));
        assertEquals(base64Sm3("13800138000" + base64Sm3("eID20181017")), H2Util.getMobileHashForStrig("13800138000"));
        // Input made only of whitespace yields null rather than a hash.
        assertNull(H2Util.getHashForStrig(" "));

        byte[] name = "user".getBytes(StandardCharsets.UTF_8);
        byte[] password = "password".getBytes(StandardCharsets.UTF_8);
        // H2 is two SM3 rounds: h1 hashes the name bytes followed by the salt's ASCII text, then
        // H2 hashes the raw h1 bytes followed by the password.
        byte[] h1 = sm3(Arrays.concatenate(name, salt.getBytes(StandardCharsets.US_ASCII)));
        assertArrayEquals(sm3(Arrays.concatenate(h1, password)), H2Util.generateH2("user", "password"));
        // The caller passes "salt" plain, so generateH2SaltNOSm3 must apply base64Sm3 to it before
        // using it the way generateH2 uses its fixed salt.
        byte[] otherSalt = base64Sm3("salt").getBytes(StandardCharsets.US_ASCII);
        byte[] h1OtherSalt = sm3(Arrays.concatenate(name, otherSalt));
        assertArrayEquals(sm3(Arrays.concatenate(h1OtherSalt, password)), H2Util.generateH2SaltNOSm3("user", "password", "salt"));
    }
}
