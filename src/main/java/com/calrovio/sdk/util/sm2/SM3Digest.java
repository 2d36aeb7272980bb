/*
 * Computes a 32-byte hash incrementally: update collects input in a 64-byte buffer and runs each
 * full block through SM3Util.transform, chaining the result in V, which starts as a copy of
 * SM3Util.IV. doFinal hands the leftover bytes and the block count to SM3Util.pad, compresses
 * every padded 64-byte block, copies V to the caller and resets, so the same instance can start a
 * new message. The copy constructor lets a partly fed state be forked and continued separately.
 */
package com.calrovio.sdk.util.sm2;

import org.bouncycastle.util.encoders.Hex;

public final class SM3Digest {
    private static final int DIGEST_LENGTH = 32;
    private static final int BLOCK_LENGTH = 64;
    private static final int BUFFER_LENGTH = 64;

    private byte[] buffer = new byte[BUFFER_LENGTH];
    private int bufferOffset;

    private byte[] V = SM3Util.IV.clone();

    // number of compressed blocks, used for the length field of the padding
    private int byteCount = 0;

    public SM3Digest() {
    }

    /**
     * Copies into this instance's own arrays, so later updates to either object leave the other
     * unchanged.
     */
    public SM3Digest(SM3Digest src) {
        System.arraycopy(src.buffer, 0, this.buffer, 0, src.buffer.length);
        this.bufferOffset = src.bufferOffset;
        System.arraycopy(src.V, 0, this.V, 0, src.V.length);
        this.byteCount = src.byteCount;
    }

    /**
     * out needs room for 32 bytes from index 0; the result of pad is consumed 64 bytes at a time.
     */
    public final int doFinal(byte[] out) {
        byte[] buff = new byte[BLOCK_LENGTH];

        byte[] tmp = new byte[this.bufferOffset];
        System.arraycopy(this.buffer, 0, tmp, 0, tmp.length);
        byte[] padded = SM3Util.pad(tmp, this.byteCount);

        for (int i = 0; i < padded.length; i += BLOCK_LENGTH) {
            System.arraycopy(padded, i, buff, 0, BLOCK_LENGTH);
            compress(buff);
        }

        System.arraycopy(this.V, 0, out, 0, this.V.length);
        reset();

        return DIGEST_LENGTH;
    }

    private void reset() {
        this.bufferOffset = 0;
        this.byteCount = 0;
        this.V = SM3Util.IV.clone();
    }

    /**
     * Bytes that don't fit first top up the buffer, which is then compressed; after that, whole
     * blocks are compressed only while more than 64 bytes remain, so at most 64 bytes stay
     * buffered. Example: bufferOffset 10 and len 100: 54 bytes fill and compress the buffer, then
     * the last 46 are buffered and bufferOffset becomes 46.
     */
    public final void update(byte[] message, int offset, int len) {
        int i = offset;

        if (BUFFER_LENGTH - this.bufferOffset < len) {
            System.arraycopy(message, i, this.buffer, this.bufferOffset, BLOCK_LENGTH - this.bufferOffset);
            i += BLOCK_LENGTH - this.bufferOffset;
            len -= BLOCK_LENGTH - this.bufferOffset;
            processBuffer();
            while (len > BLOCK_LENGTH) {
                System.arraycopy(message, i, this.buffer, 0, BLOCK_LENGTH);
                i += BLOCK_LENGTH;
                len -= BLOCK_LENGTH;
                processBuffer();
            }
        }

        System.arraycopy(message, i, this.buffer, this.bufferOffset, len);
        this.bufferOffset += len;
    }

    /**
     * The loop runs once, since BUFFER_LENGTH equals BLOCK_LENGTH.
     */
    private void processBuffer() {
        byte[] buff = new byte[BLOCK_LENGTH];

        for (int i = 0; i < BUFFER_LENGTH; i += BLOCK_LENGTH) {

            System.arraycopy(this.buffer, 0, buff, 0, BLOCK_LENGTH);
            compress(buff);
        }
        this.bufferOffset = 0;
    }

    private void compress(byte[] buff) {

        System.arraycopy(SM3Util.transform(this.V, buff), 0, this.V, 0, this.V.length);


        this.byteCount++;
    }

    /**
     * Same padding and compression as doFinal, but it returns V itself and does not reset.
     */
    private byte[] finish() {
        byte[] buff = new byte[BLOCK_LENGTH];

        byte[] tmp = new byte[this.bufferOffset];
        System.arraycopy(this.buffer, 0, tmp, 0, tmp.length);
        byte[] padded = SM3Util.pad(tmp, this.byteCount);

        for (int i = 0; i < padded.length; i += BLOCK_LENGTH) {
            System.arraycopy(padded, i, buff, 0, BLOCK_LENGTH);

            compress(buff);
        }

        return V;
    }

    public final void update(byte input) {
        byte[] m = new byte[]{input};
        update(m, 0, 1);
    }

    private static int getDigestLength() {
        return DIGEST_LENGTH;
    }


    private static void printTestVector() {
        byte[] test = new byte[getDigestLength()];
        byte[] msg = "ererfeiisgod".getBytes();
        SM3Digest sm3 = new SM3Digest();
        sm3.update(msg, 0, msg.length);
        sm3.doFinal(test);
        System.out.println(new String(Hex.encode(test)).toUpperCase());
    }
}
