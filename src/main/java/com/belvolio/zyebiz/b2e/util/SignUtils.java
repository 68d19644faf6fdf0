/*
 * Decodes the Base64 PKCS#8 key, signs the UTF-8 bytes of the content with SHA1withRSA and returns
 * the signature as Base64.
 */
package com.belvolio.zyebiz.b2e.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs an Alipay order string with the merchant's RSA private key (PKCS#8, Base64).
 */
public class SignUtils {

    public static String sign(String content, String privateKey) {
        try {
            // Base64.decode uses the MIME decoder, so line breaks inside the key text are skipped.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            java.security.Signature signature = java.security.Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encode(signature.sign());
        } catch (Exception e) {
            L.i("签名异常：" + e.toString());
            return null;
        }
    }
}
