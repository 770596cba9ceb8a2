// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.x), NOT the real library:
// the easing curve the app animates its charts with.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad;

        /** Maps the animation's elapsed fraction t (0..1) to the drawn phase (0..1). */
        public float getInterpolation(float t) {
            return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
        }
    }
}
