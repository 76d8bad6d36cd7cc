/*
 * Drives the Home screen's limits dialog and checks what it shows and what it stores. On first
 * launch it shows 99 and 93. A valid pair closes the dialog, updates the screen and survives
 * recreation. Cancel saves nothing. Each rejected pair keeps the dialog open with a rule message,
 * and the stored values stay at their defaults. shown reads a text view of whatever fragment is in
 * the container, and enter opens, fills and answers the dialog.
 */
package com.solmetia.fusion.charger.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.solmetia.fusion.charger.bluetooth.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, already
     * created and resumed, showing Home.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    private String shown(int id) {
        return ((TextView) Screens.current(controller.get()).getView().findViewById(id)).getText().toString();
    }

    /** Opens the dialog from the floating button, types the values and presses one of its buttons. */
    private AlertDialog enter(String max, String min, int button) {
        Screens.current(controller.get()).getView().findViewById(R.id.fab).performClick();
        // The floating button's click has just shown the input dialog, so it is the latest one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_max_et)).setText(max);
        ((EditText) dialog.findViewById(R.id.add_min_et)).setText(min);
        dialog.getButton(button).performClick();
        // Runs queued main-thread work so the dialog's dismissal and the screen's update are done
        // before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void firstLaunchShowsDefaults() {
        assertEquals("99", shown(R.id.max_et));
        assertEquals("93", shown(R.id.min_et));
    }

    @Test
    public void validValuesAreSavedShownAndKept() {
        // A closed dialog is how acceptance shows; a rejected pair leaves it open.
        assertFalse(enter("90", "40", DialogInterface.BUTTON_POSITIVE).isShowing());
        assertEquals("90", shown(R.id.max_et));

        // The rebuilt activity has to read 90 and 40 back from storage, which proves they were
        // saved.
        controller.recreate();
        assertEquals("90", shown(R.id.max_et));
        assertEquals("40", shown(R.id.min_et));
    }

    @Test
    public void cancelClosesWithoutSaving() {
        assertFalse(enter("90", "40", DialogInterface.BUTTON_NEGATIVE).isShowing());
        // The read passes a null default, so getting 99 shows that the launch already stored the
        // default and that Cancel did not overwrite it.
        assertEquals("99", SharedPref.read("max", null));
    }

    @Test
    public void eachRuleKeepsTheDialogOpenAndSavesNothing() {
        // Each row is max, min and the expected message. For example, 98 and 93 differ by exactly
        // 5, which is not greater than 5, so they are rejected.
        String[][] cases = {
                {"98", "93", "Difference of Min and Max should be Greater than 5"},
                {"90", "0", "Min cannot be zero or 100"},
                {"100", "40", "Max cannot be zero or 100"},
                {"40", "90", "Max cannot be less than Min"},
        };
        for (String[] c : cases) {
            assertTrue(enter(c[0], c[1], DialogInterface.BUTTON_POSITIVE).isShowing());
            // The rule message comes in a separate alert, and it is the last alert shown.
            assertEquals(c[2], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }

        AlertDialog empty = enter("", "40", DialogInterface.BUTTON_POSITIVE);
        assertTrue(empty.isShowing());
        // An empty field is reported as an error on the field itself rather than in an alert.
        assertEquals("Please type valid Number", ((EditText) empty.findViewById(R.id.add_max_et)).getError());
        // "." passes the empty checks but cannot be parsed: the exception is caught and the dialog stays.
        assertTrue(enter(".", "40", DialogInterface.BUTTON_POSITIVE).isShowing());

        // After all the rejected entries, both stored values still hold their defaults.
        assertEquals("99", SharedPref.read("max", null));
        assertEquals("93", SharedPref.read("min", null));
    }
}
