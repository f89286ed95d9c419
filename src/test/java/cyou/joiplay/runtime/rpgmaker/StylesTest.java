/*
 * Checks that the GamePadButton style resolves each of its attributes at the styleable's indexes.
 * It also checks that the JoiPad.AlertDialog theme shows a dialog with the expected message and
 * button texts, an accent positive button color, and the dialog background drawable.
 */
package cyou.joiplay.runtime.rpgmaker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StylesTest {
    @Test
    public void gamePadButtonStyleGivesItsValuesAtTheStyleableIndexes() {
        Context context = RuntimeEnvironment.getApplication();
        // Passing the style id as the defaults reads values straight from that style, with no view
        // attributes layered on top.
        TypedArray a = context.obtainStyledAttributes(R.style.GamePadButton, R.styleable.GamePadButton);
        assertEquals(R.drawable.action_back_circle, a.getResourceId(R.styleable.GamePadButton_gp_backgroundDrawable, 0));
        assertEquals(context.getColor(R.color.jColorPrimaryTrans), a.getColor(R.styleable.GamePadButton_gp_backgroundTint, 0));
        assertEquals(R.drawable.flare, a.getResourceId(R.styleable.GamePadButton_gp_foregroundDrawable, 0));
        assertEquals(context.getString(R.string.button), a.getString(R.styleable.GamePadButton_gp_foregroundText));
        assertEquals(context.getColor(R.color.jColorText), a.getColor(R.styleable.GamePadButton_gp_foregroundTint, 0));
        // The default -1 distinguishes a missing gp_variant from the expected value 0.
        assertEquals(0, a.getInt(R.styleable.GamePadButton_gp_variant, -1));
        // recycle hands the TypedArray back to the framework, so it must not be read after this.
        a.recycle();
    }

    @Test
    public void alertDialogThemeShowsTheCloseGameQuestion() {
        // A dialog needs an activity window, so a Robolectric activity is built and taken through
        // its startup lifecycle by setup.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.JoiPad_AlertDialog)
                .setMessage(R.string.close_game_message)
                .setPositiveButton(R.string.yes, null)
                .setNegativeButton(R.string.no, null)
                .show();

        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.close_game_message), message.getText().toString());
        Button yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.yes), yes.getText().toString());
        assertEquals(activity.getString(R.string.no), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Only the positive button's text color is checked against the accent color.
        assertEquals(activity.getColor(R.color.jColorTextAccent), yes.getCurrentTextColor());

        TypedValue background = new TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        // With resolveRefs true, resolveAttribute follows references to the final value, so
        // resourceId is the drawable that the theme's windowBackground finally points to.
        assertEquals(R.drawable.dialog_background, background.resourceId);
    }
}
