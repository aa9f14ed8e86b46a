/*
 * Tests the static converters. MoneyUtils moves between minor-unit digit strings and two-decimal
 * amounts. ByteConverter packs and unpacks hex digit strings as two digits per byte. DateTimeUtils
 * formats the current time. The second test lists the inputs each converter refuses with null or
 * false.
 */
package moon.android.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    @Test
    public void convertsAmountsBcdAndDateTimes() {
        // Input is read as minor units: "1234" becomes "12.34", and "5" is padded to "0.05".
        assertEquals("12.34", MoneyUtils.toFloat("1234"));
        assertEquals("0.05", MoneyUtils.toFloat("5"));
        assertTrue(MoneyUtils.isAmount("12.34"));
        // This is the reverse of toFloat. A nonzero second argument left-pads with zeros to that
        // width: 8 turns "1234" into "00001234".
        assertEquals("1234", MoneyUtils.toString("12.34", 0));
        assertEquals("00001234", MoneyUtils.toString("12.34", 8));
        // Output always has two decimals, and leading zeros are dropped: "007" becomes "7.00".
        assertEquals("3.50", MoneyUtils.formatAmount("3.5"));
        assertEquals("7.00", MoneyUtils.formatAmount("007"));

        // Each pair of hex characters packs into one byte. Lowercase input is accepted, and
        // bcdToAscii returns uppercase.
        byte[] bcd = ByteConverter.asciiToBcd("0123456789abcdef");
        assertArrayEquals(new byte[] {0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF}, bcd);
        assertEquals("0123456789ABCDEF", ByteConverter.bcdToAscii(bcd));
        // This returns the digits of bytes 2 and 3 only (0x45, 0x67).
        assertEquals("4567", ByteConverter.bcdToAscii(bcd, 2, 4));
        // The first two characters are skipped and only "12" is packed.
        assertArrayEquals(new byte[] {0x12}, ByteConverter.asciiToBcd("xx12", 2));

        assertTrue(DateTimeUtils.getTimestamp().matches("\\d{14}"));
        assertTrue(DateTimeUtils.getTimeString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Allows 1 second of drift between the two reads of the clock.
        assertEquals(System.currentTimeMillis() / 1000, DateTimeUtils.getCurrentSeconds(), 1);
    }

    @Test
    public void refusesWhatIsNotAnAmountOrAValidSpan() {
        assertNull(MoneyUtils.toFloat("12a"));
        assertNull(MoneyUtils.toFloat(""));
        // An amount must have exactly two decimals, so "12.5" and "1.2.3" are refused.
        assertFalse(MoneyUtils.isAmount("12.5"));
        assertFalse(MoneyUtils.isAmount("1.2.3"));
        // Without the two-decimal form, toString returns null.
        assertNull(MoneyUtils.toString("100", 0));
        assertNull(MoneyUtils.formatAmount("1,5"));

        byte[] bcd = {0x12, 0x34};
        assertNull(ByteConverter.bcdToAscii(null));
        assertNull(ByteConverter.bcdToAscii(new byte[0]));
        // Both spans are refused on this 2-byte array.
        assertNull(ByteConverter.bcdToAscii(bcd, 1, 1));
        assertNull(ByteConverter.bcdToAscii(bcd, 0, 3));
        // An odd number of digits cannot fill whole bytes, and an offset that leaves nothing to
        // pack is refused too.
        assertNull(ByteConverter.asciiToBcd("1"));
        assertNull(ByteConverter.asciiToBcd("12", 2));
        assertNull(ByteConverter.asciiToBcd("1234", 1, 5));
    }
}
