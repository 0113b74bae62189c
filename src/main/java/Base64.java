/**
 * Turns a byte array into standard Base64 text. Each full three-byte group is packed into a 24-bit
 * int whose four 6-bit fields index ALPHABET. For example, "Man" packs to 0x4D616E, which gives
 * indexes 19, 22, 5 and 46, so the output is "TWFu". One or two trailing bytes are zero-filled and
 * padded with "==" or "=". The counter n adds "\r\n" after every 15th full group, which is 60
 * characters. An empty array yields an empty string.
 */
public final class Base64 {

    private static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    // inserts a line break after every 60 output characters
    public static String encode(byte[] b) {

        int len = b.length, c;
        StringBuffer ret = new StringBuffer(b.length * 3 / 2);
        int d = len - 3;
        int i = 0, n = 0;
        while (i <= d) {
            c = (b[i] & 0xff) << 16 | (b[i + 1] & 0xff) << 8
                    | b[i + 2] & 0xff;
            ret.append(ALPHABET[c >> 18 & 0x3f]);
            ret.append(ALPHABET[c >> 12 & 0x3f]);
            ret.append(ALPHABET[c >> 6 & 0x3f]);
            ret.append(ALPHABET[c & 0x3f]);
            i += 3;

            if (n++ >= 14) {
                n = 0;
                ret.append("\r\n");
            }
        }
        if (i == len - 2) {
            c = (b[i] & 0xff) << 16 | (b[i + 1] & 0xff) << 8;
            ret.append(ALPHABET[c >> 18 & 0x3f]);
            ret.append(ALPHABET[c >> 12 & 0x3f]);
            ret.append(ALPHABET[c >> 6 & 0x3f]);
            ret.append("=");
        } else if (i == len - 1) {
            c = (b[i] & 0xff) << 16;
            ret.append(ALPHABET[c >> 18 & 0x3f]);
            ret.append(ALPHABET[c >> 12 & 0x3f]);
            ret.append("==");
        }
        return ret.toString();
    }
}
