/*
 * Callback that reports which view was clicked and its integer position.
 */
package com.obnomex.givb.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
