/*
 * Encrypts the sensitive fields of a request and signs it. do3desEncrypt/do3desDecrypt use 3DES
 * (EncryptAlgorithm.DES: ECB, PKCS5 padding) under a key drawn from the app key and the request's
 * encrypt_factor; doSofHamc is the HMAC of the sign content, keyed with the app key and the
 * request's sign_factor, by the EidHmac type of the request.
 */
package com.calrovio.sdk.util;

import com.calrovio.sdk.constants.EidHmac;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public final class SecurityUtils {

    private SecurityUtils() {
    }

    /**
     * 3DES加密，返回Base64文本
     */
    public static String do3desEncrypt(String text, String appKey, String encryptFactor)
            throws GeneralSecurityException {
        byte[] data = desede(Cipher.ENCRYPT_MODE, appKey, encryptFactor).doFinal(text.getBytes(Utf8Charsets.UTF8));
        return new String(Base64.encode(data), Utf8Charsets.UTF8);
    }

    /**
     * 3DES解密Base64文本
     */
    public static String do3desDecrypt(String cipherText, String appKey, String encryptFactor)
            throws GeneralSecurityException {
        byte[] data = desede(Cipher.DECRYPT_MODE, appKey, encryptFactor).doFinal(Base64.decode(cipherText));
        return new String(data, Utf8Charsets.UTF8);
    }

    /**
     * 3DES密钥为 SHA-256(appKey + encryptFactor) 的前24字节
     */
    private static Cipher desede(int mode, String appKey, String encryptFactor)
            throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((appKey + encryptFactor).getBytes(Utf8Charsets.UTF8));
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 24), "DESede"));
        return cipher;
    }

    /**
     * 签名：10-hmacsha1 11-hmacsha256 12-hmacsm3，密钥为 appKey + signFactor，返回十六进制文本
     */
    public static String doSofHamc(String appKey, String signFactor, String content, EidHmac type)
            throws GeneralSecurityException {
        byte[] key = (appKey + signFactor).getBytes(Utf8Charsets.UTF8);
        byte[] data = content.getBytes(Utf8Charsets.UTF8);
        byte[] mac;
        if (type == null) {
            throw new NoSuchAlgorithmException("sign_type");
        } else if (EidHmac.SM3 == type) {
            HMac hmac = new HMac(new SM3Digest());
            hmac.init(new KeyParameter(key));
            hmac.update(data, 0, data.length);
            mac = new byte[hmac.getMacSize()];
            hmac.doFinal(mac, 0);
        } else {
            String algorithm = EidHmac.SHA1 == type ? "HmacSHA1" : "HmacSHA256";
            Mac jceMac = Mac.getInstance(algorithm);
            jceMac.init(new SecretKeySpec(key, algorithm));
            mac = jceMac.doFinal(data);
        }
        return Hex.toHexString(mac);
    }

    /**
     * 验签：sign 与同样输入的 doSofHamc 相同时为 true，签名类型未知时为 false
     */
    public static boolean verifySign(String appKey, String signFactor, String content, EidHmac type, String sign) {
        try {
            return doSofHamc(appKey, signFactor, content, type).equals(sign);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
