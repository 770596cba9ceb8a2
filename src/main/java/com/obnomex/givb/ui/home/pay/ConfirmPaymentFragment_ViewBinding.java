/*
 * Wires the views of the payment confirmation screen into fields of a ConfirmPaymentFragment and
 * later releases them. The constructor looks up each view in the inflated source hierarchy by
 * resource id and assigns it to the matching target field. unbind clears the stored target and
 * then sets every one of those fields back to null. The constructor must run on a fully inflated
 * layout before the fragment reads any field, and unbind may run only once per binding.
 */
package com.obnomex.givb.ui.home.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.sqisland.android.sliding_pane_layout.CrossFadeSlidingPaneLayout;

public class ConfirmPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the only reference this binding keeps to the fragment between binding and unbinding;
   * null here marks the binding as already released.
   */
  private ConfirmPaymentFragment target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which throws an IllegalStateException naming
   * the quoted field when the id is absent from source or the view is not of the requested class.
   * A layout missing any of these ids therefore fails at bind time instead of leaving a null
   * field. The quoted strings serve only that error message.
   */
  public ConfirmPaymentFragment_ViewBinding(ConfirmPaymentFragment target, View source) {
    // Stored so unbind can later reach the same fragment; the binding keeps no reference to the
    // views themselves.
    this.target = target;

    target.tbIcLeft = Utils.findRequiredViewAsType(source, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tvAlias, "field 'tvAlias'", TextView.class);
    target.tvBankDetails = Utils.findRequiredViewAsType(source, R.id.tvBankDetails, "field 'tvBankDetails'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.imgCountry = Utils.findRequiredViewAsType(source, R.id.imgCountry, "field 'imgCountry'", ImageView.class);
    target.LLimgAvatar = Utils.findRequiredViewAsType(source, R.id.LLimgAvatar, "field 'LLimgAvatar'", LinearLayout.class);
    target.llReciDetail = Utils.findRequiredViewAsType(source, R.id.llReciDetail, "field 'llReciDetail'", LinearLayout.class);
    // vLine1 is fetched with findRequiredView and no cast, so the field only needs a plain View;
    // the same holds for vDiscount below.
    target.vLine1 = Utils.findRequiredView(source, R.id.vLine1, "field 'vLine1'");
    target.tvRemitHowMuch = Utils.findRequiredViewAsType(source, R.id.tvRemitHowMuch, "field 'tvRemitHowMuch'", TextView.class);
    target.etFromCurrencyCode = Utils.findRequiredViewAsType(source, R.id.etFromCurrencyCode, "field 'etFromCurrencyCode'", EditText.class);
    target.etFromAmount = Utils.findRequiredViewAsType(source, R.id.etFromAmount, "field 'etFromAmount'", EditText.class);
    target.llAmountContainer = Utils.findRequiredViewAsType(source, R.id.llAmountContainer, "field 'llAmountContainer'", LinearLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    target.tiMessage = Utils.findRequiredViewAsType(source, R.id.tiMessage, "field 'tiMessage'", TextInputLayout.class);
    target.spPaymentMode = Utils.findRequiredViewAsType(source, R.id.spPaymentMode, "field 'spPaymentMode'", Spinner.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvPayByInfo = Utils.findRequiredViewAsType(source, R.id.tvPayByInfo, "field 'tvPayByInfo'", TextView.class);
    target.llPaybyContainer = Utils.findRequiredViewAsType(source, R.id.llPaybyContainer, "field 'llPaybyContainer'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    target.vDiscount = Utils.findRequiredView(source, R.id.vDiscount, "field 'vDiscount'");
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.llSummaryContainer = Utils.findRequiredViewAsType(source, R.id.llSummaryContainer, "field 'llSummaryContainer'", LinearLayout.class);
    target.tvTopUp = Utils.findRequiredViewAsType(source, R.id.tvTopUp, "field 'tvTopUp'", TextView.class);
    target.LLTopUp = Utils.findRequiredViewAsType(source, R.id.LLTopUp, "field 'LLTopUp'", LinearLayout.class);
    // Unlike every other lookup here, this id comes from the pasca.common.lib resource class, so
    // the inflated layout must give the scroll view that library's id.
    target.scrollView = Utils.findRequiredViewAsType(source, pasca.common.lib.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    target.tvSLide = Utils.findRequiredViewAsType(source, R.id.tvSLide, "field 'tvSLide'", TextView.class);
    target.splSlide = Utils.findRequiredViewAsType(source, R.id.splSlide, "field 'splSlide'", CrossFadeSlidingPaneLayout.class);
    target.llSlideContainer = Utils.findRequiredViewAsType(source, R.id.llSlideContainer, "field 'llSlideContainer'", LinearLayout.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvSuccMess = Utils.findRequiredViewAsType(source, R.id.tvSuccMess, "field 'tvSuccMess'", TextView.class);
    target.btnReceipt = Utils.findRequiredViewAsType(source, R.id.btnReceipt, "field 'btnReceipt'", AppCompatButton.class);
    target.LLSuccess = Utils.findRequiredViewAsType(source, R.id.LLSuccess, "field 'LLSuccess'", LinearLayout.class);
  }

  /**
   * Reads the target into a local and clears the field before nulling the views. A second call
   * then finds null and throws "Bindings already cleared." instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    ConfirmPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the destroyed view hierarchy;
    // fragment code that touches these fields after unbind sees null.
    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.tvAlias = null;
    target.tvBankDetails = null;
    target.imgAvatar = null;
    target.imgCountry = null;
    target.LLimgAvatar = null;
    target.llReciDetail = null;
    target.vLine1 = null;
    target.tvRemitHowMuch = null;
    target.etFromCurrencyCode = null;
    target.etFromAmount = null;
    target.llAmountContainer = null;
    target.etMessage = null;
    target.tiMessage = null;
    target.spPaymentMode = null;
    target.tvBalance = null;
    target.tvPayByInfo = null;
    target.llPaybyContainer = null;
    target.tvAmount = null;
    target.tvServiceFee = null;
    target.tvDiscount = null;
    target.llDiscount = null;
    target.vDiscount = null;
    target.tvTotal = null;
    target.llSummaryContainer = null;
    target.tvTopUp = null;
    target.LLTopUp = null;
    target.scrollView = null;
    target.ld = null;
    target.tvSLide = null;
    target.splSlide = null;
    target.llSlideContainer = null;
    target.ivSuccess = null;
    target.tvSuccMess = null;
    target.btnReceipt = null;
    target.LLSuccess = null;
  }
}
