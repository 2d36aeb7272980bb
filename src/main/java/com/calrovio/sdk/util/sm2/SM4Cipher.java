package com.calrovio.sdk.util.sm2;

import java.util.Arrays;

public final class SM4Cipher {
    private static int PADDING_PKCS7 = 1;
    private static int PADDING_NONE = 2;

    private static final int ENCRYPT_MODE = 1;
    private static final int DECRYPT_MODE = 0;
    private static int ROUNDS = 32;
    private static final int BLOCK_SIZE = 16;
    private static byte[] SBOX = new byte[256];

    static {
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

    private static int Rotl(int x, int y) {
        return x << y | x >>> 32 - y;
    }

    private static int ByteSub(int A) {
        return (SBOX[A >>> 24 & 0xFF] & 0xFF) << 24 | (SBOX[A >>> 16 & 0xFF] & 0xFF) << 16 | (SBOX[A >>> 8 & 0xFF] & 0xFF) << 8 | SBOX[A & 0xFF] & 0xFF;
    }

    // key schedule round constants
    private static final int[] CK = {462357, 472066609, 943670861, 1415275113, 1886879365, -1936483679,
            -1464879427, -993275175, -521670923, -66909679, 404694573, 876298825, 1347903077, 1819507329,
            -2003855715, -1532251463, -1060647211, -589042959, -117504499, 337322537, 808926789, 1280531041,
            1752135293, -2071227751, -1599623499, -1128019247, -656414995, -184876535, 269950501, 741554753,
            1213159005, 1684763257};

    private static int ByteSumInner(int A) {
        return A ^ Rotl(A, 2) ^ Rotl(A, 10) ^ Rotl(A, 18) ^ Rotl(A, 24);
    }

    private static int ByteSumOuter(int B) {
        return B ^ Rotl(B, 13) ^ Rotl(B, 23);
    }

    private static void GetRoundInput(byte[] src4Bytes, byte[] output, int[] sk) {
        int[] X_SUB1_tmpArray = new int[4];
        int[] X_array = new int[4];
        for (int i = 0; i < 4; i++) {

            X_SUB1_tmpArray[0] = (src4Bytes[0 + i * 4] & 0xFF);
            X_SUB1_tmpArray[1] = (src4Bytes[1 + i * 4] & 0xFF);
            X_SUB1_tmpArray[2] = (src4Bytes[2 + i * 4] & 0xFF);
            X_SUB1_tmpArray[3] = (src4Bytes[3 + i * 4] & 0xFF);
            X_array[i] = (X_SUB1_tmpArray[0] << 24 | X_SUB1_tmpArray[1] << 16 | X_SUB1_tmpArray[2] << 8 | X_SUB1_tmpArray[3]);
        }


        // each word update already uses the words updated before it
        for (int round = 0; round < ROUNDS; round += 4) {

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
            output[j] = ((byte) (X_array[3 - j / 4] >>> 24));
            output[(j + 1)] = ((byte) (X_array[3 - j / 4] >>> 16));
            output[(j + 2)] = ((byte) (X_array[3 - j / 4] >>> 8));
            output[(j + 3)] = ((byte) X_array[3 - j / 4]);
        }
    }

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

        if (encOrDec != 0) {
            return;
        }

        // decryption uses the round keys in reverse order
        for (int k = 0; k < 16; k++) {
            int temp_subkey = int_subKey[k];
            int_subKey[k] = int_subKey[(31 - k)];
            int_subKey[(31 - k)] = temp_subkey;
        }
    }


    private static byte[] encrypt(byte[] data, byte[] key, int paddingMode) {
        if (paddingMode != 1 && paddingMode != 2) {
            throw new RuntimeException("不支持的PaddingMode");
        }
        byte[] encData = null;
        byte[] inputData = null;
        if (paddingMode == 2) {
            if (data.length % 16 != 0) {
                throw new RuntimeException("采用NoPadding模式加密数据，其密文长度必须是16（SM4的分组长度）的整数倍");
            }
            inputData = data;
        }

        if (paddingMode == 1) {
            int paddingLen = 16 - data.length % 16;


            inputData = new byte[data.length + paddingLen];
            System.arraycopy(data, 0, inputData, 0, data.length);


            Arrays.fill(inputData, data.length, inputData.length, (byte) paddingLen);
        }

        encData = new byte[inputData.length];


        processBlocks(inputData, inputData.length, key, encData, 1);
        return encData;
    }

    private static byte[] decrypt(byte[] data, byte[] key, int paddingMode) {
        if (paddingMode != 1 && paddingMode != 2) {
            throw new RuntimeException("不支持的PaddingMode");
        }
        if (data.length % 16 != 0) {
            throw new RuntimeException("密文数据有误，密文数据的长度必须为16的整数倍");
        }

        byte[] decData = new byte[data.length];

        processBlocks(data, data.length, key, decData, 0);
        if (paddingMode == 2) {
            return decData;
        }

        byte paddingLen = decData[(decData.length - 1)];
        if (paddingLen > 16 || paddingLen <= 0) {
            throw new RuntimeException("解密失败，因最后一个字节的值大于SM4分组长度16");
        }


        byte[] decDataWithoutPadding = new byte[decData.length - paddingLen];
        System.arraycopy(decData, 0, decDataWithoutPadding, 0, decDataWithoutPadding.length);
        return decDataWithoutPadding;
    }

    private static int processBlocks(byte[] in, int len, byte[] key, byte[] out, int encOrdec) {
        int iBlock = 0;

        int[] subkey = new int[32];


        SubKeyCalc(key, subkey, encOrdec);
        byte[] tmpData = new byte[16];
        for (int offsetLen = len; offsetLen >= 16; offsetLen -= 16) {

            byte[] inpData = Arrays.copyOfRange(in, iBlock, iBlock + 16);
            GetRoundInput(inpData, tmpData, subkey);


            System.arraycopy(tmpData, 0, out, iBlock, 16);
            iBlock += 16;
        }

        return 0;
    }

    private static String ecbToString(byte[] ecbResult, byte[] sm4Key) {
        byte[] encData = ecbResult;
        byte[] keyBytes = sm4Key;

        byte[] result = new byte[encData.length];
        byte[] outPutData = result;
        int len = encData.length;
        int i = 0;
        for (i = 0; i + 16 <= len; i += 16) {
            byte[] bToData = new byte[16];
            for (int j = 0; j < 16; j++) {
                bToData[j] = encData[(i + j)];
            }

            Sm4Cipher sm4 = new Sm4Cipher();
            byte[] decData = new byte[16];
            sm4.process(bToData, 16, keyBytes, decData, DECRYPT_MODE);

            byte[] outPHex = decData;
            for (int k = 0; k < 16; k++) {
                outPutData[(i + k)] = outPHex[k];
            }
        }


        return new String(outPutData);
    }

    private static byte[] ecbTransform(byte[] encData, byte[] keyBytes) {
        byte[] result = new byte[encData.length];
        byte[] showData = result;
        int len = encData.length;
        int i = 0;
        for (i = 0; i + 16 <= len; i += 16) {
            byte[] bToData = new byte[16];
            for (int j = 0; j < 16; j++) {
                bToData[j] = encData[(i + j)];
            }

            Sm4Cipher sm4 = new Sm4Cipher();
            byte[] decData = new byte[16];
            sm4.process(bToData, 16, keyBytes, decData, DECRYPT_MODE);

            byte[] outPHex = decData;
            for (int k = 0; k < 16; k++) {
                showData[(i + k)] = outPHex[k];
            }
        }


        return showData;
    }


    private static byte[] singleBlock(byte[] input, byte[] key) {
        byte[] output = new byte[16];
        Sm4Cipher sm4 = new Sm4Cipher();
        sm4.process(input, 16, key, output, 0);
        return output;
    }
}
