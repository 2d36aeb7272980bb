/*
 * Encrypts and decrypts with a 32-round cipher on 16-byte blocks and a 16-byte key, written out
 * twice: SM4Cipher keeps its tables static and adds PKCS7 or no padding, while Sm4Cipher rebuilds
 * its tables in each instance. In both, the key is first expanded into 32 round-key words,
 * reversed for decryption, and every full 16-byte block is then transformed on its own with those
 * same words, ECB style, through one routine that serves both directions. Bytes after the last
 * full block are not transformed. The ecb and singleBlock helpers of SM4Cipher, like the static
 * helpers of Sm4Cipher, build a new Sm4Cipher for every block and call process; both classes use 0
 * for decrypt and 1 for encrypt, so their constants can be passed to each other.
 */
package com.calrovio.sdk.util.sm2;

import java.util.Arrays;

public final class SM4Cipher {
    /**
     * Padding selectors for encrypt and decrypt; any other value makes both throw before touching
     * the data.
     */
    private static int PADDING_PKCS7 = 1;
    private static int PADDING_NONE = 2;

    /**
     * SubKeyCalc compares only against DECRYPT_MODE, so any value other than 0 yields the
     * encryption key order.
     */
    private static final int ENCRYPT_MODE = 1;
    private static final int DECRYPT_MODE = 0;
    /**
     * The round loops step by 4 and CK has 32 entries, so this must stay a multiple of 4 and no
     * larger than 32.
     */
    private static int ROUNDS = 32;
    private static final int BLOCK_SIZE = 16;
    /**
     * 256-entry substitution table filled once by the static block below; entries are signed
     * bytes, so readers mask them with 0xFF.
     */
    private static byte[] SBOX = new byte[256];

    static {
        // Runs once when the class loads, before any static method can read the table.
        SBOX[0] = -42;
        SBOX[1] = -112;
        SBOX[2] = -23;
        SBOX[3] = -2;
        SBOX[4] = -52;
        SBOX[5] = -31;
        SBOX[6] = 61;
        SBOX[7] = -73;
        SBOX[8] = 22;
        SBOX[9] = -74;
        SBOX[10] = 20;
        SBOX[11] = -62;
        SBOX[12] = 40;
        SBOX[13] = -5;
        SBOX[14] = 44;
        SBOX[15] = 5;
        SBOX[16] = 43;
        SBOX[17] = 103;
        SBOX[18] = -102;
        SBOX[19] = 118;
        SBOX[20] = 42;
        SBOX[21] = -66;
        SBOX[22] = 4;
        SBOX[23] = -61;
        SBOX[24] = -86;
        SBOX[25] = 68;
        SBOX[26] = 19;
        SBOX[27] = 38;
        SBOX[28] = 73;
        SBOX[29] = -122;
        SBOX[30] = 6;
        SBOX[31] = -103;
        SBOX[32] = -100;
        SBOX[33] = 66;
        SBOX[34] = 80;
        SBOX[35] = -12;
        SBOX[36] = -111;
        SBOX[37] = -17;
        SBOX[38] = -104;
        SBOX[39] = 122;
        SBOX[40] = 51;
        SBOX[41] = 84;
        SBOX[42] = 11;
        SBOX[43] = 67;
        SBOX[44] = -19;
        SBOX[45] = -49;
        SBOX[46] = -84;
        SBOX[47] = 98;
        SBOX[48] = -28;
        SBOX[49] = -77;
        SBOX[50] = 28;
        SBOX[51] = -87;
        SBOX[52] = -55;
        SBOX[53] = 8;
        SBOX[54] = -24;
        SBOX[55] = -107;
        SBOX[56] = -128;
        SBOX[57] = -33;
        SBOX[58] = -108;
        SBOX[59] = -6;
        SBOX[60] = 117;
        SBOX[61] = -113;
        SBOX[62] = 63;
        SBOX[63] = -90;
        SBOX[64] = 71;
        SBOX[65] = 7;
        SBOX[66] = -89;
        SBOX[67] = -4;
        SBOX[68] = -13;
        SBOX[69] = 115;
        SBOX[70] = 23;
        SBOX[71] = -70;
        SBOX[72] = -125;
        SBOX[73] = 89;
        SBOX[74] = 60;
        SBOX[75] = 25;
        SBOX[76] = -26;
        SBOX[77] = -123;
        SBOX[78] = 79;
        SBOX[79] = -88;
        SBOX[80] = 104;
        SBOX[81] = 107;
        SBOX[82] = -127;
        SBOX[83] = -78;
        SBOX[84] = 113;
        SBOX[85] = 100;
        SBOX[86] = -38;
        SBOX[87] = -117;
        SBOX[88] = -8;
        SBOX[89] = -21;
        SBOX[90] = 15;
        SBOX[91] = 75;
        SBOX[92] = 112;
        SBOX[93] = 86;
        SBOX[94] = -99;
        SBOX[95] = 53;
        SBOX[96] = 30;
        SBOX[97] = 36;
        SBOX[98] = 14;
        SBOX[99] = 94;
        SBOX[100] = 99;
        SBOX[101] = 88;
        SBOX[102] = -47;
        SBOX[103] = -94;
        SBOX[104] = 37;
        SBOX[105] = 34;
        SBOX[106] = 124;
        SBOX[107] = 59;
        SBOX[108] = 1;
        SBOX[109] = 33;
        SBOX[110] = 120;
        SBOX[111] = -121;
        SBOX[112] = -44;

        SBOX[114] = 70;
        SBOX[115] = 87;
        SBOX[116] = -97;
        SBOX[117] = -45;
        SBOX[118] = 39;
        SBOX[119] = 82;
        SBOX[120] = 76;
        SBOX[121] = 54;
        SBOX[122] = 2;
        SBOX[123] = -25;
        SBOX[124] = -96;
        SBOX[125] = -60;
        SBOX[126] = -56;
        SBOX[127] = -98;
        SBOX[128] = -22;
        SBOX[129] = -65;
        SBOX[130] = -118;
        SBOX[131] = -46;
        SBOX[132] = 64;
        SBOX[133] = -57;
        SBOX[134] = 56;
        SBOX[135] = -75;
        SBOX[136] = -93;
        SBOX[137] = -9;
        SBOX[138] = -14;
        SBOX[139] = -50;
        SBOX[140] = -7;
        SBOX[141] = 97;
        SBOX[142] = 21;
        SBOX[143] = -95;
        SBOX[144] = -32;
        SBOX[145] = -82;
        SBOX[146] = 93;
        SBOX[147] = -92;
        SBOX[148] = -101;
        SBOX[149] = 52;
        SBOX[150] = 26;
        SBOX[151] = 85;
        SBOX[152] = -83;
        SBOX[153] = -109;
        SBOX[154] = 50;
        SBOX[155] = 48;
        SBOX[156] = -11;
        SBOX[157] = -116;
        SBOX[158] = -79;
        SBOX[159] = -29;
        SBOX[160] = 29;
        SBOX[161] = -10;
        SBOX[162] = -30;
        SBOX[163] = 46;
        SBOX[164] = -126;
        SBOX[165] = 102;
        SBOX[166] = -54;
        SBOX[167] = 96;
        SBOX[168] = -64;
        SBOX[169] = 41;
        SBOX[170] = 35;
        SBOX[171] = -85;
        SBOX[172] = 13;
        SBOX[173] = 83;
        SBOX[174] = 78;
        SBOX[175] = 111;
        SBOX[176] = -43;
        SBOX[177] = -37;
        SBOX[178] = 55;
        SBOX[179] = 69;
        SBOX[180] = -34;
        SBOX[181] = -3;
        SBOX[182] = -114;
        SBOX[183] = 47;
        SBOX[184] = 3;
        SBOX[185] = -1;
        SBOX[186] = 106;
        SBOX[187] = 114;
        SBOX[188] = 109;
        SBOX[189] = 108;
        SBOX[190] = 91;
        SBOX[191] = 81;
        SBOX[192] = -115;
        SBOX[193] = 27;
        SBOX[194] = -81;
        SBOX[195] = -110;
        SBOX[196] = -69;
        SBOX[197] = -35;
        SBOX[198] = -68;
        SBOX[199] = 127;
        SBOX[200] = 17;
        SBOX[201] = -39;
        SBOX[202] = 92;
        SBOX[203] = 65;
        SBOX[204] = 31;
        SBOX[205] = 16;
        SBOX[206] = 90;
        SBOX[207] = -40;
        SBOX[208] = 10;
        SBOX[209] = -63;
        SBOX[210] = 49;
        SBOX[211] = -120;
        SBOX[212] = -91;
        SBOX[213] = -51;
        SBOX[214] = 123;
        SBOX[215] = -67;
        SBOX[216] = 45;
        SBOX[217] = 116;
        SBOX[218] = -48;
        SBOX[219] = 18;
        SBOX[220] = -72;
        SBOX[221] = -27;
        SBOX[222] = -76;
        SBOX[223] = -80;
        SBOX[224] = -119;
        SBOX[225] = 105;
        SBOX[226] = -105;
        SBOX[227] = 74;
        SBOX[228] = 12;
        SBOX[229] = -106;
        SBOX[230] = 119;
        SBOX[231] = 126;
        SBOX[232] = 101;
        SBOX[233] = -71;
        SBOX[234] = -15;
        SBOX[235] = 9;
        SBOX[236] = -59;
        SBOX[237] = 110;
        SBOX[238] = -58;
        SBOX[239] = -124;
        SBOX[240] = 24;
        SBOX[241] = -16;
        SBOX[242] = 125;
        SBOX[243] = -20;
        SBOX[244] = 58;
        SBOX[245] = -36;
        SBOX[246] = 77;
        SBOX[247] = 32;
        SBOX[248] = 121;
        SBOX[249] = -18;
        SBOX[250] = 95;
        SBOX[251] = 62;
        SBOX[252] = -41;
        SBOX[253] = -53;
        SBOX[254] = 57;
        SBOX[255] = 72;
    }

    /**
     * Rotates a 32-bit word left by y bits; the unsigned right shift brings the high bits back in
     * at the bottom. Example: Rotl(0x80000001, 2) gives 0x00000004 | 0x00000002 = 0x00000006.
     */
    private static int Rotl(int x, int y) {
        return x << y | x >>> 32 - y;
    }

    /**
     * Replaces each of the four bytes of A with its table entry, keeping byte positions. The &
     * 0xFF after each lookup stops sign extension: a negative entry such as -1 would otherwise
     * become 0xFFFFFFFF and overwrite the higher bytes when ORed.
     */
    private static int ByteSub(int A) {
        return (SBOX[A >>> 24 & 0xFF] & 0xFF) << 24 | (SBOX[A >>> 16 & 0xFF] & 0xFF) << 16 | (SBOX[A >>> 8 & 0xFF] & 0xFF) << 8 | SBOX[A & 0xFF] & 0xFF;
    }

    // key schedule round constants
    private static final int[] CK = {462357, 472066609, 943670861, 1415275113, 1886879365, -1936483679,
            -1464879427, -993275175, -521670923, -66909679, 404694573, 876298825, 1347903077, 1819507329,
            -2003855715, -1532251463, -1060647211, -589042959, -117504499, 337322537, 808926789, 1280531041,
            1752135293, -2071227751, -1599623499, -1128019247, -656414995, -184876535, 269950501, 741554753,
            1213159005, 1684763257};

    /**
     * Linear mix for the data rounds: XOR of the word with its rotations by 2, 10, 18 and 24 bits.
     * Swapping it with ByteSumOuter would change every output block.
     */
    private static int ByteSumInner(int A) {
        return A ^ Rotl(A, 2) ^ Rotl(A, 10) ^ Rotl(A, 18) ^ Rotl(A, 24);
    }

    /**
     * Linear mix for the key schedule only, using rotations by 13 and 23 bits.
     */
    private static int ByteSumOuter(int B) {
        return B ^ Rotl(B, 13) ^ Rotl(B, 23);
    }

    /**
     * Transforms one 16-byte block with 32 round keys; the same code encrypts or decrypts,
     * depending only on the order of sk. Bytes 0 to 15 of src4Bytes are read as four big-endian
     * words; each round replaces one word by XORing it with the mixed, substituted XOR of the
     * other three and a round key; the words are then written out reversed. src4Bytes and output
     * need at least 16 bytes, sk at least 32 entries.
     */
    private static void GetRoundInput(byte[] src4Bytes, byte[] output, int[] sk) {
        int[] X_SUB1_tmpArray = new int[4];
        int[] X_array = new int[4];
        for (int i = 0; i < 4; i++) {

            X_SUB1_tmpArray[0] = (src4Bytes[0 + i * 4] & 0xFF);
            X_SUB1_tmpArray[1] = (src4Bytes[1 + i * 4] & 0xFF);
            X_SUB1_tmpArray[2] = (src4Bytes[2 + i * 4] & 0xFF);
            X_SUB1_tmpArray[3] = (src4Bytes[3 + i * 4] & 0xFF);
            // Big-endian packing: bytes 01 02 03 04 give 0x01020304; the & 0xFF above keeps
            // negative bytes from filling the upper bits.
            X_array[i] = (X_SUB1_tmpArray[0] << 24 | X_SUB1_tmpArray[1] << 16 | X_SUB1_tmpArray[2] << 8 | X_SUB1_tmpArray[3]);
        }


        // each word update already uses the words updated before it
        for (int round = 0; round < ROUNDS; round += 4) {

            // Unrolling four rounds lets each step replace the oldest word in place, so the array
            // never has to be shifted; round r uses sk[r].
            int temp_X1 = X_array[1] ^ X_array[2] ^ X_array[3] ^ sk[round];
            int T_n_SUB1 = ByteSub(temp_X1);
            X_array[0] ^= ByteSumInner(T_n_SUB1);

            int temp_X2 = X_array[2] ^ X_array[3] ^ X_array[0] ^ sk[round + 1];
            int T_n_SUB2 = ByteSub(temp_X2);
            X_array[1] ^= ByteSumInner(T_n_SUB2);

            int temp_X3 = X_array[3] ^ X_array[0] ^ X_array[1] ^ sk[round + 2];
            int T_n_SUB3 = ByteSub(temp_X3);
            X_array[2] ^= ByteSumInner(T_n_SUB3);

            int temp_X4 = X_array[0] ^ X_array[1] ^ X_array[2] ^ sk[round + 3];
            int T_n_SUB4 = ByteSub(temp_X4);
            X_array[3] ^= ByteSumInner(T_n_SUB4);
        }


        // output words in reverse order
        for (int j = 0; j < BLOCK_SIZE; j += 4) {
            // Word 3 becomes bytes 0 to 3 and word 0 becomes bytes 12 to 15, most significant byte
            // first.
            output[j] = ((byte) (X_array[3 - j / 4] >>> 24));
            output[(j + 1)] = ((byte) (X_array[3 - j / 4] >>> 16));
            output[(j + 2)] = ((byte) (X_array[3 - j / 4] >>> 8));
            output[(j + 3)] = ((byte) X_array[3 - j / 4]);
        }
    }

    /**
     * Expands the 16-byte key in inByteArray into 32 round-key words in int_subKey, which needs at
     * least 32 entries. The key is read as four big-endian words and XORed with fixed constants.
     * Each round replaces one word using CK and ByteSumOuter and stores the new word as that
     * round's key, so key i depends on every key before it.
     */
    private static void SubKeyCalc(byte[] inByteArray, int[] int_subKey, int encOrDec) {
        int[] subKey_SUB1_tmpArray = new int[4];
        int[] subKey_array = new int[4];


        for (int i = 0; i < 4; i++) {
            subKey_SUB1_tmpArray[0] = (inByteArray[0 + 4 * i] & 0xFF);
            subKey_SUB1_tmpArray[1] = (inByteArray[1 + 4 * i] & 0xFF);
            subKey_SUB1_tmpArray[2] = (inByteArray[2 + 4 * i] & 0xFF);
            subKey_SUB1_tmpArray[3] = (inByteArray[3 + 4 * i] & 0xFF);
            subKey_array[i] = (subKey_SUB1_tmpArray[0] << 24 | subKey_SUB1_tmpArray[1] << 16 | subKey_SUB1_tmpArray[2] << 8 | subKey_SUB1_tmpArray[3]);
        }


        // system parameters FK
        subKey_array[0] ^= 0xa3b1bac6;
        subKey_array[1] ^= 0x56aa3350;
        subKey_array[2] ^= 0x677d9197;
        subKey_array[3] ^= 0xb27022dc;


        for (int round = 0; round < ROUNDS; round += 4) {
            int temp_subKey_X1 = subKey_array[1] ^ subKey_array[2] ^ subKey_array[3] ^ CK[round];
            int sub_subKey_X1 = ByteSub(temp_subKey_X1);
            subKey_array[0] ^= ByteSumOuter(sub_subKey_X1);
            // The stored key is the word after its update; storing the old word would give a
            // different schedule.
            int_subKey[round] = subKey_array[0];

            int temp_subKey_X2 = subKey_array[2] ^ subKey_array[3] ^ subKey_array[0] ^ CK[(round + 1)];
            int sub_subKey_X2 = ByteSub(temp_subKey_X2);
            subKey_array[1] ^= ByteSumOuter(sub_subKey_X2);
            int_subKey[(round + 1)] = subKey_array[1];

            int temp_subKey_X3 = subKey_array[3] ^ subKey_array[0] ^ subKey_array[1] ^ CK[(round + 2)];
            int sub_subKey_X3 = ByteSub(temp_subKey_X3);
            subKey_array[2] ^= ByteSumOuter(sub_subKey_X3);
            int_subKey[(round + 2)] = subKey_array[2];

            int temp_subKey_X4 = subKey_array[0] ^ subKey_array[1] ^ subKey_array[2] ^ CK[(round + 3)];
            int sub_subKey_X4 = ByteSub(temp_subKey_X4);
            subKey_array[3] ^= ByteSumOuter(sub_subKey_X4);
            int_subKey[(round + 3)] = subKey_array[3];
        }

        // Encryption keeps the keys in generation order and returns here.
        if (encOrDec != DECRYPT_MODE) {
            return;
        }

        // decryption uses the round keys in reverse order
        for (int k = 0; k < 16; k++) {
            // Swapping k with 31 - k for k below 16 reverses all 32 entries: 0 with 31, 1 with 30,
            // up to 15 with 16. Running k up to 32 would swap every pair twice and restore the
            // encryption order.
            int temp_subkey = int_subKey[k];
            int_subKey[k] = int_subKey[(31 - k)];
            int_subKey[(31 - k)] = temp_subkey;
        }
    }


    /**
     * Pads or checks the plaintext, then encrypts it block by block with a key of at least 16
     * bytes; the result has the padded length.
     */
    private static byte[] encrypt(byte[] data, byte[] key, int paddingMode) {
        if (paddingMode != PADDING_PKCS7 && paddingMode != PADDING_NONE) {
            throw new RuntimeException("不支持的PaddingMode");
        }
        byte[] encData = null;
        byte[] inputData = null;
        if (paddingMode == PADDING_NONE) {
            // Without padding the caller must supply whole blocks, for example 32 bytes but not
            // 20.
            if (data.length % BLOCK_SIZE != 0) {
                throw new RuntimeException("采用NoPadding模式加密数据，其密文长度必须是16（SM4的分组长度）的整数倍");
            }
            inputData = data;
        }

        if (paddingMode == PADDING_PKCS7) {
            // PKCS7 always adds 1 to 16 bytes: 20 bytes get 12 padding bytes (32 in total), 32
            // bytes get a full extra block of 16 (48 in total), and empty input becomes one block
            // of sixteen 16s.
            int paddingLen = BLOCK_SIZE - data.length % BLOCK_SIZE;


            inputData = new byte[data.length + paddingLen];
            System.arraycopy(data, 0, inputData, 0, data.length);


            // Each padding byte holds the padding count, which decrypt reads back from the last
            // byte.
            Arrays.fill(inputData, data.length, inputData.length, (byte) paddingLen);
        }

        // Ciphertext is exactly as long as the padded input, since every block maps to one block.
        encData = new byte[inputData.length];


        processBlocks(inputData, inputData.length, key, encData, ENCRYPT_MODE);
        return encData;
    }

    /**
     * Decrypts whole blocks, then for PKCS7 removes as many trailing bytes as the last byte says.
     * The ciphertext length must be a multiple of 16; an empty array passes that check and, with
     * PKCS7, then fails with an ArrayIndexOutOfBoundsException when the last byte is read.
     */
    private static byte[] decrypt(byte[] data, byte[] key, int paddingMode) {
        if (paddingMode != PADDING_PKCS7 && paddingMode != PADDING_NONE) {
            throw new RuntimeException("不支持的PaddingMode");
        }
        if (data.length % BLOCK_SIZE != 0) {
            throw new RuntimeException("密文数据有误，密文数据的长度必须为16的整数倍");
        }

        byte[] decData = new byte[data.length];

        processBlocks(data, data.length, key, decData, DECRYPT_MODE);
        if (paddingMode == PADDING_NONE) {
            return decData;
        }

        // The byte is signed, so values from 128 to 255 read as negative and are rejected by the
        // <= 0 test along with 0; only 1 to 16 pass. Example: 32 decrypted bytes ending in 5
        // return the first 27.
        byte paddingLen = decData[(decData.length - 1)];
        if (paddingLen > BLOCK_SIZE || paddingLen <= 0) {
            throw new RuntimeException("解密失败，因最后一个字节的值大于SM4分组长度16");
        }


        byte[] decDataWithoutPadding = new byte[decData.length - paddingLen];
        System.arraycopy(decData, 0, decDataWithoutPadding, 0, decDataWithoutPadding.length);
        return decDataWithoutPadding;
    }

    /**
     * Expands the key once for the whole call, then transforms each full 16-byte block of in into
     * the same offset of out, which needs room for those blocks. If len is not a multiple of 16,
     * the rest of out is left as it was. The return value is always 0.
     */
    private static int processBlocks(byte[] in, int len, byte[] key, byte[] out, int encOrdec) {
        int iBlock = 0;

        int[] subkey = new int[ROUNDS];


        SubKeyCalc(key, subkey, encOrdec);
        // tmpData can be reused across blocks because each result is copied into out before the
        // next block overwrites it.
        byte[] tmpData = new byte[BLOCK_SIZE];
        // offsetLen counts the bytes still unread: 40 bytes give two blocks and leave the last 8
        // untouched.
        for (int offsetLen = len; offsetLen >= BLOCK_SIZE; offsetLen -= BLOCK_SIZE) {

            // The copy gives GetRoundInput exactly these 16 bytes starting at iBlock.
            byte[] inpData = Arrays.copyOfRange(in, iBlock, iBlock + BLOCK_SIZE);
            GetRoundInput(inpData, tmpData, subkey);


            System.arraycopy(tmpData, 0, out, iBlock, BLOCK_SIZE);
            iBlock += BLOCK_SIZE;
        }

        return 0;
    }

    /**
     * Decrypts every full block of encData through its own Sm4Cipher and decodes the bytes with
     * the platform default charset. No padding is removed, so any padding bytes appear in the
     * string, and bytes after the last full block stay zero.
     */
    private static String ecbToString(byte[] encData, byte[] keyBytes) {
        byte[] outPutData = new byte[encData.length];
        int len = encData.length;
        int i = 0;
        for (i = 0; i + BLOCK_SIZE <= len; i += BLOCK_SIZE) {
            byte[] bToData = new byte[BLOCK_SIZE];
            for (int j = 0; j < BLOCK_SIZE; j++) {
                bToData[j] = encData[(i + j)];
            }

            // A fresh instance per block rebuilds the tables and the key schedule each time; the
            // DECRYPT_MODE of 0 here matches the value Sm4Cipher checks.
            Sm4Cipher sm4 = new Sm4Cipher();
            byte[] decData = new byte[BLOCK_SIZE];
            sm4.process(bToData, BLOCK_SIZE, keyBytes, decData, DECRYPT_MODE);

            for (int k = 0; k < BLOCK_SIZE; k++) {
                outPutData[(i + k)] = decData[k];
            }
        }


        return new String(outPutData);
    }

    /**
     * Same block-by-block decryption as ecbToString, returning the raw bytes instead of a string.
     */
    private static byte[] ecbTransform(byte[] encData, byte[] keyBytes) {
        byte[] showData = new byte[encData.length];
        int len = encData.length;
        int i = 0;
        for (i = 0; i + BLOCK_SIZE <= len; i += BLOCK_SIZE) {
            byte[] bToData = new byte[BLOCK_SIZE];
            for (int j = 0; j < BLOCK_SIZE; j++) {
                bToData[j] = encData[(i + j)];
            }

            Sm4Cipher sm4 = new Sm4Cipher();
            byte[] decData = new byte[BLOCK_SIZE];
            sm4.process(bToData, BLOCK_SIZE, keyBytes, decData, DECRYPT_MODE);

            for (int k = 0; k < BLOCK_SIZE; k++) {
                showData[(i + k)] = decData[k];
            }
        }


        return showData;
    }


    /**
     * Decrypts only the first 16 bytes of input; a shorter input is padded with zeros by
     * Arrays.copyOfRange inside process.
     */
    private static byte[] singleBlock(byte[] input, byte[] key) {
        byte[] output = new byte[BLOCK_SIZE];
        Sm4Cipher sm4 = new Sm4Cipher();
        sm4.process(input, BLOCK_SIZE, key, output, DECRYPT_MODE);
        return output;
    }
}

/**
 * SM4国密算法
 */
final class Sm4Cipher {

    /**
     * process passes the flag on to setKey, which reverses the round keys only for DECRYPT_MODE;
     * any other value encrypts.
     */
    private static final int DECRYPT_MODE = 0;
    private static final int ENCRYPT_MODE = 1;
    /**
     * 轮次
     */
    private static int ROUNDS = 32;
    /**
     * SM4分组大小128bit
     */
    private static final int BLOCK_SIZE = 16;
    /**
     * 32向量
     */
    private int[] RoundKey;
    /**
     * S盒
     */
    private byte[] Sbox;

    /**
     * Each instance fills its own substitution table and its constant table RoundKey, so every
     * construction repeats a 256-entry fill and a 32-entry allocation.
     */
    public Sm4Cipher() {
        byte[] sbox = new byte[256];
        sbox[0] = (byte) 0xd6;
        sbox[1] = (byte) 0x90;
        sbox[2] = (byte) 0xe9;
        sbox[3] = (byte) 0xfe;
        sbox[4] = (byte) 0xcc;
        sbox[5] = (byte) 0xe1;
        sbox[6] = (byte) 0x3d;
        sbox[7] = (byte) 0xb7;
        sbox[8] = (byte) 0x16;
        sbox[9] = (byte) 0xb6;
        sbox[10] = (byte) 0x14;
        sbox[11] = (byte) 0xc2;
        sbox[12] = (byte) 0x28;
        sbox[13] = (byte) 0xfb;
        sbox[14] = (byte) 0x2c;
        sbox[15] = (byte) 0x05;
        sbox[16] = (byte) 0x2b;
        sbox[17] = (byte) 0x67;
        sbox[18] = (byte) 0x9a;
        sbox[19] = (byte) 0x76;
        sbox[20] = (byte) 0x2a;
        sbox[21] = (byte) 0xbe;
        sbox[22] = (byte) 0x04;
        sbox[23] = (byte) 0xc3;
        sbox[24] = (byte) 0xaa;
        sbox[25] = (byte) 0x44;
        sbox[26] = (byte) 0x13;
        sbox[27] = (byte) 0x26;
        sbox[28] = (byte) 0x49;
        sbox[29] = (byte) 0x86;
        sbox[30] = (byte) 0x06;
        sbox[31] = (byte) 0x99;
        sbox[32] = (byte) 0x9c;
        sbox[33] = (byte) 0x42;
        sbox[34] = (byte) 0x50;
        sbox[35] = (byte) 0xf4;
        sbox[36] = (byte) 0x91;
        sbox[37] = (byte) 0xef;
        sbox[38] = (byte) 0x98;
        sbox[39] = (byte) 0x7a;
        sbox[40] = (byte) 0x33;
        sbox[41] = (byte) 0x54;
        sbox[42] = (byte) 0x0b;
        sbox[43] = (byte) 0x43;
        sbox[44] = (byte) 0xed;
        sbox[45] = (byte) 0xcf;
        sbox[46] = (byte) 0xac;
        sbox[47] = (byte) 0x62;
        sbox[48] = (byte) 0xe4;
        sbox[49] = (byte) 0xb3;
        sbox[50] = (byte) 0x1c;
        sbox[51] = (byte) 0xa9;
        sbox[52] = (byte) 0xc9;
        sbox[53] = (byte) 0x08;
        sbox[54] = (byte) 0xe8;
        sbox[55] = (byte) 0x95;
        sbox[56] = (byte) 0x80;
        sbox[57] = (byte) 0xdf;
        sbox[58] = (byte) 0x94;
        sbox[59] = (byte) 0xfa;
        sbox[60] = (byte) 0x75;
        sbox[61] = (byte) 0x8f;
        sbox[62] = (byte) 0x3f;
        sbox[63] = (byte) 0xa6;
        sbox[64] = (byte) 0x47;
        sbox[65] = (byte) 0x07;
        sbox[66] = (byte) 0xa7;
        sbox[67] = (byte) 0xfc;
        sbox[68] = (byte) 0xf3;
        sbox[69] = (byte) 0x73;
        sbox[70] = (byte) 0x17;
        sbox[71] = (byte) 0xba;
        sbox[72] = (byte) 0x83;
        sbox[73] = (byte) 0x59;
        sbox[74] = (byte) 0x3c;
        sbox[75] = (byte) 0x19;
        sbox[76] = (byte) 0xe6;
        sbox[77] = (byte) 0x85;
        sbox[78] = (byte) 0x4f;
        sbox[79] = (byte) 0xa8;
        sbox[80] = (byte) 0x68;
        sbox[81] = (byte) 0x6b;
        sbox[82] = (byte) 0x81;
        sbox[83] = (byte) 0xb2;
        sbox[84] = (byte) 0x71;
        sbox[85] = (byte) 0x64;
        sbox[86] = (byte) 0xda;
        sbox[87] = (byte) 0x8b;
        sbox[88] = (byte) 0xf8;
        sbox[89] = (byte) 0xeb;
        sbox[90] = (byte) 0x0f;
        sbox[91] = (byte) 0x4b;
        sbox[92] = (byte) 0x70;
        sbox[93] = (byte) 0x56;
        sbox[94] = (byte) 0x9d;
        sbox[95] = (byte) 0x35;
        sbox[96] = (byte) 0x1e;
        sbox[97] = (byte) 0x24;
        sbox[98] = (byte) 0x0e;
        sbox[99] = (byte) 0x5e;
        sbox[100] = (byte) 0x63;
        sbox[101] = (byte) 0x58;
        sbox[102] = (byte) 0xd1;
        sbox[103] = (byte) 0xa2;
        sbox[104] = (byte) 0x25;
        sbox[105] = (byte) 0x22;
        sbox[106] = (byte) 0x7c;
        sbox[107] = (byte) 0x3b;
        sbox[108] = (byte) 0x01;
        sbox[109] = (byte) 0x21;
        sbox[110] = (byte) 0x78;
        sbox[111] = (byte) 0x87;
        sbox[112] = (byte) 0xd4;
        sbox[114] = (byte) 0x46;
        sbox[115] = (byte) 0x57;
        sbox[116] = (byte) 0x9f;
        sbox[117] = (byte) 0xd3;
        sbox[118] = (byte) 0x27;
        sbox[119] = (byte) 0x52;
        sbox[120] = (byte) 0x4c;
        sbox[121] = (byte) 0x36;
        sbox[122] = (byte) 0x02;
        sbox[123] = (byte) 0xe7;
        sbox[124] = (byte) 0xa0;
        sbox[125] = (byte) 0xc4;
        sbox[126] = (byte) 0xc8;
        sbox[127] = (byte) 0x9e;
        sbox[128] = (byte) 0xea;
        sbox[129] = (byte) 0xbf;
        sbox[130] = (byte) 0x8a;
        sbox[131] = (byte) 0xd2;
        sbox[132] = (byte) 0x40;
        sbox[133] = (byte) 0xc7;
        sbox[134] = (byte) 0x38;
        sbox[135] = (byte) 0xb5;
        sbox[136] = (byte) 0xa3;
        sbox[137] = (byte) 0xf7;
        sbox[138] = (byte) 0xf2;
        sbox[139] = (byte) 0xce;
        sbox[140] = (byte) 0xf9;
        sbox[141] = (byte) 0x61;
        sbox[142] = (byte) 0x15;
        sbox[143] = (byte) 0xa1;
        sbox[144] = (byte) 0xe0;
        sbox[145] = (byte) 0xae;
        sbox[146] = (byte) 0x5d;
        sbox[147] = (byte) 0xa4;
        sbox[148] = (byte) 0x9b;
        sbox[149] = (byte) 0x34;
        sbox[150] = (byte) 0x1a;
        sbox[151] = (byte) 0x55;
        sbox[152] = (byte) 0xad;
        sbox[153] = (byte) 0x93;
        sbox[154] = (byte) 0x32;
        sbox[155] = (byte) 0x30;
        sbox[156] = (byte) 0xf5;
        sbox[157] = (byte) 0x8c;
        sbox[158] = (byte) 0xb1;
        sbox[159] = (byte) 0xe3;
        sbox[160] = (byte) 0x1d;
        sbox[161] = (byte) 0xf6;
        sbox[162] = (byte) 0xe2;
        sbox[163] = (byte) 0x2e;
        sbox[164] = (byte) 0x82;
        sbox[165] = (byte) 0x66;
        sbox[166] = (byte) 0xca;
        sbox[167] = (byte) 0x60;
        sbox[168] = (byte) 0xc0;
        sbox[169] = (byte) 0x29;
        sbox[170] = (byte) 0x23;
        sbox[171] = (byte) 0xab;
        sbox[172] = (byte) 0x0d;
        sbox[173] = (byte) 0x53;
        sbox[174] = (byte) 0x4e;
        sbox[175] = (byte) 0x6f;
        sbox[176] = (byte) 0xd5;
        sbox[177] = (byte) 0xdb;
        sbox[178] = (byte) 0x37;
        sbox[179] = (byte) 0x45;
        sbox[180] = (byte) 0xde;
        sbox[181] = (byte) 0xfd;
        sbox[182] = (byte) 0x8e;
        sbox[183] = (byte) 0x2f;
        sbox[184] = (byte) 0x03;
        sbox[185] = (byte) 0xff;
        sbox[186] = (byte) 0x6a;
        sbox[187] = (byte) 0x72;
        sbox[188] = (byte) 0x6d;
        sbox[189] = (byte) 0x6c;
        sbox[190] = (byte) 0x5b;
        sbox[191] = (byte) 0x51;
        sbox[192] = (byte) 0x8d;
        sbox[193] = (byte) 0x1b;
        sbox[194] = (byte) 0xaf;
        sbox[195] = (byte) 0x92;
        sbox[196] = (byte) 0xbb;
        sbox[197] = (byte) 0xdd;
        sbox[198] = (byte) 0xbc;
        sbox[199] = (byte) 0x7f;
        sbox[200] = (byte) 0x11;
        sbox[201] = (byte) 0xd9;
        sbox[202] = (byte) 0x5c;
        sbox[203] = (byte) 0x41;
        sbox[204] = (byte) 0x1f;
        sbox[205] = (byte) 0x10;
        sbox[206] = (byte) 0x5a;
        sbox[207] = (byte) 0xd8;
        sbox[208] = (byte) 0x0a;
        sbox[209] = (byte) 0xc1;
        sbox[210] = (byte) 0x31;
        sbox[211] = (byte) 0x88;
        sbox[212] = (byte) 0xa5;
        sbox[213] = (byte) 0xcd;
        sbox[214] = (byte) 0x7b;
        sbox[215] = (byte) 0xbd;
        sbox[216] = (byte) 0x2d;
        sbox[217] = (byte) 0x74;
        sbox[218] = (byte) 0xd0;
        sbox[219] = (byte) 0x12;
        sbox[220] = (byte) 0xb8;
        sbox[221] = (byte) 0xe5;
        sbox[222] = (byte) 0xb4;
        sbox[223] = (byte) 0xb0;
        sbox[224] = (byte) 0x89;
        sbox[225] = (byte) 0x69;
        sbox[226] = (byte) 0x97;
        sbox[227] = (byte) 0x4a;
        sbox[228] = (byte) 0x0c;
        sbox[229] = (byte) 0x96;
        sbox[230] = (byte) 0x77;
        sbox[231] = (byte) 0x7e;
        sbox[232] = (byte) 0x65;
        sbox[233] = (byte) 0xb9;
        sbox[234] = (byte) 0xf1;
        sbox[235] = (byte) 0x09;
        sbox[236] = (byte) 0xc5;
        sbox[237] = (byte) 0x6e;
        sbox[238] = (byte) 0xc6;
        sbox[239] = (byte) 0x84;
        sbox[240] = (byte) 0x18;
        sbox[241] = (byte) 0xf0;
        sbox[242] = (byte) 0x7d;
        sbox[243] = (byte) 0xec;
        sbox[244] = (byte) 0x3a;
        sbox[245] = (byte) 0xdc;
        sbox[246] = (byte) 0x4d;
        sbox[247] = (byte) 0x20;
        sbox[248] = (byte) 0x79;
        sbox[249] = (byte) 0xee;
        sbox[250] = (byte) 0x5f;
        sbox[251] = (byte) 0x3e;
        sbox[252] = (byte) 0xd7;
        sbox[253] = (byte) 0xcb;
        sbox[254] = (byte) 0x39;
        sbox[255] = (byte) 0x48;
        Sbox = sbox;

        // Holds the key-schedule constants, the same 32 values as CK in SM4Cipher; setKey only
        // reads them, and the derived round keys go into the array passed to setKey.
        RoundKey = new int[]{
                462357, 472066609,
                943670861, 1415275113,
                1886879365, -1936483679, -1464879427,
                -993275175,
                -521670923, -66909679,
                404694573, 876298825,
                1347903077, 1819507329, -2003855715,
                -1532251463,
                -1060647211, -589042959,
                -117504499, 337322537,
                808926789, 1280531041, 1752135293,
                -2071227751,
                -1599623499, -1128019247,
                -656414995, -184876535,
                269950501, 741554753,
                1213159005, 1684763257};
    }

    private static int rotateLeft(int x, int i) {
        return (x << i) | (x >>> (32 - i));
    }

    /**
     * Substitutes each byte of x through Sbox; the top byte needs no mask because x >>> 24 is
     * already 0 to 255, while the lower three are masked to one byte before lookup.
     */
    private int getSboxByte(int x) {
        return ((Sbox[x >>> 24] & 0xff) << 24)
                | ((Sbox[x >>> 16 & 0xff] & 0xff) << 16)
                | ((Sbox[x >>> 8 & 0xff] & 0xff) << 8)
                | ((Sbox[x & 0xff] & 0xff));
    }

    //线性变换L
    private int getL1(int b) {
        // Same mix as ByteSumInner, applied in every data round of encrypt.
        return b ^ (rotateLeft(b, 2)) ^ (rotateLeft(b, 10)) ^ (rotateLeft(b, 18)) ^ (rotateLeft(b, 24));
    }

    //线性变换L`
    private int getL2(int b) {
        // Same mix as ByteSumOuter, used only in setKey.
        return b ^ (rotateLeft(b, 13)) ^ (rotateLeft(b, 23));
    }

    /**
     * 核心加密解密
     *
     * @param in  输入数组
     * @param out 输出数组
     * @param roundKey 轮变量
     */
    private void encrypt(byte[] in, byte[] out, int[] roundKey) {
        // Handles both directions; decryption differs only in that setKey has reversed roundKey.
        // The first 16 bytes of in are read as four big-endian words, and out receives 16 bytes
        // holding the words in reverse order.
        int[] X = new int[4];
        int[] B = new int[4];
        for (int i = 0; i < 4; i++) {
            B[0] = (int) in[0 + i * 4] & 0xff;
            B[1] = (int) in[1 + i * 4] & 0xff;
            B[2] = (int) in[2 + i * 4] & 0xff;
            B[3] = (int) in[3 + i * 4] & 0xff;
            X[i] = (B[0] << 24) | (B[1] << 16) | (B[2] << 8) | B[3];
        }

        // Eight passes of four steps give 32 rounds; each step replaces one word using the three
        // others and roundKey[i + step], so the words rotate roles without moving in the array.
        for (int i = 0; i < ROUNDS; i += 4) {
            int temp = getSboxByte(X[1] ^ X[2] ^ X[3] ^ roundKey[i]);
            X[0] ^= getL1(temp);

            temp = getSboxByte(X[2] ^ X[3] ^ X[0] ^ roundKey[i + 1]);
            X[1] ^= getL1(temp);

            temp = getSboxByte(X[3] ^ X[0] ^ X[1] ^ roundKey[i + 2]);
            X[2] ^= getL1(temp);

            temp = getSboxByte(X[0] ^ X[1] ^ X[2] ^ roundKey[i + 3]);
            X[3] ^= getL1(temp);
        }

        // X[3] goes to out[0..3] and X[0] to out[12..15], high byte first.
        for (int i = 0; i < BLOCK_SIZE; i += 4) {
            out[i] = (byte) (X[3 - (i / 4)] >>> 24);
            out[i + 1] = (byte) (X[3 - (i / 4)] >>> 16);
            out[i + 2] = (byte) (X[3 - (i / 4)] >>> 8);
            out[i + 3] = (byte) X[3 - (i / 4)];
        }

    }

    /**
     * 密钥扩展算法
     *
     * @param in       秘钥
     * @param roundKey 轮变量
     * @param flag     加解密标志
     */
    private void setKey(byte[] in, int[] roundKey, int flag) {
        // Builds 32 round keys from the first 16 bytes of in; roundKey must have at least ROUNDS
        // entries and is fully overwritten.
        int[] MK = new int[4];
        int[] k = new int[4];

        int[] B = new int[4];
        for (int i = 0; i < 4; i++) {
            B[0] = (int) in[0 + i * 4] & 0xff;
            B[1] = (int) in[1 + i * 4] & 0xff;
            B[2] = (int) in[2 + i * 4] & 0xff;
            B[3] = (int) in[3 + i * 4] & 0xff;
            MK[i] = (B[0] << 24) | (B[1] << 16) | (B[2] << 8) | B[3];
        }

        // The key words are XORed with fixed constants before the first round; k is the working
        // copy, and MK is not changed afterwards.
        k[0] = MK[0] ^ 0xA3B1BAC6;
        k[1] = MK[1] ^ 0x56AA3350;
        k[2] = MK[2] ^ 0x677D9197;
        k[3] = MK[3] ^ 0xB27022DC;

        int temp = 0;
        for (int i = 0; i < ROUNDS; i += 4) {
            // Each step mixes the three other words with the constant RoundKey[i + step] through
            // the S-box and getL2, then stores the updated word as that round's key.
            temp = getSboxByte(k[1] ^ k[2] ^ k[3] ^ RoundKey[i]);
            k[0] ^= getL2(temp);
            roundKey[i] = k[0];

            temp = getSboxByte(k[2] ^ k[3] ^ k[0] ^ RoundKey[i + 1]);
            k[1] ^= getL2(temp);
            roundKey[i + 1] = k[1];

            temp = getSboxByte(k[3] ^ k[0] ^ k[1] ^ RoundKey[i + 2]);
            k[2] ^= getL2(temp);
            roundKey[i + 2] = k[2];

            temp = getSboxByte(k[0] ^ k[1] ^ k[2] ^ RoundKey[i + 3]);
            k[3] ^= getL2(temp);
            roundKey[i + 3] = k[3];

        }

        //加密解密
        if (flag == DECRYPT_MODE) {
            //反转轮变量
            for (int i = 0; i < ROUNDS / 2; i++) {
                // Swaps i with 31 - i for i below 16, turning the encryption order into the
                // decryption order for the same block routine.
                int t = roundKey[i];
                roundKey[i] = roundKey[ROUNDS - 1 - i];
                roundKey[ROUNDS - 1 - i] = t;
            }
        }

    }

    /**
     * 加解密处理方法
     *
     * @param inBlock  输入
     * @param blockLen 输入长度
     * @param keyBlock 秘钥
     * @param outBlock 输出
     * @param flag     加解密标识
     * @return 0
     */
    public final int process(byte[] inBlock, int blockLen, byte[] keyBlock, byte[] outBlock, int flag) {
        // Expands the key once, then runs every full 16-byte block of inBlock, as counted by
        // blockLen, through encrypt and writes it to the same offset of outBlock, which must be
        // long enough for those blocks. Trailing bytes shorter than one block are skipped, and the
        // result is always 0.
        int[] key = new int[ROUNDS];
        setKey(keyBlock, key, flag);
        byte[] outTemp = new byte[BLOCK_SIZE];
        int offset = 0;

        // Example: blockLen 40 processes offsets 0 and 16, then stops with 8 bytes left.
        while (blockLen >= BLOCK_SIZE) {
            //数组截取
            byte[] subBytes = Arrays.copyOfRange(inBlock, offset, offset + BLOCK_SIZE);
            //加解密
            encrypt(subBytes, outTemp, key);
            //出参赋值
            for (int i = 0; i < BLOCK_SIZE; i++) {
                // Each output block lands at the offset its input was read from.
                outBlock[offset + i] = outTemp[i];
            }
            blockLen = blockLen - BLOCK_SIZE;
            offset += BLOCK_SIZE;
        }

        return 0;
    }

    /**
     * 加密
     *
     * @param str 字符串
     * @param key 秘钥
     * @return 密文, 字符串为空时返回null
     */
    private static byte[] encryptString(String str, byte[] key) {
        // Returns null for null or empty input; otherwise encodes with the platform default
        // charset and encrypts each full 16-byte group without padding. For a 20-byte string, the
        // first 16 bytes are encrypted and the last 4 stay zero in the 20-byte result.
        if (str == null || str.equals("")) {
            return null;
        }
        byte[] bytes;
        //字符串转为字节
        bytes = str.getBytes();
        byte[] cipherText = new byte[bytes.length];
        //截取字节
        byte[] subBytes;
        int groupSize = BLOCK_SIZE;
        for (int i = 0; i + groupSize <= bytes.length; i += groupSize) {
            subBytes = new byte[groupSize];
            for (int j = 0; j < groupSize; j++) {
                subBytes[j] = bytes[i + j];
            }

            byte[] cipherTextTemp = new byte[groupSize];

            //加密开始
            Sm4Cipher sm4 = new Sm4Cipher();
            // A new Sm4Cipher per group repeats table setup and key expansion for each block.
            sm4.process(subBytes, BLOCK_SIZE, key, cipherTextTemp, ENCRYPT_MODE);
            //加密完成
            //复制输出字节
            for (int j = 0; j < groupSize; j++) {
                cipherText[i + j] = cipherTextTemp[j];
            }
        }

        return cipherText;
    }

    /**
     * 加密
     *
     * @param message 消息体
     * @param key     秘钥
     * @return 密文
     */
    private static byte[] encryptBytes(byte[] message, byte[] key) {
        // Encrypts each full 16-byte group of message independently into an array of the same
        // length; no padding is added, and bytes after the last full group remain zero.
        byte[] cipherText = new byte[message.length];

        //截取字节
        byte[] subBytes;
        //SM4 分组长度
        int groupSize = BLOCK_SIZE;
        for (int i = 0; i + groupSize <= message.length; i += groupSize) {
            subBytes = new byte[groupSize];
            for (int j = 0; j < groupSize; j++) {
                subBytes[j] = message[i + j];
            }

            byte[] cipherTextTemp = new byte[groupSize];

            //加密开始
            Sm4Cipher sm4 = new Sm4Cipher();
            sm4.process(subBytes, BLOCK_SIZE, key, cipherTextTemp, ENCRYPT_MODE);
            //加密完成
            //复制输出字节
            for (int j = 0; j < groupSize; j++) {
                cipherText[i + j] = cipherTextTemp[j];
            }
        }

        return cipherText;
    }

    /**
     * 解密
     *
     * @param cipherText 输入
     * @param key        秘钥
     * @return 明文
     */
    private static byte[] decryptBytes(byte[] cipherText, byte[] key) {
        // Decrypts each full group with the reversed key schedule; no padding is stripped, and
        // bytes after the last full group remain zero.
        byte[] deCipherText = new byte[cipherText.length];

        //截取字节
        byte[] subBytes;
        int groupSize = BLOCK_SIZE;
        for (int i = 0; i + groupSize <= cipherText.length; i += groupSize) {
            subBytes = new byte[groupSize];
            for (int j = 0; j < groupSize; j++) {
                subBytes[j] = cipherText[i + j];
            }

            byte[] outTemp = new byte[groupSize];
            //解密
            Sm4Cipher sm4 = new Sm4Cipher();
            sm4.process(subBytes, BLOCK_SIZE, key, outTemp, DECRYPT_MODE);
            //解密完成
            for (int j = 0; j < groupSize; j++) {
                deCipherText[i + j] = outTemp[j];
            }
        }

        return deCipherText;
    }


    /**
     * 解密
     *
     * @param cipherText 输入
     * @param key        秘钥
     * @return 明文字符串
     */
    private static String decryptToString(byte[] cipherText, byte[] key) {
        // Works like decryptBytes but decodes the result with the platform default charset, so any
        // padding or zero bytes become characters in the string.
        byte[] deCipherText = new byte[cipherText.length];

        //截取字节
        byte[] subBytes;
        int groupSize = BLOCK_SIZE;
        for (int i = 0; i + groupSize <= cipherText.length; i += groupSize) {
            subBytes = new byte[groupSize];
            for (int j = 0; j < groupSize; j++) {
                subBytes[j] = cipherText[i + j];
            }

            byte[] outTemp = new byte[groupSize];
            //解密
            Sm4Cipher sm4 = new Sm4Cipher();
            sm4.process(subBytes, BLOCK_SIZE, key, outTemp, DECRYPT_MODE);
            //解密完成
            for (int j = 0; j < groupSize; j++) {
                deCipherText[i + j] = outTemp[j];
            }
        }

        return new String(deCipherText);
    }

    /**
     * 字节加密
     *
     * @param arrB 输入字节长度为16字节
     * @param enKey 秘钥
     * @return 16字节密文
     */
    private static byte[] encryptBlock(byte[] arrB, byte[] enKey) {
        // Encrypts the first 16 bytes of arrB; input shorter than 16 bytes is zero-filled by
        // Arrays.copyOfRange before encryption.
        byte[] out = new byte[BLOCK_SIZE];
        Sm4Cipher sm4 = new Sm4Cipher();
        sm4.process(arrB, BLOCK_SIZE, enKey, out, ENCRYPT_MODE);
        return out;
    }

    /**
     * Decryption counterpart of encryptBlock: reads the first 16 bytes of input and returns a new
     * 16-byte array.
     */
    private static byte[] decryptBlock(byte[] input, byte[] deKey) {
        byte[] temp = new byte[BLOCK_SIZE];
        Sm4Cipher sm4 = new Sm4Cipher();
        sm4.process(input, BLOCK_SIZE,  deKey, temp, DECRYPT_MODE);
        return temp;

    }



}
