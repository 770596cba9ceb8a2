/*
 * Connects CollectFragment's annotated fields to the views in its inflated layout, wires three of
 * those views to onViewClicked, and lets unbind undo both. The constructor runs from
 * ButterKnife.bind in onCreateView, and unbind runs from onDestroyView through the fragment's
 * unbinder. It finds each view by ID in source, casts it to the field's type, and keeps the three
 * clickable views so their listeners can be removed later. Binding must happen before any bound
 * field is read, and unbind may run only once.
 */
package com.obnomex.givb.ui.home.collect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class CollectFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so a second call can be detected.
   */
  private CollectFragment target;

  /**
   * Kept apart from the fragment's fields because unbind still needs them after those fields are
   * nulled.
   */
  private View tbIcLeftView;
  private View tbIcRightView;
  private View btnRefreshView;

  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message built from the description, when the layout lacks
    // the ID, so a missing view fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    // Fails the same way if the view found is not an ImageView.
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftView = view;
    // DebouncingOnClickListener ignores clicks arriving before the main thread has finished with
    // the first, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbIcRight, "field 'tbIcRight' and method 'onViewClicked'");
    target.tbIcRight = Utils.castView(view, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    tbIcRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tvLable, "field 'tvLable'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefresh, "field 'btnRefresh'", AppCompatButton.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.RLQRcodeContaint = Utils.findRequiredViewAsType(source, R.id.RLQRcodeContaint, "field 'RLQRcodeContaint'", RelativeLayout.class);
    target.ivSender = Utils.findRequiredViewAsType(source, R.id.ivSender, "field 'ivSender'", ImageView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tvSender, "field 'tvSender'", TextView.class);
    target.ivSlide = Utils.findRequiredViewAsType(source, R.id.ivSlide, "field 'ivSlide'", ImageView.class);
    target.ivRecipient = Utils.findRequiredViewAsType(source, R.id.ivRecipient, "field 'ivRecipient'", ImageView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tvRecipient, "field 'tvRecipient'", TextView.class);
    target.LLWaitting = Utils.findRequiredViewAsType(source, R.id.LLWaitting, "field 'LLWaitting'", LinearLayout.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.btnReceipt = Utils.findRequiredViewAsType(source, R.id.btnReceipt, "field 'btnReceipt'", AppCompatButton.class);
    target.LLSuccess = Utils.findRequiredViewAsType(source, R.id.LLSuccess, "field 'LLSuccess'", LinearLayout.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of running again.
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.tvLable = null;
    target.ivQRCode = null;
    target.ivProfile = null;
    target.fragment = null;
    target.btnRefresh = null;
    target.RLQRcodeContaint = null;
    target.ivSender = null;
    target.tvSender = null;
    target.ivSlide = null;
    target.ivRecipient = null;
    target.tvRecipient = null;
    target.LLWaitting = null;
    target.ivSuccess = null;
    target.tvAmount = null;
    target.tvBalance = null;
    target.btnReceipt = null;
    target.LLSuccess = null;
    target.ld = null;

    // Removing each listener breaks its reference to the fragment through the captured target.
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
    tbIcRightView.setOnClickListener(null);
    tbIcRightView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
