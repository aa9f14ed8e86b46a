/*
 * Converts between packed BCD bytes and their hex-digit text, two digits per byte with the high
 * nibble first. Range arguments are half-open [start, end). Any invalid range or empty input
 * returns null instead of throwing.
 */
package moon.android.util;

public class ByteConverter {

	public static String bcdToAscii(byte[] bcd) {
		if (bcd == null || bcd.length == 0)
			return null;
		return bcdToAscii(bcd, 0, bcd.length);
	}

	public static String bcdToAscii(byte[] bcd, int start, int end) {
		String asc = null;

		if (bcd == null || bcd.length == 0 || start >= end || start >= bcd.length || end > bcd.length)
			return null;

		char[] result = new char[(end - start) * 2];
		for (int i = start; i < end; i++) {
			// The high nibble is shifted down and masked, so byte 0x4F gives val 4 and then 15,
			// producing "4F"; values above 9 map to uppercase letters.
			byte val = (byte) ((bcd[i] & 0xF0) >> 4 & 0x0F);
			result[(i - start) * 2] = (char) ((val > 0x09) ? (val + 'A' - 10) : (val + '0'));
			val = (byte) (bcd[i] & 0x0F);
			result[(i - start) * 2 + 1] = (char) ((val > 0x09) ? (val + 'A' - 10) : (val + '0'));
		}
		asc = new String(result);
		return asc;
	}

	public static byte[] asciiToBcd(String asc) {
		if (asc == null || asc.isEmpty())
			return null;
		return asciiToBcd(asc, 0, asc.length());
	}

	public static byte[] asciiToBcd(String asc, int start) {
		if (asc == null || asc.isEmpty() || start >= asc.length())
			return null;
		return asciiToBcd(asc, start, asc.length());
	}

	public static byte[] asciiToBcd(String asc, int start, int end) {
		byte[] bcd = null;

		if (asc == null
				|| asc.isEmpty()
				|| start >= end
				|| start >= asc.length()
				|| end > asc.length()
				|| (end - start) / 2 == 0)
			return null;

		// Integer division drops an odd trailing digit, so "123" gives count 1 and the single byte
		// 0x12. A one-character range gives 0 and has already returned null above.
		int count = (end - start) / 2;

		bcd = new byte[count];
		for (int i = 0, k = start; i < count; ) {
			bcd[i] = (byte) asciiToBcd(asc.charAt(k++));
			bcd[i] = (byte) (((k >= end) ? 0 : asciiToBcd(asc.charAt(k++))) + (bcd[i] << 4));
			i++;
		}
		return bcd;
	}

	/**
	 * Maps one hex digit in either case to 0-15; any other character becomes 0 without error.
	 */
	private static byte asciiToBcd(char asc) {
		byte bcd = 0;
		if ((asc >= '0') && (asc <= '9'))
			bcd = (byte) (asc - '0');
		else if ((asc >= 'A') && (asc <= 'F'))
			bcd = (byte) (asc - 'A' + 10);
		else if ((asc >= 'a') && (asc <= 'f'))
			bcd = (byte) (asc - 'a' + 10);
		else
			bcd = 0;

		return bcd;
	}
}
