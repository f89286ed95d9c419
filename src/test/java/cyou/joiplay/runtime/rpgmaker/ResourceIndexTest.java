/*
 * Checks that the R index agrees with the resources Robolectric loads. Every constant must resolve
 * to an entry of the matching type and name in this app's package, and the GamePadButton styleable
 * must list its attrs at its index constants. It also checks that the application label and icon
 * come from resources, and that a dimen resolves larger under a wide-screen qualifier.
 */
package cyou.joiplay.runtime.rpgmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIndexTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyConstantNamesAResourceOfItsTypeAtItsId() throws Exception {
        Resources res = app.getResources();
        int checked = 0;
        // R.styleable is skipped because its fields are int arrays and index ints, not resource
        // ids; getInt would fail on its array fields.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                // Resource entry names may contain dots, which Java field names cannot, so dots
                // are mapped to underscores before comparing.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                assertEquals(app.getPackageName(), res.getResourcePackageName(id));
                checked++;
            }
        }
        // The total acts as a guard: adding or removing any resource changes the count and fails
        // this test until the number is updated.
        assertEquals(849, checked);

        assertEquals(6, R.styleable.GamePadButton.length);
        assertEquals(R.attr.gp_backgroundDrawable, R.styleable.GamePadButton[R.styleable.GamePadButton_gp_backgroundDrawable]);
        assertEquals(R.attr.gp_backgroundTint, R.styleable.GamePadButton[R.styleable.GamePadButton_gp_backgroundTint]);
        assertEquals(R.attr.gp_foregroundDrawable, R.styleable.GamePadButton[R.styleable.GamePadButton_gp_foregroundDrawable]);
        assertEquals(R.attr.gp_foregroundText, R.styleable.GamePadButton[R.styleable.GamePadButton_gp_foregroundText]);
        assertEquals(R.attr.gp_foregroundTint, R.styleable.GamePadButton[R.styleable.GamePadButton_gp_foregroundTint]);
        assertEquals(R.attr.gp_variant, R.styleable.GamePadButton[R.styleable.GamePadButton_gp_variant]);
    }

    @Test
    public void applicationIsLabelledAndIconedFromTheResources() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
    }

    @Test
    public void sdpDimensGrowOnWideScreens() {
        float phone = app.getResources().getDimension(R.dimen._100sdp);
        // Changing qualifiers reconfigures the runtime resources, so the second lookup resolves
        // the sw600dp variant of the same dimen.
        RuntimeEnvironment.setQualifiers("sw600dp");
        float tablet = app.getResources().getDimension(R.dimen._100sdp);
        assertTrue(phone + " < " + tablet, phone < tablet);
    }
}
