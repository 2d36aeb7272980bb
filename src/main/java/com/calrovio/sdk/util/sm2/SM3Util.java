/*
 * The parts of SM3 (GB/T 32905) that SM3Digest builds on: the initial value, the padding of the
 * last bytes of a message and the compression function of one 64-byte block.
 */
package com.calrovio.sdk.util.sm2;

final class SM3Util {

    /**
     * SM3的初始值IV
     */
    static final byte[] IV = {
            0x73, (byte) 0x80, 0x16, 0x6f, 0x49, 0x14, (byte) 0xb2, (byte) 0xb9,
            0x17, 0x24, 0x42, (byte) 0xd7, (byte) 0xda, (byte) 0x8a, 0x06, 0x00,
            (byte) 0xa9, 0x6f, 0x30, (byte) 0xbc, 0x16, 0x31, 0x38, (byte) 0xaa,
            (byte) 0xe3, (byte) 0x8d, (byte) 0xee, 0x4d, (byte) 0xb0, (byte) 0xfb, 0x0e, 0x4e
    };

    /**
     * Only static members, so no instances.
     */
    private SM3Util() {
    }

    /**
     * 填充：消息共 blocks*64 + rest.length 字节，rest 为其末尾未压缩的部分
     *
     * @return rest 后接 0x80、若干 0 与64位的比特长度，长度为64的整数倍
     */
    static byte[] pad(byte[] rest, int blocks) {
        // Counts the whole message in bits: the blocks already compressed plus rest. It is
        // computed as a long so long messages do not overflow an int. For example, 1 block and 3
        // bytes give (64 + 3) * 8 = 536.
        long bitLength = ((long) blocks * 64 + rest.length) * 8;
        // Gives the smallest multiple of 64 with room for rest, the 0x80 byte and the 8-byte
        // length. 3 bytes give (3 + 72) / 64 * 64 = 64, while 56 bytes need 65 and so give 128.
        int padded = (rest.length + 1 + 8 + 63) / 64 * 64;
        byte[] out = new byte[padded];
        System.arraycopy(rest, 0, out, 0, rest.length);
        out[rest.length] = (byte) 0x80;
        for (int i = 0; i < 8; i++) {
            // Writes the length big-endian into the last 8 bytes, with i = 0 putting the lowest
            // byte last. The bytes between the 0x80 marker and the length stay zero from the new
            // array.
            out[padded - 1 - i] = (byte) (bitLength >>> (8 * i));
        }
        return out;
    }

    /**
     * 压缩函数 CF(V, B)
     *
     * @param v     当前的32字节中间值
     * @param block 64字节的消息分组
     * @return 新的32字节中间值
     */
    static byte[] transform(byte[] v, byte[] block) {
        // There are 68 words because round j also reads w[j + 4], which reaches w[67] at j = 63.
        int[] w = new int[68];
        for (int j = 0; j < 16; j++) {
            w[j] = toInt(block, j * 4);
        }
        for (int j = 16; j < 68; j++) {
            // Message expansion: each new word mixes five earlier words through p1 and two
            // rotations.
            w[j] = p1(w[j - 16] ^ w[j - 9] ^ Integer.rotateLeft(w[j - 3], 15))
                    ^ Integer.rotateLeft(w[j - 13], 7) ^ w[j - 6];
        }
        int[] reg = new int[8];
        for (int i = 0; i < 8; i++) {
            reg[i] = toInt(v, i * 4);
        }
        int a = reg[0], b = reg[1], c = reg[2], d = reg[3], e = reg[4], f = reg[5], g = reg[6], h = reg[7];
        for (int j = 0; j < 64; j++) {
            // The round constant switches at round 16, as ff and gg do below.
            int t = j < 16 ? 0x79cc4519 : 0x7a879d8a;
            int a12 = Integer.rotateLeft(a, 12);
            int ss1 = Integer.rotateLeft(a12 + e + Integer.rotateLeft(t, j % 32), 7);
            int ss2 = ss1 ^ a12;
            int ff = j < 16 ? a ^ b ^ c : (a & b) | (a & c) | (b & c);
            int gg = j < 16 ? e ^ f ^ g : (e & f) | (~e & g);
            // int additions wrap modulo 2^32, which is the addition SM3 needs. w[j] ^ w[j + 4] is
            // the second expanded word of the round.
            int tt1 = ff + d + ss2 + (w[j] ^ w[j + 4]);
            int tt2 = gg + h + ss1 + w[j];
            d = c;
            c = Integer.rotateLeft(b, 9);
            b = a;
            a = tt1;
            h = g;
            g = Integer.rotateLeft(f, 19);
            f = e;
            // e gets tt2 passed through the permutation P0: tt2 XOR its rotations by 9 and 17.
            e = tt2 ^ Integer.rotateLeft(tt2, 9) ^ Integer.rotateLeft(tt2, 17);
        }
        int[] next = {a, b, c, d, e, f, g, h};
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            // The new chaining value is the final registers XOR the incoming value reg, written
            // out big-endian.
            int x = next[i] ^ reg[i];
            out[i * 4] = (byte) (x >>> 24);
            out[i * 4 + 1] = (byte) (x >>> 16);
            out[i * 4 + 2] = (byte) (x >>> 8);
            out[i * 4 + 3] = (byte) x;
        }
        return out;
    }

    private static int p1(int x) {
        return x ^ Integer.rotateLeft(x, 15) ^ Integer.rotateLeft(x, 23);
    }

    private static int toInt(byte[] bytes, int offset) {
        // The & 0xff masks keep each signed byte from sign-extending over the higher bits.
        return (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16
                | (bytes[offset + 2] & 0xff) << 8 | (bytes[offset + 3] & 0xff);
    }
}
