/*
 * Computes salted SM3 hashes. The two salts are worked out once, at class load, as Base64 text of
 * the SM3 of a fixed seed string. The string-hash methods append that salt text to the input and
 * return Base64 of its SM3. The generateH2 overloads turn strings into UTF-8 bytes and all end in
 * sm3(sm3(name + salt) + password).
 */
package com.calrovio.sdk.util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.bouncycastle.util.encoders.Base64;

import com.calrovio.sdk.util.crypto.Sm3Digest;

/**<p>标题: H2Util</p> 
* <p>描述: 计算 H2/SalterHash 的工具类 </p> 
 */
public class H2Util {

	public static final String SALTFACTOR = "eID20151012";
	/**
	 * Both salts hold Base64 bytes, not raw digests; changing either seed changes every hash made
	 * with that salt.
	 */
	final static byte[] mobile_salt = base64Sm3Salt("eID20181017");
	final static byte[] SALT = base64Sm3Salt(SALTFACTOR);
	
	
	/**
	 * 计算姓名身份证号加密哈希字串
	 * @param memberName 姓名
	 * @param idNum 身份证号
	 * @return 哈希字串
	 */
	public static String realNameInfoDigest(String memberName,String idNum){
		try{
			// Returns null only when both name and ID are blank; otherwise the two are joined in
			// that order and hashed.
			if((memberName==null||"".equals(memberName.trim()))
					&&(idNum==null||"".equals(idNum.trim()))){
				return null;
			}
			String nameHID = memberName+idNum;
			return H2Util.getHashForStrig(nameHID);//加盐后的哈希
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException("计算姓名身份证号的哈希值时出错", e);
		}
	}
	

	public static String getHashForStrig(String username){
		try {
			if(username == null || "".equals(username.trim())){
				return null;
			}
			// SALT holds only Base64 characters, which are ASCII, so decoding with GB2312 yields
			// the same characters.
			String saltStr = new String(SALT,"GB2312");
			byte[] idhash = base64Sm3Salt(username + saltStr);
			return new String(idhash);
		} catch (UnsupportedEncodingException e){
			// UNExpected
			e.printStackTrace();
			return null;
		}
	}
	
	public static String getMobileHashForStrig(String username){
		try {
			if(username == null || "".equals(username.trim())){
				return null;
			}
			String saltStr = new String(mobile_salt,"GB2312");
			byte[] idhash = base64Sm3Salt(username + saltStr);
			return new String(idhash);
		} catch (UnsupportedEncodingException e){
			// UNExpected
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] generateH2(String username, String password){
		return generateH2(username, getUTF8ByteByString(password));
	}
	
	public static byte[] generateH2(String username, byte[] password){
		return generateH2(getUTF8ByteByString(username), password);
	}
	
	/**
	 * The shorter overloads use SALT in its Base64 form as the salt bytes.
	 */
	public static byte[] generateH2(byte[] name, byte[] password){
		return generateH2(name, password, SALT);
	}
	
	/**
	 * This form uses the salt string's UTF-8 bytes directly, while generateH2SaltNOSm3 first turns
	 * it into Base64 of its SM3, so the same salt string gives two different H2 values.
	 */
	public static byte[] generateH2(String username, String password, String saltStr){
		return generateH2(getUTF8ByteByString(username), getUTF8ByteByString(password), getUTF8ByteByString(saltStr));
	}

	public static byte[] generateH2SaltNOSm3(String username, String password, String saltStr){
		return generateH2(getUTF8ByteByString(username), getUTF8ByteByString(password), base64Sm3Salt(saltStr));
	}
	
	public static byte[] generateH2(byte[] name, byte[] password, byte[] salt){
		// H2 = sm3(sm3(username + salt) + password)
		byte[] H1 = generateH1(name, salt);
		
		// The buffer is sized exactly, so array() returns only H1 followed by the password, with
		// no spare bytes hashed.
		ByteBuffer buf = ByteBuffer.allocate(H1.length + password.length);
		buf.put(H1, 0, H1.length);
		buf.put(password, 0, password.length);
		
		return Sm3Digest.transform(buf.array());
	}
	
	public static byte[] base64Sm3Salt(String saltStr){
		return Base64.encode(Sm3Digest.transform(getUTF8ByteByString(saltStr)));
	}
	
	public static byte[] generateH1(byte[] name, byte[] salt){
		ByteBuffer buf = ByteBuffer.allocate(name.length + salt.length);
		buf.put(name, 0, name.length);
		buf.put(salt, 0, salt.length);
		
		return Sm3Digest.transform(buf.array());
	}
	
	private static byte[] getUTF8ByteByString(String str){
		byte[] bytes = new byte[0];
		try {
			bytes = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}return bytes;
	}
}
