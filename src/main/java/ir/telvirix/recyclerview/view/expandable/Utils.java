/*
 * Maps the integer codes of the ael_interpolator attribute to new animation interpolators, one new
 * instance on each call.
 */
package ir.telvirix.recyclerview.view.expandable;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Utils {
    /**
     * Codes 0 to 10, as the ael_interpolator values: accelerate-decelerate, accelerate, anticipate,
     * anticipate-overshoot, bounce, decelerate, fast-out-linear-in, fast-out-slow-in, linear,
     * linear-out-slow-in, overshoot. Any other code gives linear.
     */
    public static TimeInterpolator createInterpolator(int code) {
        switch (code) {
            case 0: return new AccelerateDecelerateInterpolator();
            case 1: return new AccelerateInterpolator();
            case 2: return new AnticipateInterpolator();
            case 3: return new AnticipateOvershootInterpolator();
            case 4: return new BounceInterpolator();
            case 5: return new DecelerateInterpolator();
            case 6: return new FastOutLinearInInterpolator();
            case 7: return new FastOutSlowInInterpolator();
            // Code 8 has no case of its own and falls to the default linear interpolator, which is
            // also the default value ExpandableLinearLayout reads.
            case 9: return new LinearOutSlowInInterpolator();
            case 10: return new OvershootInterpolator();
            default: return new LinearInterpolator();
        }
    }
}
