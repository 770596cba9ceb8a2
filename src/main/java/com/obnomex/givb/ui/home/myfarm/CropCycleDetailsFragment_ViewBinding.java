/*
 * Wires CropCycleDetailsFragment to its layout. The constructor finds each view by id in the given
 * root, casts it to the field's type and assigns it to the fragment. For the five clickable views
 * it also installs a listener that forwards clicks to onViewClicked. Those five views are kept in
 * fields of their own so that unbind can detach their listeners. unbind nulls every view field of
 * the fragment and may run only once.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;

/**
 * Holds the fragment until unbind; a null value means the bindings were already cleared.
 */
public class CropCycleDetailsFragment_ViewBinding implements Unbinder {
    private CropCycleDetailsFragment target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener.
     */
    private View tbIcLeftView;
    private View btnAddActivityView;

    private View viewActivityView;

    private View etCloseDateView;

    private View closeView;

    public CropCycleDetailsFragment_ViewBinding(final CropCycleDetailsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the description string goes into
        // that error; castView throws if the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
        target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
        tbIcLeftView = view;
        // The debouncing listener ignores rapid repeat clicks before passing the view on, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
        target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
        target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
        target.tvInitialPlantingDate = Utils.findRequiredViewAsType(source, R.id.tvInitialPlantingDate, "field 'tvInitialPlantingDate'", TextView.class);
        target.tvInitialPlantingDateValue = Utils.findRequiredViewAsType(source, R.id.tvInitialPlantingDateValue, "field 'tvInitialPlantingDateValue'", TextView.class);
        target.llInitialPlantingDate = Utils.findRequiredViewAsType(source, R.id.llInitialPlantingDate, "field 'llInitialPlantingDate'", LinearLayout.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
        target.tvPeriodValue = Utils.findRequiredViewAsType(source, R.id.tvPeriodValue, "field 'tvPeriodValue'", TextView.class);
        target.llPeriod = Utils.findRequiredViewAsType(source, R.id.llPeriod, "field 'llPeriod'", LinearLayout.class);
        target.tvEstimatedHarvestDate = Utils.findRequiredViewAsType(source, R.id.tvEstimatedHarvestDate, "field 'tvEstimatedHarvestDate'", TextView.class);
        target.tvEstimatedHarvestDateValue = Utils.findRequiredViewAsType(source, R.id.tvEstimatedHarvestDateValue, "field 'tvEstimatedHarvestDateValue'", TextView.class);
        target.llEstimatedHarvestDate = Utils.findRequiredViewAsType(source, R.id.llEstimatedHarvestDate, "field 'llEstimatedHarvestDate'", LinearLayout.class);
        target.tvCrop = Utils.findRequiredViewAsType(source, R.id.tvCrop, "field 'tvCrop'", TextView.class);
        target.tvCropValue = Utils.findRequiredViewAsType(source, R.id.tvCropValue, "field 'tvCropValue'", TextView.class);
        target.llCrop = Utils.findRequiredViewAsType(source, R.id.llCrop, "field 'llCrop'", LinearLayout.class);
        target.tvEstimatedYieldOfHarvest = Utils.findRequiredViewAsType(source, R.id.tvEstimatedYieldOfHarvest, "field 'tvEstimatedYieldOfHarvest'", TextView.class);
        target.tvEstimatedYieldOfHarvestValue = Utils.findRequiredViewAsType(source, R.id.tvEstimatedYieldOfHarvestValue, "field 'tvEstimatedYieldOfHarvestValue'", TextView.class);
        target.llEstimatedYieldOfHarvest = Utils.findRequiredViewAsType(source, R.id.llEstimatedYieldOfHarvest, "field 'llEstimatedYieldOfHarvest'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAddActivity, "field 'btnAddActivity' and method 'onViewClicked'");
        target.btnAddActivity = Utils.castView(view, R.id.btnAddActivity, "field 'btnAddActivity'", Button.class);
        btnAddActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewActivity, "field 'viewActivity' and method 'onViewClicked'");
        target.viewActivity = Utils.castView(view, R.id.viewActivity, "field 'viewActivity'", Button.class);
        viewActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.etCloseDate, "field 'etCloseDate' and method 'onViewClicked'");
        target.etCloseDate = Utils.castView(view, R.id.etCloseDate, "field 'etCloseDate'", TextInputEditText.class);
        etCloseDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id comes from the pasca.common.lib resources, not the app's own R, so the inflated
        // layout must contain a view with that id.
        view = Utils.findRequiredView(source, pasca.common.lib.R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, pasca.common.lib.R.id.close, "field 'close'", AppCompatButton.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIrrigationValue = Utils.findRequiredViewAsType(source, R.id.tvIrrigationValue, "field 'tvIrrigationValue'", TextView.class);
        target.mActualYieldLayout = Utils.findRequiredViewAsType(source, R.id.actualYieldLayout, "field 'mActualYieldLayout'", TextInputLayout.class);
        target.etActualYieldTons = Utils.findRequiredViewAsType(source, R.id.etActualYieldTons, "field 'etActualYieldTons'", TextInputEditText.class);
        // This field is a plain View, so no cast is needed.
        target.mActualLine = Utils.findRequiredView(source, R.id.actualLine, "field 'mActualLine'");
    }

    @Override
    public void unbind() {
        CropCycleDetailsFragment target = this.target;
        // A second call fails here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call throw.
        this.target = null;

        target.tbIcLeft = null;
        target.tbTitle = null;
        target.tbTvRight = null;
        target.tbIcRight = null;
        target.tvInitialPlantingDate = null;
        target.tvInitialPlantingDateValue = null;
        target.llInitialPlantingDate = null;
        target.tvPeriod = null;
        target.tvPeriodValue = null;
        target.llPeriod = null;
        target.tvEstimatedHarvestDate = null;
        target.tvEstimatedHarvestDateValue = null;
        target.llEstimatedHarvestDate = null;
        target.tvCrop = null;
        target.tvCropValue = null;
        target.llCrop = null;
        target.tvEstimatedYieldOfHarvest = null;
        target.tvEstimatedYieldOfHarvestValue = null;
        target.llEstimatedYieldOfHarvest = null;
        target.btnAddActivity = null;
        target.viewActivity = null;
        target.etCloseDate = null;
        target.close = null;
        target.tvIrrigationValue = null;
        target.mActualYieldLayout = null;
        target.etActualYieldTons = null;
        target.mActualLine = null;

        // Each anonymous listener captured the fragment, so removing them stops the views from
        // keeping the fragment reachable.
        tbIcLeftView.setOnClickListener(null);
        tbIcLeftView = null;
        btnAddActivityView.setOnClickListener(null);
        btnAddActivityView = null;
        viewActivityView.setOnClickListener(null);
        viewActivityView = null;
        etCloseDateView.setOnClickListener(null);
        etCloseDateView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
