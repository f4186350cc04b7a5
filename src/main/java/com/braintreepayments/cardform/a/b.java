/*
 * Checks whether a card expiration month and year, given as strings, are not in the past and at
 * most 20 years ahead. The static a delegates to a shared instance built on the default Calendar,
 * while the protected constructor and b let a caller supply its own Calendar. b parses and
 * range-checks the month, reduces a two- or four-digit year to two digits, then compares both
 * against the calendar's month and two-digit year, letting a small year wrap past the century.
 */
package com.braintreepayments.cardform.a;

import android.text.TextUtils;

import java.util.Calendar;

public class b {

    private static final b sharedInstance = new b(Calendar.getInstance());

    private final Calendar calendar;

    public static boolean a(String expirationMonth, String expirationYear) {
        return sharedInstance.b(expirationMonth, expirationYear);
    }

    protected b(Calendar calendar) {
        this.calendar = calendar;
    }

    private int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so adding 1 matches card months 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    private int getCurrentTwoDigitYear() {
        return calendar.get(Calendar.YEAR) % 100;
    }

    protected boolean b(String expirationMonth, String expirationYear) {
        boolean valid = false;
        // Null or empty strings fall through with valid still false.
        if (!TextUtils.isEmpty(expirationMonth) && !TextUtils.isEmpty(expirationYear)) {
            if (TextUtils.isDigitsOnly(expirationMonth) && TextUtils.isDigitsOnly(expirationYear)) {
                int expMonth = Integer.parseInt(expirationMonth);

                if (expMonth >= 1 && expMonth <= 12) {
                    int thisYear = getCurrentTwoDigitYear();
                    int expYear;
                    int twoDigitYearLength = 2;
                    int fourYearLength = 4;
                    if (expirationYear.length() == twoDigitYearLength) {
                        expYear = Integer.parseInt(expirationYear);
                    } else if (expirationYear.length() == fourYearLength) {
                        // A four-digit year keeps only its last two digits, so "2031" becomes 31;
                        // any other length is rejected.
                        expYear = Integer.parseInt(expirationYear.substring(twoDigitYearLength));
                    } else {
                        return false;
                    }

                    // Current year card is valid until the end of the current month.
                    // Any year past the current one can have any month
                    if (expYear == thisYear && expMonth >= getCurrentMonth() || expYear < thisYear && expYear + 100 - thisYear <= 20 || expYear > thisYear) {
                        // With a current two-digit year of 30, "2050" passes and "2051" fails;
                        // with 95, year 10 counts as next century because 10+100-95=15 is within
                        // 20, and 10 <= 115 holds.
                        valid = expYear <= thisYear + 20;
                    }
                }
            }
        }

        return valid;
    }
}
