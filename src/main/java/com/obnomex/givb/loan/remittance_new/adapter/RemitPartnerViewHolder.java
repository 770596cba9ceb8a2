/*
 * Holds the child views of one remittance partner row in a RecyclerView, looked up once when the
 * row is created so each later bind reuses them. The fields are package-private, so an adapter in
 * this package reads and fills them directly. Three amount views get autofit, so long figures
 * shrink to fit their width instead of being cut off.
 */
package com.obnomex.givb.loan.remittance_new.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayout;
import com.obnomex.cambodia.R;

import me.grantland.widget.AutofitHelper;

public class RemitPartnerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each cast must match the view type declared in the row layout, or the constructor throws
     * ClassCastException.
     */
    LinearLayout llRoot, llExpandSection, llPay, llVerification;
    TextView tvName, tvTo, tvToAmount, tvFromAmount, tvselectedName, tvToName,
            tvExchangeRate, tvColMode, tvYoupay, tvFEE, tvEstDelivery, tvVerification, tvAmount,
            tvToAmountSymbol, tvFromAmountSymbol, tvReceivesAmount;
    ImageView imgLogo, ivselected, imgBestValue, imgSlide, ivColMode, imgHomePickup, imgHomePickupBig,img247;
    ExpandableLayout expandableLayout;

    /**
     * findViewById returns null for an id that is absent from the inflated layout, so any such
     * field stays null and binding code must check it before use.
     */
    public RemitPartnerViewHolder(View view) {
        super(view);
        llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
        llExpandSection = (LinearLayout) view.findViewById(R.id.llExpandSection);
        llPay = (LinearLayout) view.findViewById(R.id.llPay);
        llVerification = (LinearLayout) view.findViewById(R.id.llVerification);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvTo = (TextView) view.findViewById(R.id.tvTo);
        tvToAmount = (TextView) view.findViewById(R.id.tvToAmount);
        tvFromAmount = (TextView) view.findViewById(R.id.tvFromAmount);
        tvselectedName = (TextView) view.findViewById(R.id.tvselectedName);
        tvToName = (TextView) view.findViewById(R.id.tvToName);
        tvToAmountSymbol = (TextView) view.findViewById(R.id.tvToAmountSymbol);
        tvFromAmountSymbol = (TextView) view.findViewById(R.id.tvFromAmountSymbol);
        tvExchangeRate = (TextView) view.findViewById(R.id.tvExchangeRate);
        tvColMode = (TextView) view.findViewById(R.id.tvColMode);
        tvYoupay = (TextView) view.findViewById(R.id.tvYoupay);
        tvFEE = (TextView) view.findViewById(R.id.tvFEE);
        tvEstDelivery = (TextView) view.findViewById(R.id.tvEstDelivery);
        tvVerification = (TextView) view.findViewById(R.id.tvVerification);
        tvAmount = (TextView) view.findViewById(R.id.tvAmount);
        imgLogo = (ImageView) view.findViewById(R.id.imgLogo);
        ivselected = (ImageView) view.findViewById(R.id.ivselected);
        imgBestValue = (ImageView) view.findViewById(R.id.imgBestValue);
        imgSlide = (ImageView) view.findViewById(R.id.imgSlide);
        ivColMode = (ImageView) view.findViewById(R.id.ivColMode);
        expandableLayout = (ExpandableLayout) view.findViewById(R.id.expandableLayout);
        imgHomePickup = (ImageView) view.findViewById(R.id.imgHomePickup);
        imgHomePickupBig = (ImageView) view.findViewById(R.id.imgHomePickupBig);
        tvReceivesAmount = (TextView) view.findViewById(R.id.tvReceivesAmount);
        img247 = (ImageView) view.findViewById(R.id.img247);

        // AutofitHelper lowers the text size of these three views until their text fits the
        // available width; the other text views keep their fixed size.
        AutofitHelper.create(tvToAmount);
        AutofitHelper.create(tvFromAmount);
        AutofitHelper.create(tvAmount);
    }
}
