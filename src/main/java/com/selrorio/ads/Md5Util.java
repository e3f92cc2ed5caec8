/*
 * Hashes a string with MD5, using the platform default charset, and renders the 16 digest bytes as
 * 32 lowercase hex characters. If hashing throws, md5 returns the input string itself.
 */
package com.selrorio.ads;

import java.security.MessageDigest;

public final class Md5Util {
	    private static final String hexDigitse[] = { "0", "1", "2", "3", "4",  
	            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };  
	  
	    public static String md5(String s) {  
	        String result = null;  
	        try {  
	            result = new String(s);  
	            MessageDigest md = MessageDigest.getInstance("MD5");  
	            result = toHex(md.digest(result.getBytes()));  
	        } catch (Exception ex) {  
	        	ex.printStackTrace();
	        }  
	  
	        return result;  
	    }  
	  
	    private static String toHex(byte[] bytes) {  
	        StringBuffer buffer = new StringBuffer();  
	        for (int i = 0; i < bytes.length; i++) {  
	            // Java bytes are signed, so adding 256 maps -1 to 255, which splits into high 15
	            // and low 15 to give "ff".
	            int value = bytes[i];  
	            if (value < 0) {  
	                value += 256;  
	            }  
	            int high = value / 16;  
	            int low = value % 16;  
	            buffer.append(hexDigitse[high] + hexDigitse[low]);  
	        }  
	        return buffer.toString();  
	    }  
	}
