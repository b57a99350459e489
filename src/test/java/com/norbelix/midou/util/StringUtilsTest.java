/*
 * Checks StringUtils' validators, date and age helpers, screen-based sizes and media file names
 * under Robolectric, each test calling the static helpers directly.
 */
package com.norbelix.midou.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void phoneAndEmailChecks() {
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        assertTrue(StringUtils.isPhoneNumber("17612345678"));
        // Only the 11-digit numbers pass; the 154 prefix is refused while 138 and 176 are
        // accepted.
        assertFalse(StringUtils.isPhoneNumber("15412345678"));
        assertFalse(StringUtils.isPhoneNumber("1381234567"));
        assertFalse(StringUtils.isPhoneNumber("138123456789"));
        assertFalse(StringUtils.isPhoneNumber(null));
        assertTrue(StringUtils.isEmail("mi.dou_1@mail.example.com"));
        assertFalse(StringUtils.isEmail("midou@example"));
        assertFalse(StringUtils.isEmail("mi dou@example.com"));
        assertFalse(StringUtils.isEmail(null));
        // A string of blanks counts as empty, but blanks around a letter do not.
        assertTrue(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isEmpty(" a "));
    }

    @Test
    public void datesAndAges() {
        Calendar cal = Calendar.getInstance();
        cal.set(2015, Calendar.JANUARY, 5);
        assertEquals("2015-01-05", StringUtils.formatDate(cal.getTime()));
        assertEquals("2015-01-05", StringUtils.formatDate(StringUtils.parseDate("2015-01-05")));
        assertNull(StringUtils.parseDate("05/01/2015"));
        assertNull(StringUtils.formatDate(cal.getTime(), "yyyy"));
        Date leap = StringUtils.parseDate("2016-01-31");
        // Adding 1 in addDate's third argument moves 2016-01-31 to 2016-02-29, the last day of the
        // shorter month in a leap year.
        assertEquals("2016-02-29", StringUtils.formatDate(StringUtils.addDate(leap, null, 1, null)));

        // A birthday eight years back but one day ahead is not reached yet, giving 7; moving it
        // two days earlier gives 8; one twelve years in the future gives 0 rather than a negative
        // age.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -8);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(7, StringUtils.calculateAge(birthday.getTime()));
        birthday.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals(8, StringUtils.calculateAge(birthday.getTime()));
        birthday.add(Calendar.YEAR, 20);
        assertEquals(0, StringUtils.calculateAge(birthday.getTime()));
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")
    public void sizesFollowTheScreenWidth() {
        Context context = RuntimeEnvironment.getApplication();
        // The 540 dp wide xhdpi screen is 1080 pixels wide; scaleSize scales the value by screen
        // width over the given base, so 100 × 1080 / 720 = 150 and 300 × 1080 / 540 = 600.
        assertEquals(1080, StringUtils.getScreenWidth(context));
        assertEquals(150, StringUtils.scaleSize(context, 720f, 100));
        assertEquals(600, StringUtils.scaleSize(context, 540, 300));
        assertEquals(480, StringUtils.dipToPx(context, 320));
        // A separation of one degree comes out as 111319 metres, as an int.
        assertEquals(111319, StringUtils.getDistance(1, 0, 0, 0));
        assertEquals("xay", StringUtils.join(Arrays.asList("x", "y")));
    }

    @Test
    public void mediaFilesLiveInTheTransientDir() {
        // Type 2 gives a fixed voice file name and type 3 a fixed image name in
        // AppConstants.transientDir; type 1 gives an IMG_ name of digits, and type 4 gives null.
        assertEquals(AppConstants.transientDir + "VOI_midou.aac",
                StringUtils.getOutputMediaFile(2).getPath());
        assertEquals(AppConstants.transientDir + "IMG_midou.jpg",
                StringUtils.getOutputMediaFile(3).getPath());
        assertTrue(StringUtils.getOutputMediaFile(1).getName().matches("IMG_\\d+\\.jpg"));
        assertNull(StringUtils.getOutputMediaFile(4));
    }
}
