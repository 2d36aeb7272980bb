/*
 * Pins down Sm4Cipher.encrypt, whose third argument picks block-only encryption (2) or padded
 * encryption (1).
 */
package com.calrovio.sdk.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class Sm4CipherTest {

    /**
     * The key also serves as the plaintext, so encrypting it with itself gives the standard
     * one-block result.
     */
    private static final byte[] KEY = Hex.decode("0123456789abcdeffedcba9876543210");

    @Test
    public void encryptsWholeBlocksToTheStandardVector() {
        String block = "681edf34d206965e86b3e94f536e4246";
        assertEquals(block, Hex.toHexString(Sm4Cipher.encrypt(KEY, KEY, 2)));
        byte[] twoBlocks = Hex.decode("0123456789abcdeffedcba98765432100123456789abcdeffedcba9876543210");
        // Two equal input blocks give two equal output blocks, so each block is encrypted on its
        // own.
        assertEquals(block + block, Hex.toHexString(Sm4Cipher.encrypt(twoBlocks, KEY, 2)));
        byte[] paddingBlock = new byte[16];
        Arrays.fill(paddingBlock, (byte) 16);
        // A whole-block input in mode 1 gains a further block of sixteen bytes of value 16, so
        // padding always adds at least one byte.
        assertEquals(block + Hex.toHexString(Sm4Cipher.encrypt(paddingBlock, KEY, 2)), Hex.toHexString(Sm4Cipher.encrypt(KEY, KEY, 1)));
        byte[] partBlock = Arrays.copyOf(KEY, 16);
        partBlock[15] = 1;
        // A 15-byte input is padded with a single byte of value 1 to fill the block.
        assertEquals(Hex.toHexString(Sm4Cipher.encrypt(partBlock, KEY, 2)), Hex.toHexString(Sm4Cipher.encrypt(Arrays.copyOf(KEY, 15), KEY, 1)));
    }

    /**
     * Without padding, an input that is not a multiple of 16 bytes is refused with a
     * RuntimeException.
     */
    @Test(expected = RuntimeException.class)
    public void refusesAPartBlock() {
        Sm4Cipher.encrypt(new byte[15], KEY, 2);
    }
}
