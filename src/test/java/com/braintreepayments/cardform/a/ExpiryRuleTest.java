/*
 * Robolectric tests of b.a, called with a month string and a year string, where every expected
 * result is built from Calendar.getInstance() at run time so the tests stay valid as the date
 * moves on.
 */
package com.braintreepayments.cardform.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpiryRuleTest {

    private static String two(int value) {
        // Keeps the last two digits, zero-padded: a year of 2031 gives "31" and month 6 gives
        // "06".
        return String.format("%02d", value % 100);
    }

    @Test
    public void thisMonthIsValidAndLastMonthIsNot() {
        Calendar now = Calendar.getInstance();
        assertTrue(b.a(two(now.get(Calendar.MONTH) + 1), two(now.get(Calendar.YEAR))));
        Calendar last = Calendar.getInstance();
        // Calendar.add rolls over the year, so in January this gives December of the previous
        // year.
        last.add(Calendar.MONTH, -1);
        assertFalse(b.a(two(last.get(Calendar.MONTH) + 1), two(last.get(Calendar.YEAR))));
    }

    @Test
    public void twoAndFourDigitYearsAgree() {
        int year = Calendar.getInstance().get(Calendar.YEAR) + 3;
        assertTrue(b.a("06", String.valueOf(year)));
        assertTrue(b.a("06", two(year)));
        assertFalse(b.a("06", String.valueOf(year - 10)));
        assertFalse(b.a("06", two(year - 10)));
        // A three-digit year is expected to fail even though it is all digits.
        assertFalse(b.a("06", "123"));
    }

    @Test
    public void atMostTwentyYearsAhead() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(b.a("01", two(year + 20)));
        assertFalse(b.a("01", two(year + 21)));
    }

    @Test
    public void emptyOrNonNumericFieldsAreInvalid() {
        assertFalse(b.a("", "30"));
        assertFalse(b.a("06", ""));
        assertFalse(b.a("ab", "30"));
        assertFalse(b.a("06", "3x"));
        assertFalse(b.a("13", "30"));
    }
}
