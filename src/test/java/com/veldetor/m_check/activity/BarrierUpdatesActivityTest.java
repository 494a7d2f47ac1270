/*
 * Exercises the barrier updates screen for three sign-ins: mb_lucknow fills in and submits a day's
 * counts, mo_lucknow lists a date, verifies it and exports it, and ho_user lists and exports every
 * barrier's counts. Each test starts its own StubServer, signs in, and often prepares rows first,
 * either by posting through the MCheckApiService client or by editing server.seed(). It then opens
 * the screen from MainActivity's barrier card, so the activity gets the intent the dashboard
 * builds for that role. Helpers read the screen back as text: texts flattens views, form reads the
 * MB form, dialogText reads the latest dialog, and exported reads the written .xls file. signIn
 * stores the profile, so open() and mbRow act as whoever signed in last.
 */
package com.veldetor.m_check.activity;

import static android.os.Looper.getMainLooper;
import static com.veldetor.m_check.TestSupport.idleUntil;
import static com.veldetor.m_check.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.MBGetDataResponse;
import com.veldetor.m_check.utils.PrefUtils;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The barrier updates of the MB, MO and HO dashboard cards, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BarrierUpdatesActivityTest {
    /**
     * LocalDate.toString gives the ISO year-month-day form, which is passed as the date argument
     * of the API calls.
     */
    static final String TODAY = LocalDate.now().toString();
    StubServer server;
    Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own context
     * field and API client.
     */
    MCheckApiService api = ApiClient.getClient(context).create(MCheckApiService.class);

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen from the dashboard's barrier card, as the signed-in role sees it. */
    static BarrierUpdatesActivity open() throws Exception {
        // Robolectric does not launch the activity that the card click starts; it only records the
        // intent. getNextStartedActivity hands that intent back, and the screen is built from it
        // here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cv_barrier_updates).performClick();
        BarrierUpdatesActivity a = Robolectric.buildActivity(BarrierUpdatesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The result is not asserted: after 10 s the screen is returned even if the first load's
        // progress dialog is still up.
        idleUntil(() -> !a.progressDialog.isShowing());
        return a;
    }

    /** Text of every TextView under v, joined by '|'. */
    static String texts(View v) {
        // A TextView, including EditText and Button, adds its text and ends the walk; any other
        // ViewGroup recurses into its children in order. For example, a footer holding "Total" and
        // four counts gives "Total|238|93|27|25|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog gives "", so waits on a message keep polling until a showing
        // dialog contains it.
        return d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    /** Picks yesterday in the date picker the given calendar icon opens, as a user does. */
    static void pickYesterday(View calendar) throws Exception {
        pick(calendar, LocalDate.now().minusDays(1));
    }

    /**
     * Shows the picker through the calendar icon, sets the date, confirms it, then idles so the
     * date callback and the request it starts can run.
     */
    static void pick(View calendar, LocalDate d) throws Exception {
        calendar.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so March (getMonthValue 3) is passed as 2.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Scrolls the list to its end a little at a time and back, so rows are rebound in recycled
     * views; each row shown must be green exactly when its flag in verified is '1'.
     */
    static void scrollThrough(RecyclerView list, String verified) {
        // Moves the list down 60 steps of 40 px, 2400 px in all, and checks every visible row at
        // each step, so rows rebound into recycled views are covered too.
        for (int step = 0; step < 60; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // A non-null background counts as green. The row at adapter position p must be
                // green exactly when verified.charAt(p) is '1'.
                assertEquals(verified.charAt(list.getChildAdapterPosition(row)) == '1', row.getBackground() != null);
            }
            list.scrollBy(0, 40);
            shadowOf(getMainLooper()).idle();
        }
        // Scrolls far past the top in one move so the list ends back at its first row.
        list.scrollBy(0, -100000);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The order matches both the arguments of type and the output of form: vehicles passed,
     * inspected, without transit pass, expired transit pass, then the remark.
     */
    static final int[] FORM = {R.id.edt_total_vehicle_pass, R.id.edt_total_inspected_vehicle,
            R.id.edt_total_without_transit_pass_vehicle, R.id.edt_total_expired_transit_pass_vehicle, R.id.edt_remark};

    static void type(BarrierUpdatesActivity a, String... counts) {
        // Needs at least five values; fewer throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < FORM.length; i++) ((EditText) a.findViewById(FORM[i])).setText(counts[i]);
    }

    /** The MB form's five fields, each followed by '|'. */
    static String form(BarrierUpdatesActivity a) {
        StringBuilder s = new StringBuilder();
        for (int id : FORM) s.append(((EditText) a.findViewById(id)).getText()).append('|');
        return s.toString();
    }

    MBGetDataResponse.MBGetDataResponseData mbRow(String date) throws Exception {
        // Asks the server for the signed-in user's rows of the date, using the token and UserID
        // saved by the last signIn. get(0) throws when there is none, so it is only called for
        // dates that have a row.
        return api.MB_GET_DATA_RESPONSE_CALL(PrefUtils.getFromPrefs(context, "AccessToken"), "k",
                PrefUtils.getFromPrefs(context, "UserID"), date).execute().body().getData().get(0);
    }

    /** The exported sheet's rows (header first), cells joined by '|'; only the newest export of the kind. */
    static List<String> exported(String kind) throws Exception {
        // assertEquals(1, …) requires exactly one file with the suffix. Deleting it after reading
        // keeps that true for the next export in the same run.
        File[] files = new File(Environment.getExternalStorageDirectory(), "mCheck_Excel").listFiles((d, n) -> n.endsWith(kind));
        assertEquals(1, files.length);
        List<String> rows = new ArrayList<>();
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(files[0]))) {
            Sheet sheet = book.getSheetAt(0);
            for (Row row : sheet) {
                StringBuilder s = new StringBuilder();
                // getStringCellValue requires every cell to be a string cell, counts such as "120"
                // included.
                row.forEach(c -> s.append(c.getStringCellValue()).append('|'));
                rows.add(s.toString());
            }
        }
        files[0].delete();
        return rows;
    }

    @Test
    public void barrierOfficerSubmitsDayCountsAndMissingCountIsRefused() throws Exception {
        signIn(context, server, "mb_lucknow");
        BarrierUpdatesActivity a = open();
        type(a, "150", "", "4", "1", "Day shift");
        // The blank inspected count is refused on the device: the field shows the error, and the
        // next check shows the server still has no row for today.
        a.findViewById(R.id.btnUpdatesBarrier).performClick();
        assertEquals("Fill Total Inspected Vehicle", ((EditText) a.findViewById(R.id.edt_total_inspected_vehicle)).getError());
        assertTrue(api.MB_GET_DATA_RESPONSE_CALL(PrefUtils.getFromPrefs(context, "AccessToken"), "k",
                PrefUtils.getFromPrefs(context, "UserID"), TODAY).execute().body().getData().isEmpty());

        type(a, "150", "60", "4", "1", "Day shift");
        a.findViewById(R.id.btnUpdatesBarrier).performClick();
        assertTrue(idleUntil(() -> dialogText().contains("Barrier data updated successfully.")));
        MBGetDataResponse.MBGetDataResponseData row = mbRow(TODAY);
        // A fresh submission is stored with every field as typed and the MO flag "0".
        assertEquals("150|60|4|1|Day shift|0", String.join("|", row.getTotalVhPassed(), row.getTotalInspectedVh(),
                row.getWtp(), row.getEtp(), row.getRemarks(), row.getIsVerifiedByMo()));
    }

    @Test
    public void pickingAnotherDateShowsThatDatesCountsOrAnEmptyFormToSubmit() throws Exception {
        // Flags the first seeded barrier row, this officer's row for yesterday (120, 40, 3, 2,
        // "Night shift"), as verified by the MO.
        server.seed().getAsJsonArray("barrier_rows").get(0).getAsJsonObject().addProperty("is_verified_by_mo", "1");
        signIn(context, server, "mb_lucknow");
        api.postBarrierUpdates("k", PrefUtils.getFromPrefs(context, "AccessToken"), PrefUtils.getFromPrefs(context, "UserID"),
                TODAY, "10", "5", "0", "0", "").execute();
        BarrierUpdatesActivity a = open();
        View update = a.findViewById(R.id.btnUpdatesBarrier);
        // A verified date fills the form with the saved values and hides the update button, so it
        // can no longer be changed.
        pickYesterday(a.findViewById(R.id.calendar_));   // verified by the MO
        assertTrue(idleUntil(() -> !a.progressDialog.isShowing()));
        assertEquals("120|40|3|2|Night shift|", form(a));
        assertEquals(View.GONE, update.getVisibility());
        // Today's row is saved but not verified, so its values are shown and the button stays
        // visible.
        pick(a.findViewById(R.id.calendar_), LocalDate.now());   // saved, not verified
        assertTrue(idleUntil(() -> !a.progressDialog.isShowing()));
        assertEquals("10|5|0|0||", form(a));
        assertEquals(View.VISIBLE, update.getVisibility());

        // A date with no row gives an empty form that can still be submitted. That creates a row
        // for that date only, and the checks below show yesterday's row keeps 120.
        pick(a.findViewById(R.id.calendar_), LocalDate.now().minusDays(2));   // nothing saved
        assertTrue(idleUntil(() -> !a.progressDialog.isShowing()));
        assertEquals("|||||", form(a));
        assertEquals(View.VISIBLE, update.getVisibility());
        type(a, "9", "4", "0", "0", "");
        update.performClick();
        assertTrue(idleUntil(() -> dialogText().contains("Barrier data updated successfully.")));
        assertEquals("9", mbRow(LocalDate.now().minusDays(2).toString()).getTotalVhPassed());
        assertEquals("120", mbRow(LocalDate.now().minusDays(1).toString()).getTotalVhPassed());
    }

    @Test
    public void scrolledListsKeepTotalsAndColoursRowsMayLackCountsAndVerifyTakesEveryRow() throws Exception {
        JsonArray rows = server.seed().getAsJsonArray("barrier_rows");
        // Adds 24 rows for yesterday under user 3: rows 0 to 11 flagged "1" and 12 to 23 "0"; row
        // 5 has no counts and row 20 no flag. The 23 rows with counts add 23 to each total. HO:
        // 120+95+23 = 238, 40+30+23 = 93, 3+1+23 = 27, 2+0+23 = 25.
        for (int i = 0; i < 24; i++) {   // more rows of yesterday than the screen holds; one lacks its counts, one its flag
            JsonObject r = new JsonObject();
            r.addProperty("id", 300 + i);
            r.addProperty("user_id", 3);
            r.addProperty("punch_date", LocalDate.now().minusDays(1).toString());
            if (i != 5) for (String k : new String[]{"total_vh_passed", "total_inspected_vh", "wtp", "etp"}) r.addProperty(k, "1");
            if (i != 20) r.addProperty("is_verified_by_mo", i < 12 ? "1" : "0");
            rows.add(r);
        }
        signIn(context, server, "ho_user");
        BarrierUpdatesActivity ho = open();
        pickYesterday(ho.findViewById(R.id.calendar_for_HO));
        assertTrue(idleUntil(() -> texts(ho.findViewById(R.id.linearLayoutFooterHO)).equals("Total|238|93|27|25|")));
        // The expected colours are: the first seeded row not green, the second green, then the 24
        // added rows, where row 20, lacking a flag, is not green. The footer must be unchanged
        // after scrolling, so rebinding rows does not add them to the totals again.
        scrollThrough(ho.findViewById(R.id.recycler_view_barrier_updates_ho), "01" + "1".repeat(12) + "0".repeat(12));
        assertEquals("Total|238|93|27|25|", texts(ho.findViewById(R.id.linearLayoutFooterHO)));

        // The MO sees the Lucknow seeded row plus the 24 added rows: 120+23 = 143, 40+23 = 63,
        // 3+23 = 26, 2+23 = 25.
        signIn(context, server, "mo_lucknow");   // the Lucknow barrier's rows only
        BarrierUpdatesActivity mo = open();
        pickYesterday(mo.findViewById(R.id.calendar_for_MO));
        assertTrue(idleUntil(() -> texts(mo.findViewById(R.id.linearLayoutFooter)).equals("Total|143|63|26|25|")));
        mo.findViewById(R.id.btn_verifyByMO).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> dialogText().contains("The barrier entries of this date are verified.")));
        // Every row of the date now carries "1", including row 20, which had no flag, and rows
        // never bound on screen. So verifying covers the whole date, not only the listed views.
        for (JsonElement r : rows)   // also the rows not yet scrolled to (Kanpur's is verified in the seed)
            assertEquals("1", r.getAsJsonObject().get("is_verified_by_mo").getAsString());
        // The list is not reloaded after verifying: rows keep the colours of the flags they were
        // listed with.
        scrollThrough(mo.findViewById(R.id.recycler_view_barrier_updates_mo), "0" + "1".repeat(12) + "0".repeat(12));
        assertEquals("Total|143|63|26|25|", texts(mo.findViewById(R.id.linearLayoutFooter)));
    }

    @Test
    public void resubmittingRowVerifiedMeanwhileShowsAlreadyVerifiedDialog() throws Exception {
        signIn(context, server, "mo_lucknow");
        // Keeps the MO token, because the sign-in as the barrier officer below replaces the stored
        // token.
        String moToken = PrefUtils.getFromPrefs(context, "AccessToken");
        signIn(context, server, "mb_lucknow");
        api.postBarrierUpdates("k", PrefUtils.getFromPrefs(context, "AccessToken"), PrefUtils.getFromPrefs(context, "UserID"),
                TODAY, "10", "5", "0", "0", "").execute();
        BarrierUpdatesActivity a = open();
        assertEquals("10", ((EditText) a.findViewById(R.id.edt_total_vehicle_pass)).getText().toString());
        // Verifies today's row behind the open screen. The ids go as a JSON array of strings, for
        // example ["7"].
        api.postBarrierUpdatesVerify("k", moToken, "[\"" + mbRow(TODAY).getId() + "\"]").execute();

        type(a, "12", "5", "0", "0", "late entry");
        a.findViewById(R.id.btnUpdatesBarrier).performClick();
        assertTrue(idleUntil(() -> dialogText().contains("already verified by the Mining Officer")));
        // The refused resubmission leaves the stored count at 10.
        assertEquals("10", mbRow(TODAY).getTotalVhPassed());
    }

    @Test
    public void miningOfficerListsDateWithTotalsVerifiesItAndExports() throws Exception {
        signIn(context, server, "mb_lucknow");   // today's counts of the district, listed first
        // Adds a row for today, so the MO's list has a date other than the one verified below.
        api.postBarrierUpdates("k", PrefUtils.getFromPrefs(context, "AccessToken"), PrefUtils.getFromPrefs(context, "UserID"),
                TODAY, "7", "7", "0", "0", "").execute();
        signIn(context, server, "mo_lucknow");
        BarrierUpdatesActivity a = open();
        pickYesterday(a.findViewById(R.id.calendar_for_MO));
        assertTrue(idleUntil(() -> texts(a.findViewById(R.id.linearLayoutFooter)).equals("Total|120|40|3|2|")));
        // The first row shows the barrier officer's name followed by that row's four counts.
        assertEquals("Vikas Yadav|120|40|3|2|", texts(((ViewGroup) a.findViewById(R.id.recycler_view_barrier_updates_mo)).getChildAt(0)));

        a.findViewById(R.id.btn_verifyByMO).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> dialogText().contains("The barrier entries of this date are verified.")));
        // Signs back in as the barrier officer, because mbRow reads the signed-in user's rows.
        signIn(context, server, "mb_lucknow");
        assertEquals("1", mbRow(LocalDate.now().minusDays(1).toString()).getIsVerifiedByMo());
        // Only the picked date is verified: today's row, listed when the screen opened, keeps "0".
        assertEquals("0", mbRow(TODAY).getIsVerifiedByMo());   // listed before, not on the verified date

        a.findViewById(R.id.export_to_excel_btn).performClick();
        // The header is spelled as the app writes it. Each row holds the id, the officer's name
        // and the four counts, without the remark.
        assertEquals(List.of("id|barrier|vehivlepassed|vehicleinspected|withoutetp|expiredetp|", "1|Vikas Yadav|120|40|3|2|"),
                exported("_BarrierDetail.xls"));
    }

    @Test
    public void headOfficeListsDateWithTotalsAndExports() throws Exception {
        signIn(context, server, "mb_lucknow");   // today's counts, listed on opening
        api.postBarrierUpdates("k", PrefUtils.getFromPrefs(context, "AccessToken"), PrefUtils.getFromPrefs(context, "UserID"),
                TODAY, "7", "6", "1", "0", "").execute();
        signIn(context, server, "ho_user");
        BarrierUpdatesActivity first = open();
        assertTrue(idleUntil(() -> texts(first.findViewById(R.id.linearLayoutFooterHO)).equals("Total|7|6|1|0|")));
        // Finishing the first screen and opening a second one must give 7|6|1|0 again, not
        // 14|12|2|0, so the totals are not carried over between visits.
        first.finish();
        BarrierUpdatesActivity a = open();   // a second visit starts its totals afresh
        assertTrue(idleUntil(() -> texts(a.findViewById(R.id.linearLayoutFooterHO)).equals("Total|7|6|1|0|")));
        pickYesterday(a.findViewById(R.id.calendar_for_HO));
        // Yesterday's totals add the two barriers' rows and leave out today's row: 120+95 = 215,
        // 40+30 = 70, 3+1 = 4, 2+0 = 2.
        assertTrue(idleUntil(() -> texts(a.findViewById(R.id.linearLayoutFooterHO)).equals("Total|215|70|4|2|")));
        ViewGroup list = a.findViewById(R.id.recycler_view_barrier_updates_ho);
        // The list shows district names, while the export below lists the officers' names.
        assertEquals("Lucknow|120|40|3|2|Kanpur Nagar|95|30|1|0|", texts(list));

        a.findViewById(R.id.export_to_excel_btn).performClick();
        assertEquals(List.of("id|barrier|vehivlepassed|vehicleinspected|withoutetp|expiredetp|",
                "1|Vikas Yadav|120|40|3|2|", "2|Sunil Kumar|95|30|1|0|"), exported("_BarrierDetail.xls"));
    }
}
