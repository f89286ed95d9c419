/*
 * Inflates each layout under Robolectric and checks that it contains its expected views. It also
 * checks that the settings and mapping spinners are filled from their string arrays, and that both
 * spinner item layouts render an adapter's text. The items helper turns a spinner's adapter into a
 * string array so it can be compared with a resource array element by element.
 */
package cyou.joiplay.runtime.rpgmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Each row starts with a layout id, followed by the ids of views that must be found anywhere
     * in that inflated tree; row lengths differ per screen.
     */
    private static final int[][] SCREENS = {
        {R.layout.rpgm_launcher, R.id.launcher_icon_imageview, R.id.launcher_title_textview,
            R.id.launcher_version_textview, R.id.launcher_info_textview, R.id.launcher_license_textview,
            R.id.launcher_hide_checkbox, R.id.launcher_hide_textview, R.id.launcher_log_button,
            R.id.launcher_close_button},
        {R.layout.rpgm_main, R.id.binaryLay, R.id.progText},
        {R.layout.rpgm_permission, R.id.alternativeText},
        {R.layout.gamepad_layout, R.id.gamepad_layout, R.id.padLay, R.id.padLayChild, R.id.dpad,
            R.id.lButton, R.id.clButton, R.id.actionLay, R.id.buttonLay, R.id.aButton, R.id.bButton,
            R.id.cButton, R.id.xButton, R.id.yButton, R.id.zButton, R.id.rButton, R.id.crButton,
            R.id.miscLay, R.id.miscLayChild, R.id.miscLayChildButtonLay, R.id.keyboardBtn,
            R.id.fastforwardBtn, R.id.rotateBtn, R.id.settingsBtn, R.id.volumeBtn, R.id.cheatsBtn,
            R.id.switchButton, R.id.keyboardLay, R.id.topShowButton, R.id.bottomShowButton},
        {R.layout.settings_layout, R.id.controllerMappingButton, R.id.saveButton, R.id.closeBtn},
        {R.layout.keymapping_layout, R.id.mapInfoText, R.id.mapListView, R.id.mapCloseButton},
        {R.layout.mapping_item_layout, R.id.mappingKeyTextView, R.id.mappingKeyBindSpinner,
            R.id.mappingKeyRemoveButton},
    };

    /**
     * Twenty key spinners on the settings screen, in two sets of ten; every one must list exactly
     * the key_array entries in the same order.
     */
    private static final int[] KEY_SPINNERS = {
        R.id.firstSpinner, R.id.secondSpinner, R.id.thirdSpinner, R.id.fourthSpinner, R.id.fifthSpinner,
        R.id.sixthSpinner, R.id.leftSpinner, R.id.rightSpinner, R.id.cleftSpinner, R.id.crightSpinner,
        R.id.firstSpinner1, R.id.secondSpinner1, R.id.thirdSpinner1, R.id.fourthSpinner1, R.id.fifthSpinner1,
        R.id.sixthSpinner1, R.id.leftSpinner1, R.id.rightSpinner1, R.id.cleftSpinner1, R.id.crightSpinner1,
    };

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachLayoutInflatesWithItsViews() {
        for (int[] screen : SCREENS) {
            // With a null parent, the root's XML layout params are not applied, which does not
            // affect the findViewById checks.
            View root = LayoutInflater.from(context).inflate(screen[0], null);
            for (int i = 1; i < screen.length; i++) {
                // The entry name is the failure message, so a missing view is reported by its id
                // name instead of a bare number.
                assertNotNull(context.getResources().getResourceEntryName(screen[i]), root.findViewById(screen[i]));
            }
        }
    }

    @Test
    public void spinnersOfferTheArraysItems() {
        View settings = LayoutInflater.from(context).inflate(R.layout.settings_layout, null);
        String[] keys = context.getResources().getStringArray(R.array.key_array);
        for (int id : KEY_SPINNERS) {
            // findViewById's generic return is inferred as Spinner from the items parameter, so a
            // view of another type at that id fails with a ClassCastException.
            assertArrayEquals(keys, items(settings.findViewById(id)));
        }
        assertArrayEquals(context.getResources().getStringArray(R.array.opacity_array),
                items(settings.findViewById(R.id.opacitySpinner)));
        assertArrayEquals(context.getResources().getStringArray(R.array.scale_array),
                items(settings.findViewById(R.id.sizeSpinner)));

        View mapping = LayoutInflater.from(context).inflate(R.layout.mapping_item_layout, null);
        assertArrayEquals(keys, items(mapping.findViewById(R.id.mappingKeyBindSpinner)));
    }

    @Test
    public void spinnerItemLayoutsShowAnAdaptersItem() {
        for (int layout : new int[] {R.layout.spinner_item, R.layout.spinner_item_keycode}) {
            // A one-item adapter using the layout as its item resource; with no text view id
            // given, ArrayAdapter needs the layout's root to be a TextView, which the cast below
            // also relies on.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, layout, new String[] {"Enter"});
            // The FrameLayout only serves as the parent for inflation; with a null convertView,
            // getView inflates a fresh item.
            View item = adapter.getView(0, null, new FrameLayout(context));
            assertEquals("Enter", ((TextView) item).getText().toString());
        }
    }

    /**
     * Compares items by their toString form, so non-string adapter items still work; an empty
     * adapter yields an empty array.
     */
    private static String[] items(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        String[] items = new String[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i).toString();
        }
        return items;
    }
}
