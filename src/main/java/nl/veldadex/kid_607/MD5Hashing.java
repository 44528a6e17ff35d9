package nl.veldadex.kid_607;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import android.os.Build;

/**
 * MD5 hashes as the CMS expects them: 32 lowercase hexadecimal characters of the UTF-8 bytes.
 */
public class MD5Hashing {

	public static String create(String text){
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest){
				// b & 0xff makes the byte unsigned and %02x keeps a leading zero, so each byte
				// gives exactly two characters: 16 bytes give 32.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e){
			throw new IllegalStateException(e);
		}
	}

	/**
	 * An id of this device that stays the same between runs: the hash of manufacturer, model and
	 * serial joined by "|", as the order's INFO uID is made.
	 */
	@SuppressWarnings("deprecation")
	public static String deviceId(){
		return create(Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.SERIAL);
	}
}
