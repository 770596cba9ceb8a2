package com.apps.givb_lib.view.badgeview;

import android.view.View;

/**
 * A number badge drawn over a target view. The setters return the badge, so calls chain.
 */
public interface Badge {

    /**
     * A positive number is shown as is (over 99 as "99+"), a negative one as a plain dot, and 0
     * hides the badge.
     */
    Badge setBadgeNumber(int badgeNumber);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    /**
     * With a listener the badge can be dragged away; null keeps it in place.
     */
    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    /**
     * Distance of the badge from the edges its gravity names, in dp when isDpValue is true and
     * in pixels otherwise.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * Where the badge sits in the target, as Gravity flags (for example END | TOP).
     */
    Badge setBadgeGravity(int gravity);

    /**
     * Removes the badge from the target, fading it out first when animate is true.
     */
    void hide(boolean animate);

    interface OnDragStateChangedListener {

        int STATE_START = 1;
        int STATE_DRAGGING = 2;
        int STATE_CANCELED = 3;
        int STATE_SUCCEED = 4;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
