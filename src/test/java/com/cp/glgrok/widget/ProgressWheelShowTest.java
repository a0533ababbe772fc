/*
 * Exercises ProgressWheelShow's static toast, message-dialog and progress-dialog helpers under
 * Robolectric at xhdpi density, inspecting each newest dialog through ShadowDialog. The helpers
 * keep static state read by isShowing and cleared by dismiss, so test order matters. latestButton
 * checks a message dialog's title, message, negative-button label and text colour; latestProgress
 * checks a progress dialog's window size and text. The progress tests check that showProgress
 * closes on back but not on an outside touch, and that showProgress2 closes only through dismiss.
 */
package com.cp.glgrok.widget;

import static com.cp.glgrok.widget.ProgressWheelShow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cp.glgrok.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Test a runs first, before any progress dialog; the others close theirs.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProgressWheelShowTest {

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void a_beforeAnyProgressDismissDoesNothing() {
        // With no progress dialog yet, dismiss must not throw and isShowing stays false.
        dismiss();
        assertFalse(isShowing());
    }

    @Test
    public void toast() {
        showToast(activity, "S");
        assertEquals("S", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageDialogs() {
        // A one-element array lets the lambda add to a count, since captured locals must be
        // effectively final.
        int[] clicks = {0};
        // Adds the id of the clicked button; only dialogs C and D use this listener.
        DialogInterface.OnClickListener listener = (dialog, which) -> clicks[0] += which;
        showDialog2(activity, "A", "a");
        // No button word is passed, so the default label is expected.
        latestButton("A", "a", "确定");
        showDialog(activity, "B", "b", "OK");
        latestButton("B", "b", "OK");
        showDialog(activity, "C", "c", listener);
        latestButton("C", "c", "确定").performClick();
        showDialog(activity, "D", "d", "Yes", listener);
        latestButton("D", "d", "Yes").performClick();
        // AlertDialog delivers button clicks through a handler message, so idling the main looper
        // runs them before the sum is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Two negative-button clicks: 2 × (-2) = -4.
        assertEquals(2 * DialogInterface.BUTTON_NEGATIVE, clicks[0]);
    }

    @Test
    public void progressClosesOnBackOnly() {
        showProgress(activity, "L");
        AlertDialog dialog = latestProgress("L");
        assertEquals(activity.getColor(R.color.white_overlay),
                ((ColorDrawable) shadowOf(dialog.getWindow()).getBackgroundDrawable()).getColor());
        // An outside touch must leave the dialog open.
        touchOutside(dialog);
        assertTrue(isShowing());
        dialog.onBackPressed();
        assertFalse(isShowing());
    }

    @Test
    public void progress2ClosesOnDismissOnly() {
        showProgress2(activity, "0");
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        showProgress(activity, "1");
        // Showing another progress dialog closes the one already open.
        assertFalse(first.isShowing());
        // The dialog from showProgress, checked again at the end.
        first = (AlertDialog) ShadowDialog.getLatestDialog();
        showProgress2(activity, "2");
        AlertDialog dialog = latestProgress("2");
        touchOutside(dialog);
        dialog.onBackPressed();
        // Neither an outside touch nor back closes this dialog.
        assertTrue(isShowing());
        dismiss();
        assertFalse(isShowing());
        assertFalse(first.isShowing());
    }

    private static Button latestButton(String title, String message, String word) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(word, button.getText().toString());
        // The button text must use this accent colour.
        assertEquals(Color.rgb(26, 187, 155), button.getCurrentTextColor());
        return button;
    }

    private static AlertDialog latestProgress(String info) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        WindowManager.LayoutParams size = dialog.getWindow().getAttributes();
        // xhdpi density is 2, so 160 dp becomes 320 px on each side.
        assertEquals("320x320" /* 160 dp */, size.width + "x" + size.height);
        assertEquals(info, ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        return dialog;
    }

    private static void touchOutside(AlertDialog dialog) {
        // A synthetic ACTION_OUTSIDE event stands for a tap beyond the dialog window.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
    }
}
