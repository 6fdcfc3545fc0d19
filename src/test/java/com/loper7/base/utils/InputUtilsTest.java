/*
 * Calls InputUtils' mobile and password checks directly, with values at and just past each
 * boundary.
 */
package com.loper7.base.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mobile and password rules that login, register and reset rest on. */
@RunWith(RobolectricTestRunner.class)
public class InputUtilsTest {

    /**
     * 11 characters pass, while 10 and 12 fail, and so do empty and null.
     */
    @Test
    public void mobileNumberMustHaveElevenCharacters() {
        assertTrue(InputUtils.isMobileNum("13800138000"));
        assertFalse(InputUtils.isMobileNum("1380013800"));
        assertFalse(InputUtils.isMobileNum("138001380001"));
        assertFalse(InputUtils.isMobileNum(""));
        assertFalse(InputUtils.isMobileNum(null));
    }

    /**
     * 6 and 16 characters pass, 5 and 17 fail, and a space or Chinese characters fail even at a
     * valid length.
     */
    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(InputUtils.isPwd("abc123"));
        assertTrue(InputUtils.isPwd("abcdefgh12345678"));
        assertFalse(InputUtils.isPwd("abc12"));
        assertFalse(InputUtils.isPwd("abcdefgh123456789"));
        assertFalse(InputUtils.isPwd("abc 123"));
        assertFalse(InputUtils.isPwd("密码密码密码"));
    }
}
