// Stand-in for FragmentAnimations (com.labo.kaji:fragmentanimations:0.1.1), NOT the real library:
// a fragment's enter or exit animation that moves it in the given direction by its own size.
package com.labo.kaji.fragmentanimations;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class MoveAnimation {
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    /**
     * The view moves towards direction: entering it comes in from the opposite side to its place,
     * leaving it goes from its place out on that side. E.g. LEFT: enter from the right, exit to
     * the left.
     */
    public static Animation create(int direction, boolean enter, long duration) {
        float dx = direction == LEFT ? -1f : direction == RIGHT ? 1f : 0f;
        float dy = direction == UP ? -1f : direction == DOWN ? 1f : 0f;
        float fromX = enter ? -dx : 0f, toX = enter ? 0f : dx;
        float fromY = enter ? -dy : 0f, toY = enter ? 0f : dy;
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }
}
