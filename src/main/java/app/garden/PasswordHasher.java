package app.garden;

import java.security.MessageDigest;

/**
 * Password hash (MD5, lower-case hex; what m_myPlayerInfo.password holds) and the Base64 text
 * form AesCipher uses for its key and output.
 */
public final class PasswordHasher {
    public static String hash(String text) {
        try {
            // The text is hashed as UTF-8 bytes, so non-ASCII characters give the same digest on
            // every platform.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // OR-ing with 0x100 and dropping the first character pads each byte to two digits:
                // 0x0A gives "10a", then "0a".
                sb.append(Integer.toHexString((digest[i] & 0xFF) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
