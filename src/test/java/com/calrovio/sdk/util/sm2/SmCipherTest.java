/*
 * Checks the SM3, SM4 and SM2 code behind the SDK. SM3 results are compared with the standard
 * vectors and with a copied digest. SM4 output is compared with the one-block vector. SM2 is
 * tested through a public-key round trip, a standard-layout ciphertext reordered to C1 || C3 ||
 * C2, and a key-exchanged stream cipher in which each side reads what the other wrote and both
 * produce the same MAC.
 */
package com.calrovio.sdk.util.sm2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calrovio.sdk.util.crypto.Sm3Digest;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class SmCipherTest {

    /**
     * The hex SM3 digests of "abc" and of "abcd" repeated sixteen times, which is exactly 64
     * bytes.
     */
    private static final String ABC = "66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0";
    private static final String ABCD16 = "debe9ff92275b8a138604889c18e5a4d6fdb70e5387e5765293dcba39c0c5732";

    /**
     * getBytes uses the default charset, which is fine for the ASCII inputs used here.
     */
    private static String sm3(String text) {
        SM3Digest digest = new SM3Digest();
        byte[] bytes = text.getBytes();
        digest.update(bytes, 0, bytes.length);
        byte[] out = new byte[32];
        digest.doFinal(out);
        return Hex.toHexString(out);
    }

    private static String abcd16() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            text.append("abcd");
        }
        return text.toString();
    }

    @Test
    public void sm3StandardVectors() {
        assertEquals(ABC, sm3("abc"));
        assertEquals(ABCD16, sm3(abcd16()));
        assertEquals(ABC, Hex.toHexString(Sm3Digest.transform("abc".getBytes())));
        assertEquals(ABCD16, Hex.toHexString(Sm3Digest.transform(abcd16().getBytes())));
        // transform returns null for empty input rather than the digest of nothing.
        assertNull(Sm3Digest.transform(new byte[0]));

        // 100 bytes fill one 64-byte block and leave 36 bytes buffered. The copy constructor must
        // carry both the chained state and the buffer for the copy to finish with the same digest.
        byte[] hundred = (abcd16() + abcd16()).substring(0, 100).getBytes();
        SM3Digest original = new SM3Digest();
        original.update(hundred, 0, hundred.length);
        byte[] copied = new byte[32];
        new SM3Digest(original).doFinal(copied);
        byte[] expected = new byte[32];
        original.doFinal(expected);
        assertArrayEquals(expected, copied);
        // After doFinal the original is reset, so hashing "abc" next gives the plain vector.
        original.update("abc".getBytes(), 0, 3);
        original.doFinal(expected);
        assertEquals(ABC, Hex.toHexString(expected));
    }

    @Test
    public void sm4ProcessEncryptsEveryBlockOfALongInput() {
        byte[] key = Hex.decode("0123456789abcdeffedcba9876543210");
        // copyOf pads the second block with zeros, so the input is the key followed by 16 zero
        // bytes.
        byte[] twoBlocks = Arrays.copyOf(key, 32);
        byte[] out = new byte[32];
        new Sm4Cipher().process(twoBlocks, 32, key, out, 1);
        assertEquals("681edf34d206965e86b3e94f536e4246", Hex.toHexString(out).substring(0, 32));
        // The second 16 bytes must match encrypting a zero block, which shows process covers every
        // block of the given length and not just the first.
        assertArrayEquals(com.calrovio.sdk.util.Sm4Cipher.encrypt(new byte[16], key, 2), Arrays.copyOfRange(out, 16, 32));
    }

    private static AsymmetricCipherKeyPair keyPair() {
        return new KeyPairContext().keyPairGenerator.generateKeyPair();
    }

    private static byte[] privateKey(AsymmetricCipherKeyPair pair) {
        // getD().toByteArray() can carry a leading sign byte or come out shorter than 32 bytes,
        // and decrypt takes it as it is.
        return ((ECPrivateKeyParameters) pair.getPrivate()).getD().toByteArray();
    }

    @Test
    public void sm2EncryptThenDecryptOnlyWithTheRightPrivateKey() throws Exception {
        AsymmetricCipherKeyPair pair = keyPair();
        // The point is normalised so its affine X and Y can be copied as two 32-byte halves. This
        // gives a 64-byte public key with no prefix byte.
        ECPoint q = ((ECPublicKeyParameters) pair.getPublic()).getQ().normalize();
        byte[] publicKey = new byte[64];
        System.arraycopy(q.getAffineXCoord().getEncoded(), 0, publicKey, 0, 32);
        System.arraycopy(q.getAffineYCoord().getEncoded(), 0, publicKey, 32, 32);
        byte[] message = "SM2 加密的消息 with more than one 32-byte block of keystream".getBytes();

        byte[] cipher = SM2Cipher.getInstance().encrypt(message, publicKey);
        // The ciphertext is 97 bytes longer than the message: a 65-byte C1 point and a 32-byte C3
        // hash, as the reordering below uses.
        assertEquals(97 + message.length, cipher.length);
        assertArrayEquals(message, SM2Cipher.getInstance().decrypt(cipher, privateKey(pair)));
        // A wrong private key makes decrypt return null instead of throwing.
        assertNull(SM2Cipher.getInstance().decrypt(cipher, privateKey(keyPair())));

        // A standard SM2 ciphertext (C1 || C2 || C3) of 100 bytes, reordered to C1 || C3 || C2.
        byte[] longMessage = (abcd16() + abcd16()).substring(0, 100).getBytes();
        SM2Engine engine = new SM2Engine();
        engine.init(true, new ParametersWithRandom(pair.getPublic(), new SecureRandom()));
        byte[] standard = engine.processBlock(longMessage, 0, longMessage.length);
        byte[] reordered = new byte[standard.length];
        // C1 stays at the front, C3 is taken from after the 100-byte C2 (offset 165) and moved to
        // offset 65, and C2 then follows at offset 97.
        System.arraycopy(standard, 0, reordered, 0, 65);
        System.arraycopy(standard, 65 + 100, reordered, 65, 32);
        System.arraycopy(standard, 65, reordered, 97, 100);
        assertArrayEquals(longMessage, SM2Cipher.getInstance().decrypt(reordered, privateKey(pair)));
    }

    @Test
    public void streamCipherSidesReadEachOtherAndAgreeOnTheMac() {
        AsymmetricCipherKeyPair peer = keyPair();
        SM2StreamCipher local = new SM2StreamCipher();
        // The local side does the key exchange against the peer's public point and returns its own
        // point. The remote side is set up from the peer's private scalar and that point, so both
        // sides reach the same state.
        ECPoint localPoint = local.exchangeKey(new KeyPairContext(), ((ECPublicKeyParameters) peer.getPublic()).getQ());
        SM2StreamCipher remote = new SM2StreamCipher();
        remote.initWithKey(((ECPrivateKeyParameters) peer.getPrivate()).getD(), localPoint);

        // The loop runs once in each direction, so each cipher object both encrypts and decrypts.
        for (SM2StreamCipher[] sides : new SM2StreamCipher[][] {{local, remote}, {remote, local}}) {
            byte[] message = "a message longer than one keystream block of 32 bytes, sent both ways".getBytes();
            // encrypt and decrypt work in place, so a copy is kept to compare against.
            byte[] data = Arrays.copyOf(message, message.length);
            sides[0].encrypt(data);
            byte[] sentMac = new byte[32];
            // finish writes a 32-byte MAC. Equal MACs on the two sides show that both tracked the
            // same data.
            sides[0].finish(sentMac);
            sides[1].decrypt(data);
            byte[] readMac = new byte[32];
            sides[1].finish(readMac);
            assertArrayEquals(message, data);
            assertArrayEquals(sentMac, readMac);
        }
    }
}
