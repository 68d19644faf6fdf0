/*
 * Encrypts and decrypts UTF-8 strings with Triple DES in CBC mode with PKCS5 padding, taking the
 * key and IV from string constants. Ciphertext is carried as Base64 text from the util package's
 * encoder. Each call builds a fresh key and cipher, so no state is shared between calls. Any
 * failure in key setup, cipher init, decoding or padding propagates as an exception.
 */
package com.belvolio.zyebiz.b2e.util.des;

import com.belvolio.zyebiz.b2e.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3Util {

    /**
     * DESedeKeySpec uses the first 24 bytes of this string's default-charset encoding and throws
     * if there are fewer.
     */
    private final static String secretKey = "PLACEHOLDER_3DES_KEY_24CH";
    private final static String iv = "1";
    /**
     * Used on both sides, so non-ASCII text survives the round trip.
     */
    private final static String encoding = "utf-8";

    /**
     * 3DES加密
     *
     * @param plainText
     *            普通文本
     *
     */
    public static String encode(String plainText) throws Exception {

        // 创建对象，第一个参数为：秘钥
        DESedeKeySpec keySpec = new DESedeKeySpec(secretKey.getBytes());
        // 获取SecretKeyFactory的对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        // 通过SecretKeyFactory的对象获取加密对象SecretKey
        SecretKey key = keyFactory.generateSecret(keySpec);
        // 获取加密后对象Cipher
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // 加密或者解密,向量，加密的字符串的转字节数组
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
        // 返回值
        byte[] encrypt = cipher.doFinal(plainText.getBytes(encoding));
        // The output uses the util package's Base64, and decode below uses the same codec, so the
        // text round-trips only through this class.
        return Base64.encode(encrypt);
    }

    /**
     * 3DES解密
     *
     * @param cipherText
     *            密文
     *
     */
    public static String decode(String cipherText) throws Exception {

        // 创建对象，第一个参数为：秘钥
        DESedeKeySpec keySpec = new DESedeKeySpec(secretKey.getBytes());
        // 获取SecretKeyFactory的对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        // 通过SecretKeyFactory的对象获取加密对象SecretKey
        SecretKey key = keyFactory.generateSecret(keySpec);
        // 获取加密后对象Cipher
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // 加密或者解密,向量，加密的字符串的转字节数组
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
        // 返回值
        byte[] decrypt = cipher.doFinal(Base64.decode(cipherText));
        // doFinal strips the PKCS5 padding, so the bytes decoded here are exactly the original
        // plaintext bytes.
        return new String(decrypt, encoding);
    }

    /**
     * Runs encode and then decode on a sample value, printing each stage.
     */
    public static void main(String[] args) throws Exception {
        String text = "123456";
        System.out.println("----加密前-----：" + text);
        // 加密
        String des = encode(text);
        // 输出加密后的字符串
        System.out.println("----加密后-----：" + des);
        // 解密
        String decode = decode(des);
        // 输出解密后的字符串
        System.out.println("----解密后-----：" + decode);

    }
}
