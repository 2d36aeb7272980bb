/*
 * Performs SM2 public-key encryption and decryption over the fixed curve in ecc_param, producing
 * and parsing ciphertext laid out as C1 || C3 || C2. getInstance creates the shared object, and
 * init builds the curve and base point G, which encrypt and decrypt both need. Encrypt draws a
 * random k and sends k·G as C1. It derives a keystream from k·Pb with calculateKDF, XORs it into
 * the message as C2, and hashes x2 || M || y2 into C3. Decrypt recomputes the same point from C1
 * and the private key, removes the keystream, and returns the plaintext only when its recomputed
 * C3 matches.
 */
package com.calrovio.sdk.util.sm2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.digests.ShortenedDigest;
import org.bouncycastle.crypto.generators.KDF1BytesGenerator;
import org.bouncycastle.crypto.params.ISO18033KDFParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.MixedNafR2LMultiplier;

/**
 * SM2加解密
 * 实现消息加密、解密
 */
public class SM2Cipher {
    /**
     * SM2推荐曲线参数
     */
    public static String ecc_param[] = {
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", // 0.p
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", // 1.a
            "28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", // 2.b
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", // 3.n
            "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", // 4.gx
            "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0",  // 5.gy
    };

    /**
     * Each value is parsed once at class load from the hex strings above, as an unsigned number,
     * following the index comments; n, the group order, bounds the random k.
     */
    private static BigInteger n = new BigInteger(ecc_param[3], 16);
    private static BigInteger p = new BigInteger(ecc_param[0], 16);
    private static BigInteger a = new BigInteger(ecc_param[1], 16);
    private static BigInteger curveB = new BigInteger(ecc_param[2], 16);
    private static BigInteger gx = new BigInteger(ecc_param[4], 16);
    private static BigInteger gy = new BigInteger(ecc_param[5], 16);

    /**
     * Shared by every call that draws k.
     */
    private static SecureRandom random = new SecureRandom();
    private ECCurve curve;
    private ECPoint G;
    private static volatile SM2Cipher instance = null;

    /**
     * 字节数组到十六进制字符串转换
     *
     * @param bArr 需要转换的byte数组
     * @return 获得十六进制字符串
     */
    public static final String bytesToHexString(byte[] bArr) {
        // Each byte is masked to 0..255 and written as two uppercase hex digits with a leading 0
        // where needed, so 0x0A becomes "0A" and -1 becomes "FF"; the result is always twice the
        // array length.
        StringBuffer sb = new StringBuffer(bArr.length);
        String sTemp;
        for (int i = 0; i < bArr.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArr[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Returns the one shared instance, creating it and calling init on first use so that curve and
     * G are set before encrypt or decrypt uses them.
     */
    public static SM2Cipher getInstance() {
        if (instance == null) {
            synchronized (SM2Cipher.class) {
                if (instance == null) {
                    SM2Cipher created = new SM2Cipher();
                    created.init();
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * 生成随机数字
     */
    public BigInteger random(BigInteger max) {
        // For a positive max the result lies in [0, max), because BigInteger(bits, random) is
        // never negative and the loop exits only once r is below max.
        BigInteger r = new BigInteger(256, random);
        while (r.compareTo(max) >= 0) {
            r = new BigInteger(128, random);
        }
        return r;
    }

    /**
     * Returns true for an empty buffer, so encrypt returns null for an empty message and decrypt
     * returns null for input of exactly 97 bytes.
     */
    private boolean allZero(byte[] buffer) {
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] != 0) {
                return false;
            }
        }
        return true;
    }

    private byte[] calculateKDF(byte[] c1, int kLen) {
        // Drops the first byte of the uncompressed point encoding, its format prefix, so only X ||
        // Y (64 bytes on this curve) is hashed.
        byte[] copyOfC1 = new byte[c1.length - 1];
        System.arraycopy(c1, 1, copyOfC1, 0, copyOfC1.length);
        SM3Digest sm3 = new SM3Digest();
        // 32为sm3输出的byte数组长度
        int k = 0;
        // k is the number of 32-byte SM3 blocks needed to cover the kLen keystream bytes, rounded
        // up; kLen 100 gives k = 4.
        if (kLen % 32 == 0) {
            k = kLen / 32;
        } else {
            k = kLen / 32 + 1;
        }
        int ct = 1;
        byte[] keyByte = new byte[32];
        ByteArrayOutputStream kdfOut = new ByteArrayOutputStream();
        for (int i = 0; i < k; i++) {
            sm3.reset();
            sm3.update(copyOfC1, 0, copyOfC1.length);
            // Each block is SM3(X || Y || ct), with ct as a 4-byte big-endian counter starting at
            // 1, so the blocks use ct 1, 2, ...
            sm3.update(toBytes(ct++), 0, 4);
            sm3.doFinal(keyByte, 0);
            try {
                kdfOut.write(keyByte);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Arrays.copyOf sets the concatenated blocks to exactly kLen bytes; for kLen 20 the caller
        // gets the first 20 bytes of the ct = 1 block.
        return Arrays.copyOf(kdfOut.toByteArray(), kLen);
    }

    private byte[] toBytes(int ct) {
        byte[] array = new byte[4];

        // Big-endian four-byte encoding; ct 258 becomes 00 00 01 02.
        array[0] = (byte) (ct >>> 24);
        array[1] = (byte) (ct >> 16);
        array[2] = (byte) (ct >> 8);
        array[3] = (byte) (ct);
        return array;

    }

    /**
     * Encrypts message under public key s, which must hold at least 64 bytes: X in the first 32
     * and Y in the next 32, each read as unsigned. Returns C1 (65 bytes) || C3 (32 bytes) || C2
     * (message length), or null when the keystream is all zero, which includes an empty message.
     */
    public byte[] encrypt(byte[] message, byte[] s) {

        byte[] xInArray = new byte[32];
        byte[] yInArray = new byte[32];
        System.arraycopy(s, 00, xInArray, 0, 32);
        System.arraycopy(s, 32, yInArray, 0, 32);

        // 椭圆曲线上公钥Pb的横坐标
        BigInteger x2 = new BigInteger(1, xInArray);
        // 椭圆曲线上公钥Pb的纵坐标
        BigInteger y2 = new BigInteger(1, yInArray);
        // The keystream length equals the message length, so every message byte gets its own key
        // byte.
        int klen = message.length;
        ECPoint publicPoint = curve.createPoint(x2, y2);
        HexUtil.bytesToHex(message);

        // A fresh k below n is drawn on every call, so the same message gives a different C1 and
        // C2 each time.
        BigInteger k = random(n);
        System.out.print("k: ");
        HexUtil.bytesToHex(k.toByteArray());
        ECPoint c1 = G.multiply(k);
        // c1即大写的C1,椭圆上的点
        byte[] c1Bytes = c1.getEncoded(false);
        System.out.print("C1: ");
        HexUtil.bytesToHex(c1Bytes);

        // kpb = k·Pb
        ECPoint kpb = publicPoint.multiply(k).normalize();
        byte[] kpbBytes = kpb.getEncoded(false);
        System.out.print("kpb: ");
        HexUtil.bytesToHex(kpbBytes);
        // calculateKDF strips the prefix byte itself, so the whole encoding is passed in.
        byte[] tPublicKey = calculateKDF(kpbBytes, klen);
        // 椭圆方程公钥Pb 与一个点的乘积是一个点,以此为基础产生随机密钥,tPublicKey=t
        System.out.print("t: ");
        HexUtil.bytesToHex(tPublicKey);
        // KDF结果全为0时返回null
        if (allZero(tPublicKey)) {
            return null;
        }

        byte[] c2 = new byte[message.length];

        // M与t异或得到C2
        for (int i = 0; i < message.length; i++) {
            // C2 byte i is message byte i XOR keystream byte i; decrypt undoes this with the same
            // XOR.
            c2[i] = (byte) (message[i] ^ tPublicKey[i]);
        }

        // output=C1||C3||C2 C3=256比特的sm3哈希值

        byte[] xtPublic = kpb.getXCoord().getEncoded();
        byte[] ytPublic = kpb.getYCoord().getEncoded();
        // C3 = SM3(x2 || M || y2) over the plaintext, which lets decrypt detect a wrong key or
        // altered ciphertext.
        byte[] c3 = calculateHash(xtPublic, message, ytPublic);
        System.out.print("x2: ");
        HexUtil.bytesToHex(kpb.getXCoord().getEncoded());
        System.out.print("M: ");
        HexUtil.bytesToHex(message);
        System.out.print("y2: ");
        HexUtil.bytesToHex(kpb.getYCoord().getEncoded());
        // 最后返回C
        byte[] cipherText = new byte[c1Bytes.length + c3.length + c2.length];
        System.arraycopy(c1Bytes, 0, cipherText, 0, c1Bytes.length);
        System.arraycopy(c3, 0, cipherText, c1Bytes.length, c3.length);
        System.arraycopy(c2, 0, cipherText, c1Bytes.length + c3.length, c2.length);
        HexUtil.bytesToHex(cipherText);
        HexUtil.bytesToHex(c1Bytes);
        HexUtil.bytesToHex(c3);
        HexUtil.bytesToHex(c2);
        return cipherText;

    }

    /**
     * Reverses encrypt for input laid out as C1 || C3 || C2, with pvkKey read as an unsigned
     * big-endian scalar. Returns null when the input is null or shorter than 97 bytes, when the
     * keystream is all zero (including an empty C2), or when the recomputed C3 differs.
     */
    public byte[] decrypt(byte[] inData, byte[] pvkKey) {

        // C1长度为65个byte, C3长度为32个byte
        if (inData == null || inData.length < 65 + 32) {
            return null;
        }

        byte[] c1 = new byte[65];

        System.arraycopy(inData, 0, c1, 0, c1.length);
        // Multiplying C1 = k·G by the private key d gives the same point as k·Pb in encrypt, since
        // d·(k·G) = k·(d·G).
        ECPoint dbC1 = curve.decodePoint(c1).normalize();
        ECPoint dbPoint = dbC1.multiply(new BigInteger(1, pvkKey)).normalize();
        byte[] dbPointBytes = dbPoint.getEncoded(false);
        DerivationFunction kdf = new KDF1BytesGenerator(new ShortenedDigest(new SM3Digest(),
                32));
        // C2 is whatever follows the 97 fixed bytes; 100 input bytes give klen 3.
        int klen = inData.length - 65 - 32;// C3长度为sm3哈希值的32个byte.
        byte[] sm2Data = new byte[klen];
        kdf.init(new ISO18033KDFParameters(dbPointBytes));
        kdf.generateBytes(sm2Data, 0, klen);
        // This is the same KDF that encrypt uses, so the keystream matches when the key is right.
        byte[] tPrivateKey = calculateKDF(dbPointBytes, klen); // t = KDF(x2||y2, klen)

        if (allZero(tPrivateKey)) {
            return null;
        }
        byte[] c2 = new byte[klen];
        // C2 starts right after C1 and C3, at 65 + 32.
        System.arraycopy(inData, 97, c2, 0, klen);

        HexUtil.bytesToHex(c2);
        // M = C2 ^ t
        byte[] clearText = new byte[klen];
        for (int i = 0; i < klen; i++) {
            clearText[i] = (byte) (c2[i] ^ tPrivateKey[i]);
        }

        byte[] c3 = new byte[32];

        System.arraycopy(inData, 65, c3, 0, 32);
        byte[] temptC3 = calculateHash(dbPoint.getXCoord().getEncoded(), clearText,
                dbPoint.getYCoord().getEncoded());

        // The plaintext is returned only when the recomputed hash equals the stored C3; otherwise
        // the recovered bytes are discarded and null is returned.
        if (Arrays.equals(temptC3, c3)) {
            HexUtil.bytesToHex(clearText);
            return clearText;
        } else {
            HexUtil.bytesToHex(temptC3);
            HexUtil.bytesToHex(c3);
            HexUtil.bytesToHex(clearText);
            return null;
        }
    }

    /**
     * Feeds x, message and y to SM3 in that order; encrypt and decrypt both call this method, so
     * the order matches on both sides.
     */
    private byte[] calculateHash(byte[] xtPublic, byte[] message, byte[] ytPublic) {
        SM3Digest sm3 = new SM3Digest();
        sm3.update(xtPublic, 0, xtPublic.length);
        sm3.update(message, 0, message.length);
        sm3.update(ytPublic, 0, ytPublic.length);
        byte[] c3 = new byte[32];
        sm3.doFinal(c3, 0);
        return c3;
    }

    private byte[] calculateSha256Hash(BigInteger ukb, byte[] clearTxt, BigInteger ykb) {
        ShortenedDigest shortenedDegest = new ShortenedDigest(new SHA256Digest(), 32);
        byte[] xUBytes = ukb.toByteArray();
        shortenedDegest.update(xUBytes, 0, xUBytes.length);
        shortenedDegest.update(clearTxt, 0, clearTxt.length);
        byte[] xBytes = ykb.toByteArray();
        shortenedDegest.update(xBytes, 0, xBytes.length);
        byte[] c3 = new byte[32];
        shortenedDegest.doFinal(c3, 0);
        return c3;
    }


    /**
     * 曲线方程初始化
     */
    private void init() {
        // Builds the prime-field curve from p, a and b, then reconfigures it to use
        // MixedNafR2LMultiplier. G is created from the reconfigured curve, so multiplications of G
        // go through that multiplier.
        curve = new ECCurve.Fp(p, a, curveB);
        MixedNafR2LMultiplier nafR2LMultiplier = new MixedNafR2LMultiplier();
        curve = curve.configure().setMultiplier(nafR2LMultiplier).create();
        G = curve.createPoint(gx, gy);

    }

}
