/*
 * Holds the key pair generator over the SM2 curve of SM2Cipher.ecc_param, from which
 * SM2StreamCipher.exchangeKey draws its local temporary key pair.
 */
package com.calrovio.sdk.util.sm2;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECCurve;

/**
 * 密钥交换用的临时密钥对生成环境
 */
public class KeyPairContext {

    /**
     * Used only after the constructor has initialised it with the SM2 domain and a random source.
     */
    final ECKeyPairGenerator keyPairGenerator = new ECKeyPairGenerator();

    public KeyPairContext() {
        // ecc_param is read by index as hex: 0 prime, 1 a, 2 b, 3 order n, 4 and 5 the base point
        // coordinates. This follows the ECCurve.Fp(q, a, b, order, cofactor) and createPoint
        // arguments.
        String[] param = SM2Cipher.ecc_param;
        BigInteger n = new BigInteger(param[3], 16);
        // The cofactor is fixed at 1.
        ECCurve curve = new ECCurve.Fp(new BigInteger(param[0], 16), new BigInteger(param[1], 16),
                new BigInteger(param[2], 16), n, BigInteger.ONE);
        ECDomainParameters domain = new ECDomainParameters(curve,
                curve.createPoint(new BigInteger(param[4], 16), new BigInteger(param[5], 16)), n);
        // Each context gets its own SecureRandom.
        keyPairGenerator.init(new ECKeyGenerationParameters(domain, new SecureRandom()));
    }
}
