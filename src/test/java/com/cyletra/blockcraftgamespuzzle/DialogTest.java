/*
 * Robolectric tests of MessageDialog. The show helper attaches confirm and dismiss listeners that
 * append to heard, shows the text and fetches the dialog through ShadowDialog.getLatestDialog.
 * Each test then clicks a button, drains the main looper and checks the dialog's texts, button
 * visibility, cancelability and the order of the logged events.
 */
package com.cyletra.blockcraftgamespuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyletra.blockcraftgamespuzzle.helper.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity and an empty
     * heard list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    private Dialog show(MessageDialog msg) {
        msg.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                heard.add("confirm");
            }
        });
        msg.setOnDismissListener(new MessageDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                heard.add("dismiss");
            }
        });
        msg.show("Hello");
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmReportsAndDismissesAndTheCancelButtonHidesWithoutText() {
        MessageDialog msg = new MessageDialog(activity);
        msg.setConfirmButtonText("Go");
        Dialog dialog = show(msg);
        assertEquals("Hello", ((TextView) dialog.findViewById(R.id.text_view)).getText().toString());
        assertEquals("Go", ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        // No cancel text was set, so the cancel button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        // Without setCancelable the dialog is not cancelable.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.btn_confirm).performClick();
        // Runs any work the dialog posted to the main looper, such as dismissal callbacks, before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Confirm must be heard before dismiss.
        assertEquals(List.of("confirm", "dismiss"), heard);
    }

    @Test
    public void cancelDismissesWithoutConfirming() {
        MessageDialog msg = new MessageDialog(activity);
        msg.setCancelButtonText("No");
        msg.setCancelable(true);
        Dialog dialog = show(msg);
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());

        dialog.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The cancel path ends in dismiss alone and never reports a confirm.
        assertEquals(List.of("dismiss"), heard);
    }
}
