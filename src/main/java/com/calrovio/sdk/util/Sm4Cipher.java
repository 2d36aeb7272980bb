/*
 * Encrypts byte arrays with the SM4 block cipher, handling each 16-byte block on its own with no
 * chaining or IV. encrypt can first apply PKCS7 padding; then processBlocks expands the 16-byte
 * key into 32 round keys through expandKey and runs cryptBlock on every block. decrypt follows the
 * same path with the round keys reversed, then strips the padding by reading the last byte. The
 * block rounds and the key schedule share substitute and rotateLeft and differ only in the linear
 * mix applied afterward. Each call builds its own round-key array, so calls share only the
 * constant tables.
 */
package com.calrovio.sdk.util;

import java.util.Arrays;

public final class Sm4Cipher {
    /**
     * Mode flag passed to expandKey; only DECRYPT_MODE reverses the round keys, and any other
     * value leaves them in encryption order.
     */
    private static final int DECRYPT_MODE = 0; //解密模式，请勿修改
    private static final int ENCRYPT_MODE = 1; //加密模式，请勿修改
    /**
     * Bounds the loops in cryptBlock and expandKey, which step by 4, and sizes the round-key
     * array; the reversal in expandKey assumes 32 entries by swapping exactly 16 pairs.
     */
    private static int ROUND_COUNT = 32; //sm4加密轮数，请勿修改
    private static final int BLOCK_SIZE = 16; //sm4分组长度（字节），请勿修改
    /**
     * Compared with the PaddingMode argument: encrypt pads only for PKCS7 and treats every other
     * value as no padding, while decrypt accepts only these two values.
     */
    private static int PKCS7 = 1;//PKCS7填充模式
    private static int NoPadding = 2;//无填充模式

    // 定义S盒和密钥参数
    /*S盒*/
    private static byte[] SBOX = {
            (byte) 0xd6, (byte) 0x90, (byte) 0xe9, (byte) 0xfe, (byte) 0xcc, (byte) 0xe1, 0x3d, (byte) 0xb7, 0x16, (byte) 0xb6, 0x14, (byte) 0xc2,
            0x28, (byte) 0xfb, 0x2c, 0x05, 0x2b, 0x67, (byte) 0x9a, 0x76, 0x2a, (byte) 0xbe, 0x04, (byte) 0xc3, (byte) 0xaa, 0x44,
            0x13, 0x26, 0x49, (byte) 0x86, 0x06, (byte) 0x99, (byte) 0x9c, 0x42, 0x50, (byte) 0xf4, (byte) 0x91, (byte) 0xef, (byte) 0x98, 0x7a,
            0x33, 0x54, 0x0b, 0x43, (byte) 0xed, (byte) 0xcf, (byte) 0xac, 0x62, (byte) 0xe4, (byte) 0xb3, 0x1c, (byte) 0xa9, (byte) 0xc9, 0x08,
            (byte) 0xe8, (byte) 0x95, (byte) 0x80, (byte) 0xdf, (byte) 0x94, (byte) 0xfa, 0x75, (byte) 0x8f, 0x3f, (byte) 0xa6, 0x47, 0x07,
            (byte) 0xa7, (byte) 0xfc, (byte) 0xf3, 0x73, 0x17, (byte) 0xba, (byte) 0x83, 0x59, 0x3c, 0x19, (byte) 0xe6, (byte) 0x85,
            0x4f, (byte) 0xa8, 0x68, 0x6b, (byte) 0x81, (byte) 0xb2, 0x71, 0x64, (byte) 0xda, (byte) 0x8b, (byte) 0xf8, (byte) 0xeb,
            0x0f, 0x4b, 0x70, 0x56, (byte) 0x9d, 0x35, 0x1e, 0x24, 0x0e, 0x5e, 0x63, 0x58, (byte) 0xd1, (byte) 0xa2, 0x25, 0x22,
            0x7c, 0x3b, 0x01, 0x21, 0x78, (byte) 0x87, (byte) 0xd4, 0x00, 0x46, 0x57, (byte) 0x9f, (byte) 0xd3, 0x27, 0x52,
            0x4c, 0x36, 0x02, (byte) 0xe7, (byte) 0xa0, (byte) 0xc4, (byte) 0xc8, (byte) 0x9e, (byte) 0xea, (byte) 0xbf, (byte) 0x8a, (byte) 0xd2, 0x40, (byte) 0xc7, 0x38, (byte) 0xb5, (byte) 0xa3, (byte) 0xf7,
            (byte) 0xf2, (byte) 0xce, (byte) 0xf9, 0x61, 0x15, (byte) 0xa1, (byte) 0xe0, (byte) 0xae, 0x5d, (byte) 0xa4, (byte) 0x9b, 0x34,
            0x1a, 0x55, (byte) 0xad, (byte) 0x93, 0x32, 0x30, (byte) 0xf5, (byte) 0x8c, (byte) 0xb1, (byte) 0xe3, 0x1d, (byte) 0xf6, (byte) 0xe2,
            0x2e, (byte) 0x82, 0x66, (byte) 0xca, 0x60, (byte) 0xc0, 0x29, 0x23, (byte) 0xab, 0x0d, 0x53, 0x4e, 0x6f, (byte) 0xd5,
            (byte) 0xdb, 0x37, 0x45, (byte) 0xde, (byte) 0xfd, (byte) 0x8e, 0x2f, 0x03, (byte) 0xff, 0x6a, 0x72, 0x6d,
            0x6c, 0x5b, 0x51, (byte) 0x8d, 0x1b, (byte) 0xaf, (byte) 0x92, (byte) 0xbb, (byte) 0xdd, (byte) 0xbc, 0x7f, 0x11, (byte) 0xd9,
            0x5c, 0x41, 0x1f, 0x10, 0x5a, (byte) 0xd8, 0x0a, (byte) 0xc1, 0x31, (byte) 0x88, (byte) 0xa5, (byte) 0xcd, 0x7b,
            (byte) 0xbd, 0x2d, 0x74, (byte) 0xd0, 0x12, (byte) 0xb8, (byte) 0xe5, (byte) 0xb4, (byte) 0xb0, (byte) 0x89, 0x69, (byte) 0x97, 0x4a, 0x0c,
            (byte) 0x96, 0x77, 0x7e, 0x65, (byte) 0xb9, (byte) 0xf1, 0x09, (byte) 0xc5, 0x6e, (byte) 0xc6, (byte) 0x84, 0x18, (byte) 0xf0, 0x7d, (byte) 0xec, 0x3a,
            (byte) 0xdc, 0x4d, 0x20, 0x79, (byte) 0xee, 0x5f, 0x3e, (byte) 0xd7, (byte) 0xcb, 0x39, 0x48
    };

    /*密钥参数*/
    private final static int[] CK_CONSTANTS = {
            462357, 472066609, 943670861, 1415275113, 1886879365, -1936483679,
            -1464879427, -993275175, -521670923, -66909679, 404694573,
            876298825, 1347903077, 1819507329, -2003855715, -1532251463,
            -1060647211, -589042959, -117504499, 337322537, 808926789,
            1280531041, 1752135293, -2071227751, -1599623499, -1128019247,
            -656414995, -184876535, 269950501, 741554753, 1213159005,
            1684763257
    };

    /**
     * 循环左移
     *
     * @param value      需要左移的值
     * @param roundCount 需要左移的位数
     * @return 左移完成的结果值
     */
    private static int rotateLeft(final int value, final int roundCount) {
        // Moves the bits shifted out at the top back in at the low end; with roundCount 2,
        // 0x80000001 becomes 0x00000006. Callers pass only 2, 10, 13, 18, 23 and 24.
        return value << roundCount | (value >>> (32 - roundCount));
    }

    /**
     * S盒-非线性变换, 字节代替
     *
     * @param inputInt 输入S盒的数
     * @return 字节代替完成的结果值
     */
    private static int substitute(final int inputInt) {
        // Looks up each of the four bytes in SBOX separately and puts the results back in the same
        // positions; the top byte needs no mask because >>> 24 already gives 0..255. Each & 0xFF
        // undoes Java's sign extension, so a byte such as 0xd6 does not fill the high bits with
        // ones.
        return ((SBOX[inputInt >>> 24] & 0xFF) << 24) | ((SBOX[(inputInt >>> 16) & 0xFF] & 0xFF) << 16)
                | ((SBOX[(inputInt >>> 8) & 0xFF] & 0xFF) << 8) | (SBOX[inputInt & 0xFF] & 0xFF);
    }

    /**
     * 线性变换L
     *
     * @param inputInt 输入
     * @return 结果
     */
    private static int linearTransform(final int inputInt) {
        // Diffusion step of the block round: XORs the word with its rotations by 2, 10, 18 and 24
        // bits, so each output bit depends on five input bits.
        return inputInt ^ rotateLeft(inputInt, 2) ^ rotateLeft(inputInt, 10) ^ rotateLeft(inputInt, 18)
                ^ rotateLeft(inputInt, 24);
    }

    /**
     * 加解密
     *
     * @param input   输入
     * @param output  输出
     * @param subkeys 子密钥
     */
    private static void cryptBlock(final byte[] input, final byte[] output, final int[] subkeys) {
        int i;
        // X holds the four 32-bit state words, read big-endian, so input bytes 01 02 03 04 become
        // X[0] = 0x01020304; input needs at least 16 bytes and subkeys 32 entries.
        final int[] X = new int[4];
        final int[] tmp = new int[4];
        for (i = 0; i < 4; i++) {
            tmp[0] = ((int) input[0 + 4 * i]) & 0xff;
            tmp[1] = ((int) input[1 + 4 * i]) & 0xff;
            tmp[2] = ((int) input[2 + 4 * i]) & 0xff;
            tmp[3] = ((int) input[3 + 4 * i]) & 0xff;
            X[i] = (tmp[0] << 24) | (tmp[1] << 16) | (tmp[2] << 8) | (tmp[3]);
        }
        int t = 0;
        // Each pass runs four rounds, and each round updates one word from the other three and the
        // next round key; unrolling the loop rotates the roles without shifting the array.
        for (i = 0; i < ROUND_COUNT; i += 4) {
            t = X[1] ^ X[2] ^ X[3] ^ subkeys[i];
            X[0] ^= linearTransform(substitute(t));


            t = X[2] ^ X[3] ^ X[0] ^ subkeys[i + 1];
            X[1] ^= linearTransform(substitute(t));

            t = X[3] ^ X[0] ^ X[1] ^ subkeys[i + 2];
            X[2] ^= linearTransform(substitute(t));

            t = X[0] ^ X[1] ^ X[2] ^ subkeys[i + 3];
            X[3] ^= linearTransform(substitute(t));

        }
        // Writes the state words in reverse order, starting with X[3]; for i = 4 the index 3 - i /
        // 4 picks X[2] for bytes 4..7, each word written big-endian.
        for (i = 0; i < BLOCK_SIZE; i += 4) {
            output[i] = (byte) (X[3 - i / 4] >>> 24);
            output[i + 1] = (byte) (X[3 - i / 4] >>> 16);
            output[i + 2] = (byte) (X[3 - i / 4] >>> 8);
            output[i + 3] = (byte) X[3 - i / 4];
        }

    }

    /**
     * 拓展密钥
     *
     * @param key     密钥
     * @param subkeys 轮密钥
     */
    private static void expandKey(final byte[] key, final int[] subkeys, int Encrypt_mode) {
        int i;
        final int[] MK = new int[4];
        final int[] tmp = new int[4];
        // Only the first 16 bytes of key are read; a shorter key throws
        // ArrayIndexOutOfBoundsException before any block is processed.
        for (i = 0; i < 4; i++) {
            tmp[0] = ((int) key[0 + 4 * i]) & 0xff;
            tmp[1] = ((int) key[1 + 4 * i]) & 0xff;
            tmp[2] = ((int) key[2 + 4 * i]) & 0xff;
            tmp[3] = ((int) key[3 + 4 * i]) & 0xff;
            MK[i] = (tmp[0] << 24) | (tmp[1] << 16) | (tmp[2] << 8) | (tmp[3]);
        }


        // Fixed parameters XORed into the key words before the schedule starts; encryption and
        // decryption both depend on them, so changing them breaks every round trip.
        int FK0 = 0xa3b1bac6;
        int FK1 = 0x56aa3350;
        int FK2 = 0x677d9197;
        int FK3 = 0xb27022dc;
        MK[0] ^= FK0;
        MK[1] ^= FK1;
        MK[2] ^= FK2;
        MK[3] ^= FK3;


        int t = 0;
        // Follows the same unrolled four-round pattern as cryptBlock, but uses CK_CONSTANTS
        // instead of round keys and keyLinearTransform instead of linearTransform; each updated
        // word becomes the next round key.
        for (i = 0; i < ROUND_COUNT; i += 4) {
            t = MK[1] ^ MK[2] ^ MK[3] ^ CK_CONSTANTS[i];
            MK[0] ^= keyLinearTransform(substitute(t));
            subkeys[i] = MK[0];

            t = MK[2] ^ MK[3] ^ MK[0] ^ CK_CONSTANTS[i + 1];
            MK[1] ^= keyLinearTransform(substitute(t));
            subkeys[i + 1] = MK[1];


            t = MK[3] ^ MK[0] ^ MK[1] ^ CK_CONSTANTS[i + 2];
            MK[2] ^= keyLinearTransform(substitute(t));
            subkeys[i + 2] = MK[2];

            t = MK[0] ^ MK[1] ^ MK[2] ^ CK_CONSTANTS[i + 3];
            MK[3] ^= keyLinearTransform(substitute(t));
            subkeys[i + 3] = MK[3];
        }
        // 解密时轮密钥逆序使用
        if (Encrypt_mode == DECRYPT_MODE) {
            // Swapping entries i and 31 - i for i below 16 reverses all 32 keys, so decryption
            // reuses the same cryptBlock starting with the last encryption round key.
            for (i = 0; i < 16; i++) {
                final int tmp1 = subkeys[i];
                subkeys[i] = subkeys[31 - i];
                subkeys[31 - i] = tmp1;
            }
        }

    }

    /**
     * 线性变换
     */
    private static int keyLinearTransform(final int inputInt) {
        // Key-schedule mix that uses only rotations by 13 and 23, lighter than linearTransform in
        // the block round.
        return inputInt ^ rotateLeft(inputInt, 13) ^ rotateLeft(inputInt, 23);
    }

    public static byte[] encrypt(byte[] inputText, byte[] Key, int PaddingMode) {
        //自己封装的sm4加密，PKCS7模式先填充，NoPadding模式不做填充
        byte[] outputText = null;
        if (PaddingMode == PKCS7) {
            // Always adds 1 to 16 bytes, each holding the pad count: a 20-byte input gets twelve
            // bytes of value 12, for 32 in total, and a 32-byte input gets a whole extra block of
            // sixteen 16s.
            int padding = BLOCK_SIZE - inputText.length % BLOCK_SIZE;
            // Arrays.copyOf returns a new, longer array, so the caller's input array is not
            // changed by the padding.
            inputText = Arrays.copyOf(inputText, inputText.length + padding);
            Arrays.fill(inputText, inputText.length - padding, inputText.length, (byte) padding);
        }
        //不填充，要求原文必须是16字节的整数倍
        if (inputText.length % BLOCK_SIZE != 0) {
            throw new RuntimeException("\u91c7\u7528NoPadding\u6a21\u5f0f\u52a0\u5bc6\u6570\u636e\uff0c\u5176\u5bc6\u6587\u957f\u5ea6\u5fc5\u987b\u662f16\uff08SM4\u7684\u5206\u7ec4\u957f\u5ea6\uff09\u7684\u6574\u6570\u500d");
        }
        outputText = new byte[inputText.length];
        processBlocks(inputText, inputText.length, Key, outputText, ENCRYPT_MODE);//加密模式

        return outputText;
    }

    private static byte[] decrypt(byte[] inputText, byte[] Key, int PaddingMode) {
        byte[] outputText = null;
        if (PaddingMode == PKCS7 || PaddingMode == NoPadding) {
            int LastByteValue = 0;//获取最后一个字节的值，判断解密后数据是否正确
            // Both accepted modes require whole 16-byte blocks; any other mode value skips all of
            // this and reaches the final throw.
            if (inputText.length % BLOCK_SIZE != 0) {
                throw new RuntimeException("\u5bc6\u6587\u6570\u636e\u6709\u8bef\uff0c\u5bc6\u6587\u6570\u636e\u7684\u957f\u5ea6\u5fc5\u987b\u4e3a16\u7684\u6574\u6570\u500d");
            }
            outputText = new byte[inputText.length];
            processBlocks(inputText, inputText.length, Key, outputText, DECRYPT_MODE);//解密模式
            if (PaddingMode == NoPadding) {//不填充，要求原文必须是16字节的整数倍
                return outputText;
            } else {//PKCS填充,最后一个字节是填充的字节数
                // The last plaintext byte is read as a signed value, so 0 and bytes 0x80..0xFF
                // fail the range check; a count of 1..16 trims that many bytes, so 12 on a 32-byte
                // result leaves 20.
                LastByteValue = outputText[outputText.length - 1];
                if (LastByteValue > BLOCK_SIZE || LastByteValue <= 0) {
                    throw new RuntimeException("\u89e3\u5bc6\u5931\u8d25\uff0c\u56e0\u6700\u540e\u4e00\u4e2a\u5b57\u8282\u7684\u503c\u5927\u4e8eSM4\u5206\u7ec4\u957f\u5ea616");
                }
                byte[] DecryptedData = new byte[outputText.length - LastByteValue];
                System.arraycopy(outputText, 0, DecryptedData, 0, DecryptedData.length);
                return DecryptedData;
            }
        }
        throw new RuntimeException("\u4e0d\u652f\u6301\u7684PaddingMode");
    }

    private static int processBlocks(byte[] in, int inLen, byte[] keyBytes, byte[] out, int Encrypt_mode) {
        int offest = 0;
        int[] subkeys = new int[ROUND_COUNT];
        // Round keys are expanded once per call and reused for every block.
        expandKey(keyBytes, subkeys, Encrypt_mode);
        byte[] outBlock = new byte[BLOCK_SIZE];
        // Walks the input in 16-byte steps and processes each block independently into the same
        // offset of out; any trailing bytes shorter than a block are not processed, though both
        // callers pass only multiples of 16.
        while (inLen >= BLOCK_SIZE) {
            byte[] inBlock = Arrays.copyOfRange(in, offest, offest + BLOCK_SIZE);
            cryptBlock(inBlock, outBlock, subkeys);
            System.arraycopy(outBlock, 0, out, offest, BLOCK_SIZE);
            inLen -= BLOCK_SIZE;
            offest += BLOCK_SIZE;
        }
        // The return value is always 0; the result is written into out.
        return 0;
    }
}
