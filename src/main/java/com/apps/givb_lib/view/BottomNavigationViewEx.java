package com.apps.givb_lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * BottomNavigationView with switches for its animations and a link to a ViewPager: tapping an
 * item shows the page at the item's position, and showing a page selects its item.
 * A listener set with setOnNavigationItemSelectedListener is asked first; when it returns false
 * the item is not selected and the page does not change.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    private OnNavigationItemSelectedListener userSelectedListener;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The text appearances the items had before enableAnimation(false); 0 when none was set.
     */
    private int savedTextAppearanceActive;
    private int savedTextAppearanceInactive;
    private boolean animationDisabled;

    public BottomNavigationViewEx(Context context) {
        super(context);
        init();
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (userSelectedListener != null && !userSelectedListener.onNavigationItemSelected(item)) {
                    return false;
                }
                int position = indexOf(item);
                if (viewPager != null && position >= 0 && viewPager.getAdapter() != null
                        && position < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(position, false);
                }
                return true;
            }
        });
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.userSelectedListener = listener;
    }

    /**
     * With false, the selected item's label no longer grows and its icon no longer moves: both
     * labels get the same text appearance. True puts back the appearances set before.
     */
    public void enableAnimation(boolean enable) {
        if (!enable && !animationDisabled) {
            savedTextAppearanceActive = getItemTextAppearanceActive();
            savedTextAppearanceInactive = getItemTextAppearanceInactive();
            setItemTextAppearanceInactive(android.R.style.TextAppearance_Material_Caption);
            setItemTextAppearanceActive(android.R.style.TextAppearance_Material_Caption);
            animationDisabled = true;
        } else if (enable && animationDisabled) {
            if (savedTextAppearanceInactive != 0) {
                setItemTextAppearanceInactive(savedTextAppearanceInactive);
            }
            if (savedTextAppearanceActive != 0) {
                setItemTextAppearanceActive(savedTextAppearanceActive);
            }
            animationDisabled = false;
        }
    }

    /**
     * Shifting mode shows the label of the selected item only. With false every item shows its
     * label.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * Whether the items slide sideways when the selection changes.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * Links the items to the pages of the pager, in order. A null pager removes the link.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            pageChangeListener = null;
            return;
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The item is only marked, so the selection listener is not asked again.
                Menu menu = getMenu();
                if (position >= 0 && position < menu.size()) {
                    MenuItem item = menu.getItem(position);
                    if (!item.isChecked()) {
                        item.setChecked(true);
                    }
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(pager.getCurrentItem());
    }

    /**
     * Selects the item at the position, as a tap on it would.
     */
    public void setCurrentItem(int position) {
        Menu menu = getMenu();
        if (position >= 0 && position < menu.size()) {
            setSelectedItemId(menu.getItem(position).getItemId());
        }
    }

    /**
     * The view of the item at the position, or null when there is none.
     */
    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        BottomNavigationMenuView menuView = getMenuView();
        if (menuView == null || position < 0 || position >= menuView.getChildCount()) {
            return null;
        }
        View child = menuView.getChildAt(position);
        return child instanceof BottomNavigationItemView ? (BottomNavigationItemView) child : null;
    }

    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) getChildAt(i);
            }
        }
        return null;
    }

    private int indexOf(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }
}
