/*
 * Decrypts Base64 text with Triple DES in CBC mode with PKCS5 padding, using a key and IV rebuilt
 * on every call. It returns the UTF-8 plaintext, or an empty string on any failure.
 */
package com.cc.utils;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 *
 * 内容 Utils
 */
public class ContentUtils {
    private static final String password = "nVOC4HsTYNkMkRG8OJVLoWhNNB5b5Xlk";
    private static byte[] key;
    private static byte[] iv;

    /**
     * 解密方法 DESede,数据使用CBC mode，padding使用PKCS5Padding解密，解密前使用Base64解码
     *
     * @param context
     * @param content
     * @return String --解密转码后的明文
     */
    public static String decrypt(Context context, String content) {
        String result = "";
        try {
            // A null content, or one that is not valid Base64, throws here and is caught below, so
            // the method returns the empty result.
            byte[] encryptedData = Base64.decode(content.getBytes(), Base64.DEFAULT);
            key = Base64.decode(password,Base64.DEFAULT);
            byte[] single = "CC一二三".getBytes("UTF-8");
            // Only the first 8 bytes of the encoded string are copied, because a DESede CBC IV
            // must be exactly one 8-byte block.
            iv = new byte[8];
            for( int i = 0 ; i < 8 ; i++){
                iv[i] = single[i];
            }
            // DESedeKeySpec uses the first 24 bytes of key, and a shorter key throws, which ends
            // in the empty result.
            DESedeKeySpec dks = new DESedeKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec ivps = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, securekey,ivps);
            byte[] decrypted = cipher.doFinal(encryptedData);
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            // Every failure, including bad padding from wrong data, collapses to "", so callers
            // cannot tell an error apart from an empty plaintext.
            return result;
        }
    }
}
