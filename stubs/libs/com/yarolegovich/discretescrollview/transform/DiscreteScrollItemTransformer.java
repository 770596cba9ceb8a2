// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview:1.4.9), NOT the real
// library: changes an item's look by its distance from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 at the centre, -1/1 one item width to the left/right. */
    void transformItem(View item, float position);
}
