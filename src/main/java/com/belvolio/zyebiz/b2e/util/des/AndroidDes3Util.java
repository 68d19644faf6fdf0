/*
 * Encrypts and decrypts UTF-8 strings with Triple DES in CBC mode with PKCS5 padding, using a key
 * and an 8-byte IV held as constants, and carries ciphertext as Base64 text. Each call rebuilds
 * the key factory, key and cipher, so no state is shared and the methods may be called in any
 * order. DESedeKeySpec reads the first 24 bytes of the key string's default-charset encoding and
 * throws if there are fewer. Any failure in key setup, decoding or padding is thrown to the
 * caller.
 */
package com.belvolio.zyebiz.b2e.util.des;

import com.belvolio.zyebiz.b2e.http.asynchttp.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class AndroidDes3Util {

	/**
	 * Charset for plaintext before encryption and for decrypted bytes.
	 */
	private final static String encoding = "utf-8";

	/**
	 * 定义厂商公共密匙key， des3 默认是24个字符
	 */
	private final static String secretKey = "PLACEHOLDER_3DES_KEY_24CH";
	/**
	 * 这是偏移量,不一定要值是"01234567"可以是其它的,但一定是8个字节
	 */
	private final static String iv = "01234567";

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
		// decode passes the same Base64 flag, so both directions use the same text form.
		return Base64.encodeToString(encrypt, 0);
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
		byte[] decrypt = cipher.doFinal(Base64.decode(cipherText, 0));
		// A wrong key, wrong IV or altered ciphertext usually fails the padding check in doFinal
		// and throws instead of returning garbage.
		return new String(decrypt, encoding);
	}

	/**
	 * Prints a sample string before encryption, after encryption and after decryption to show the
	 * round trip.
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
