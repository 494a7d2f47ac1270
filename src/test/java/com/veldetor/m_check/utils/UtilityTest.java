/*
 * Checks that saving a sign-in reply and saving a profile reply put the same user fields into
 * shared preferences, each under its own key. It parses one JSON user as a Login and as the only
 * item of a Profile list, then compares every stored value with SAVED.
 */
package com.veldetor.m_check.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.veldetor.m_check.models.Login;
import com.veldetor.m_check.models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    static final String USER = "{\"username\":\"officer1\",\"user_id\":57,\"login_token\":\"tok\",\"role\":\"MO,HO\","
            + "\"full_name\":\"A Officer\",\"city\":\"Agra\",\"email\":\"a@b.in\",\"mobile_no\":\"9800000000\","
            + "\"user_role\":\"officer\",\"designation\":\"Mining Officer\",\"current_district\":\"Agra\","
            + "\"permission\":{\"send_notice\":true},\"multiple_district\":\"Agra,Mathura\",\"profile_edit\":\"1\"}";
    /**
     * Pairs of preference key and expected value. Numbers and booleans come back as text, so
     * user_id 57 is read as "57" and send_notice true as "true".
     */
    static final String[][] SAVED = {{"UserName", "officer1"}, {"UserID", "57"}, {"AccessToken", "tok"},
            {"OfficerRole", "MO,HO"}, {"UserFullName", "A Officer"}, {"UserCity", "Agra"}, {"UserEmail", "a@b.in"},
            {"UserMobile_no", "9800000000"}, {"UserRole", "officer"}, {"UserAlternateMobile_no", "N/A"},
            {"Designation", "Mining Officer"}, {"UserCurrentDistrict", "Agra"}, {"UserNoticePermission", "true"},
            {"multipleDistrict", "Agra,Mathura"}, {"profileEdit", "1"}};

    static void assertSaved(Context context) {
        for (String[] entry : SAVED) {
            // The key is the failure message, so a mismatch names the field.
            assertEquals(entry[0], entry[1], PrefUtils.getFromPrefs(context, entry[0]));
        }
    }

    @Test
    public void loginAndProfileStoreEachFieldUnderItsKey() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing is stored before the first save, so the N/A checked later can only come from
        // saveLoginData.
        assertEquals("", PrefUtils.getFromPrefs(context, "UserAlternateMobile_no"));

        // alt_mobile is missing from the reply, so it is stored as "N/A"
        Utility.saveLoginData(context, new Gson().fromJson("{\"data\":" + USER + "}", Login.class));
        assertSaved(context);

        // Removing one key and overwriting another means the second check passes only if
        // saveProfileData writes them again itself.
        PrefUtils.removeFromSharedPreferences(context, "UserName");
        PrefUtils.saveToPrefs(context, "UserID", "1");
        Utility.saveProfileData(context, new Gson().fromJson("{\"data\":[" + USER + "]}", Profile.class));
        assertSaved(context);
    }
}
