/*
 * Tests a result type that holds either data or a failure bundle, using a local phone check. Also
 * tests that MoonAssert.assertTrue throws IllegalStateException carrying the given message when
 * its condition is false.
 */
package moon.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import moon.android.util.ArgumentChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class MoonResultTest {

    /**
     * Only a string of exactly 11 characters passes. Any other length, and also null, becomes a
     * failure with code E01.
     */
    private static MoonResult<String> checkPhone(String phone) {
        if (!ArgumentChecker.isExpectedLength(phone, 11)) {
            return MoonResult.failure(MoonFailureBundle.create("E01", "phone must have 11 digits"));
        }
        return MoonResult.data(phone);
    }

    @Test
    public void checksAnArgumentAndCarriesDataOrAFailure() {
        MoonResult<String> ok = checkPhone("13800138000");
        assertTrue(ok.isOkey());
        assertEquals("13800138000", ok.getData());

        // This number has 10 digits, one short, so it takes the failure branch.
        MoonResult<String> bad = checkPhone("1380013800");
        assertFalse(bad.isOkey());
        assertEquals("E01", bad.getFailure().getErrorCode());
        // The failure's text form wraps the code and the description in labelled brackets.
        assertEquals("ErrorCode[E01] ErrorDesc[phone must have 11 digits]", bad.getFailure().toString());
    }

    @Test
    public void nullIsNeverTheExpectedLengthAndAFalseAssertionThrows() {
        assertFalse(checkPhone(null).isOkey());
        try {
            MoonAssert.assertTrue(false, "broken");
            // This line is reached only if MoonAssert.assertTrue returned without throwing.
            fail();
        } catch (IllegalStateException e) {
            assertEquals("broken", e.getMessage());
        }
    }
}
