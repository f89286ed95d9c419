/*
 * Checks under Robolectric that each button press animation shrinks the view below 95% horizontal
 * scale at some point and then ends at its expected scale. It steps each animation's clock in 10
 * ms ticks and reads the x scale from each frame's matrix.
 */
package cyou.joiplay.runtime.rpgmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {
    @Test
    public void buttonAnimationsScaleAPressedButtonDownAndBack() {
        // Each row pairs an animation resource with its expected final scale in percent. For
        // example, 90 means the animation must settle at 0.9.
        int[][] animations = {
            {R.anim.button_touch_down, 90},
            {R.anim.button_touch_up, 100},
            {R.anim.button_touch, 100},
        };
        for (int[] animation : animations) {
            Animation anim = AnimationUtils.loadAnimation(RuntimeEnvironment.getApplication(), animation[0]);
            anim.initialize(100, 100, 100, 100);
            anim.setStartTime(0);
            Transformation frame = new Transformation();
            float smallest = 1;
            // getTransformation returns false once the animation has ended, so the loop stops
            // after the last frame and leaves frame holding the final state that the second
            // assertion reads.
            for (long time = 0; anim.getTransformation(time, frame); time += 10) {
                smallest = Math.min(smallest, scaleOf(frame));
            }
            assertTrue(smallest + " at the smallest", smallest < 0.95f);
            assertEquals(animation[1] / 100f, scaleOf(frame), 0.01f);
        }
    }

    /**
     * Reads only the x scale entry of the 3x3 matrix, so y scale and translation are not checked.
     */
    private static float scaleOf(Transformation transformation) {
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
