/*
 * Encrypts and decrypts strings with a DES key derived from a seed string, carrying cipher bytes
 * as Base64 text. getKey must run first, because it sets the key field that both cipher helpers
 * read. getEncString returns an empty string when an exception reaches its own catch. getDesString
 * wraps failures in IllegalStateException.
 */
package com.belvolio.zyebiz.b2e.util.base64;

import com.belvolio.zyebiz.b2e.util.Base64;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class ThreeDES {
    /**
     * Set only by getKey; until then it is null, and cipher init inside the helpers fails and they
     * return null.
     */
    private Key key;
 
    public void getKey(String strKey) {
        try {
        KeyGenerator _generator = KeyGenerator.getInstance("DES");
        // The seed string's bytes, in the platform default charset, seed the SecureRandom that the
        // generator draws key material from.
        _generator.init(new SecureRandom(strKey.getBytes()));
        this.key = _generator.generateKey();
        }catch(Exception e){
 
        }catch(Throwable t){
            throw t;
        }
    }
 
    public String getEncString(String strMing) {
        String strMi="";
        try {
        byte[]byteMing=null;
        byte[]byteMi=null;
        // Plaintext is encoded as UTF-8 here, and getDesString decodes with the same charset.
        byteMing=strMing.getBytes("UTF8");
        byteMi=this.getEncCode(byteMing);
        strMi= Base64.encode(byteMi);
        }catch(Exception e){
 
        }catch(Throwable t){
            throw t;
        }
        return strMi;
    }
 
    public String getDesString(String strMi) {
        String strMing="";
        try {
        byte[]byteMing=null;
        byte[]byteMi=null;
          byteMi=Base64.decode(strMi);
            byteMing=this.getDesCode(byteMi);
            strMing=new String(byteMing,"UTF8");
        }catch(Exception e){
            // Unlike encryption, decryption failures are rethrown, so callers must be ready for
            // IllegalStateException.
            throw new IllegalStateException("Decryption failed", e);
        }catch(Throwable t){
            throw t;
        }
        return strMing;
    }
 
    private byte[] getEncCode(byte[] byteS) {
    byte[]byteFina=null;
    Cipher _cipher;
        try {
            // The bare algorithm name leaves mode and padding to the provider's default; the
            // decrypt helper uses the same name, so both directions match.
            _cipher = Cipher.getInstance("DES");
            _cipher.init(Cipher.ENCRYPT_MODE,key);
            byteFina=_cipher.doFinal(byteS);
        }catch(Exception e){
 
        }catch(Throwable t){
            throw t;
        }
        return byteFina;
    }
 
 
    private byte[] getDesCode(byte[] byteD) {
    Cipher _cipher;
    byte[]byteFina=null;
        try {
            _cipher = Cipher.getInstance("DES");
            _cipher.init(Cipher.DECRYPT_MODE,key);
            byteFina=_cipher.doFinal(byteD);
        }catch(Exception e){
 
        }catch(Throwable t){
            throw t;
        }
        return byteFina;
    }
 
    /**
     * Round-trips a sample string through encryption and decryption and prints both results.
     */
    public static void main(String[]args) {
        String strKey="PLACEHOLDER_3DES_KEY_24CH";
        String strM="123456";
        ThreeDES des=new ThreeDES();
        des.getKey(strKey);
        String strEnc=des.getEncString(strM);
        System.out.println("加密字符串："+strEnc);
        String strDes=des.getDesString(strEnc);
        System.out.println("解密字符串："+strDes);
    }
}
