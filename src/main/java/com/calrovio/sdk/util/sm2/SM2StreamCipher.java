/*
 * Encrypts and decrypts byte arrays in place with a keystream and a MAC derived from a shared
 * elliptic-curve point. exchangeKey or initWithKey must run first to set sharedPoint and call
 * initState; until then the digests are null. Keystream blocks come from the key digest seeded
 * with X and Y plus a big-endian counter, and are refilled every 32 bytes across calls. finish
 * closes the MAC over X, the ciphertext and Y, then restarts the keystream at counter 1 for the
 * next message.
 */
package com.calrovio.sdk.util.sm2;

import java.math.BigInteger;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

/**
 * 流加密实现SM2交换密钥并加密
 * 需要先通过密钥交换或已知密钥得到SharedPoint后才能使用
 */
public final class SM2StreamCipher {

    /**
     * 密钥点
     */
    private ECPoint sharedPoint;

    /**
     * 记录序号，每过32字节需要刷新
     */
    private int counter = 1;

    /**
     * 密钥流
     */
    private byte[] keyBlock = new byte[32];

    /**
     * 密钥流读写位置
     */
    private byte keyPos = 0;

    /**
     * keyDigest is the base for every keystream block; macDigest collects X and all ciphertext
     * until finish.
     */
    private SM3Digest keyDigest;
    private SM3Digest macDigest;

    /**
     * keyDigest receives X then Y, while macDigest receives only X here; Y is added to the MAC in
     * finish, so it comes after the ciphertext.
     */
    private void initState() {
        this.keyDigest = new SM3Digest();
        this.macDigest = new SM3Digest();

        byte[] xBytes = BigIntegerUtil.toBytes(this.sharedPoint.getX().toBigInteger());
        this.keyDigest.update(xBytes, 0, xBytes.length);
        this.macDigest.update(xBytes, 0, xBytes.length);

        byte[] yBytes = BigIntegerUtil.toBytes(this.sharedPoint.getY().toBigInteger());
        this.keyDigest.update(yBytes, 0, yBytes.length);

        this.counter = 1;
        // Fills the first block immediately so keyPos 0 is readable; counter is 2 afterwards.
        this.refillBlock();
    }

    /**
     * Builds a digest from keyDigest, appends the counter as four big-endian bytes, writes the
     * result into keyBlock, and rewinds keyPos for the new block.
     */
    private void refillBlock() {
        SM3Digest digest = new SM3Digest(this.keyDigest);
        digest.update((byte) (counter >>> 24));
        digest.update((byte) (counter >> 16));
        digest.update((byte) (counter >> 8));
        digest.update((byte) (counter));
        digest.doFinal(this.keyBlock);

        // reset key pos
        this.keyPos = 0;
        this.counter++;
    }

    /**
     * 密钥交换，产生SharedPoint供流密钥产生用
     *
     * @param keyPair   用于生成本地临时密钥对
     * @param publicKey 对方公钥
     * @return 本地临时公钥
     */
    public final ECPoint exchangeKey(KeyPairContext keyPair, ECPoint publicKey) {
        // generate key-agreement-key pair
        AsymmetricCipherKeyPair localKeyPair = keyPair.keyPairGenerator.generateKeyPair();
        ECPrivateKeyParameters myPrivate = (ECPrivateKeyParameters) localKeyPair.getPrivate();
        ECPublicKeyParameters myPublic = (ECPublicKeyParameters) localKeyPair.getPublic();

        // The fresh local private scalar times the peer's public point gives the shared point. The
        // peer reaches the same point by calling initWithKey with its own private key and the
        // returned local public point, since d1·(d2·G) = d2·(d1·G).
        BigInteger localAgreement = myPrivate.getD();
        ECPoint localPublicPoint = myPublic.getQ();

        // generate shared point
        this.sharedPoint = publicKey.multiply(localAgreement);

        // init digests and counter
        this.initState();

        // return the local public key
        return localPublicPoint;
    }

    /**
     * 解密
     *
     * @param data 密文，原地解密
     */
    public final void decrypt(byte[] data) {
        // The MAC takes the ciphertext before it is XORed back, and encrypt adds it after XOR, so
        // both sides hash the same bytes and finish yields equal MACs.
        this.macDigest.update(data, 0, data.length);
        for (int i = 0; i < data.length; i++) {
            // Refills happen only when a block is used up, so the keystream continues across
            // calls: two 20-byte calls use bytes 0..19 of the first block, then its bytes 20..31
            // and 8 bytes of the second.
            if (keyPos == keyBlock.length) {
                this.refillBlock();
            }
            data[i] ^= this.keyBlock[this.keyPos++];
        }
    }

    /**
     * 加密
     *
     * @param data 明文，原地加密
     */
    public final void encrypt(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (keyPos == keyBlock.length) {
                this.refillBlock();
            }
            data[i] ^= this.keyBlock[this.keyPos++];
        }
        this.macDigest.update(data, 0, data.length);
    }

    /**
     * 完成加密或解密后调用，输出MAC并重置状态用于下一次加密或解密
     *
     * @param mac 接收MAC的缓冲区
     */
    public final void finish(byte[] mac) {
        // initState also rewinds keyPos, so any unused keystream bytes from this message are
        // dropped.
        byte[] yBytes = BigIntegerUtil.toBytes(this.sharedPoint.getY().toBigInteger());
        this.macDigest.update(yBytes, 0, yBytes.length);
        this.macDigest.doFinal(mac);
        this.initState();
    }

    /**
     * 使用已知私钥与对方公钥生成SharedPoint
     * @param localD          本地私钥
     * @param remotePublicKey 对方公钥
     */
    public final void initWithKey(BigInteger localD, ECPoint remotePublicKey) {
        // generate shared point
        this.sharedPoint = remotePublicKey.multiply(localD);

        // init digests and counter
        this.initState();
    }
}
