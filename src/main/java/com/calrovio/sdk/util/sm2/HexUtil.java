/*
 * Converts byte arrays to uppercase hexadecimal text.
 */
package com.calrovio.sdk.util.sm2;

/**
 * 十六进制转换工具
 */
public final class HexUtil {

    /**
     * 字节数组到十六进制字符串转换
     *
     * @param bArr 需要转换的byte数组
     * @return 获得十六进制字符串
     */
    public static final String bytesToHex(byte[] bArr) {
        // Masks each byte to 0..255 and left-pads a single digit with 0, so {0x0A, -1} becomes
        // "0AFF" and the string is always twice the array length; a null array throws
        // NullPointerException.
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
     * Print byte-buffer as hex to standard output.
     *
     * @param label label printed before the bytes.
     * @param b byte-buffer.
     */
    private static void dumpHex(String label, byte[] b) {
        System.out.print(label);
        for (int i = 0; i < b.length; i++) {
            String s;
            if ((s = Integer.toHexString(((int) b[i]) & 0xff)).length() == 1)
                s = "0" + s;
            System.out.print(s.toUpperCase() + " ");
        }
        System.out.println("");
    }
}
