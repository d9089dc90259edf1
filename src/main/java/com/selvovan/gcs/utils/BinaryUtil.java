/*
 * Converts ints between binary-digit strings, decimal values, hex text and four-character strings
 * made from their bytes.
 */
package com.selvovan.gcs.utils;

public class BinaryUtil {
    /**
     * Pads to all 32 bits, most significant first, e.g. 5 gives 29 zeros then "101"; negative
     * numbers show their two's-complement bits.
     */
    public static String toFullBinaryString(int num) {
        char[] chs = new char[Integer.SIZE];
        for (int i = 0; i < Integer.SIZE; i++) {
            chs[Integer.SIZE - 1 - i] = (char) (((num >> i) & 1) + '0');
        }
        return new String(chs);
    }

    public static String toFullBinaryString(long num) {
        char[] chs = new char[Long.SIZE];
        for (int i = 0; i < Long.SIZE; i++) {
            chs[Long.SIZE - 1 - i] = (char) (((num >> i) & 1) + '0');
        }
        return new String(chs);
    }

    /**
     * Each char minus '0' is weighted by 2 to the power of its distance from the right, so "101"
     * gives 4+0+1 = 5; chars other than 0 and 1 are not checked.
     */
    public static int toInt(String num){//二进制转为十进制的算法
        int sum=0;
        int m=0;
        int value;
        for (int i=num.length()-1;i>=0;i--){
//由字符串最右开始，算出乘以2的m次方
            value=(int) Math.pow(Double.valueOf("2"),Double.valueOf(m));
            m++;
            sum+=(num.charAt(i)-48)*value;
        }
        return sum;
    }
    /**
     * Takes the four bytes from lowest to highest, then reverses, so the most significant byte
     * comes first: 0x41424344 yields chars with codes 0x41, 0x42, 0x43, 0x44.
     */
    public static String getString(int num){
        StringBuilder str = new StringBuilder();//定义变长字符串
        for (int i=0;i<4;i++){
            int temp=0;//每8位二进制转为一个字符

            temp=num >>> (8 * i);
            temp &= 0xff;
            str.append((char)  temp);
        }
        return str.reverse().toString();
    }

    public static String intToHexadecimal(int i) {
        return Integer.toHexString(i);
    }

}
