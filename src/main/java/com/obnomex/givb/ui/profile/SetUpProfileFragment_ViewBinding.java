/*
 * Wires a SetUpProfileFragment to its inflated profile form. The constructor finds every required
 * view by id and stores it in the fragment's matching field. For fourteen of them it also installs
 * a debouncing click listener that forwards to the fragment's single onViewClicked method. Those
 * clickable views are kept in this class's own fields as well, because unbind needs them to detach
 * listeners after the fragment's references are nulled. unbind clears the target first so it can
 * run only once, then nulls every fragment field, and finally removes and drops each stored
 * listener view.
 */
package com.obnomex.givb.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputEditText;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class SetUpProfileFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; the check at the start of unbind uses this to reject a
   * second call.
   */
  private SetUpProfileFragment target;

  /**
   * Each view field below keeps one view that received a click listener, including tbIcLeft and
   * map, which have no fragment field, so unbind can still reach all fourteen.
   */
  private View view2131363257;

  private View view2131363347;

  private View view2131363327;

  private View view2131362672;

  private View view2131363265;

  private View view2131363264;

  private View view2131363260;

  private View view2131363259;

  private View view2131362766;

  private View view2131362765;

  private View view2131362763;

  private View view2131362762;

  private View view2131363344;

  private View view2131363020;

  /**
   * A view must be found before it is cast and given a listener. A missing id or a wrong type
   * makes the Utils lookups throw, so a layout lacking any of these views fails here rather than
   * later inside the fragment.
   */
  public SetUpProfileFragment_ViewBinding(final SetUpProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the birthDayET field and
    // its click listener, and the description names both uses so an error points at each.
    view = Utils.findRequiredView(source, R.id.setUpDobET, "field 'birthDayET' and method 'onViewClicked'");
    target.birthDayET = Utils.castView(view, R.id.setUpDobET, "field 'birthDayET'", TextInputEditText.class);
    view2131363257 = view;
    // Every listener here forwards to the same onViewClicked, which must tell views apart by id.
    // DebouncingOnClickListener ignores further clicks until its re-enable has been posted to the
    // main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields that take no clicks use findRequiredViewAsType, which finds and casts in one call,
    // and they are not kept in this class.
    target.nameET = Utils.findRequiredViewAsType(source, R.id.setUpNameEt, "field 'nameET'", TextInputEditText.class);
    target.noET = Utils.findRequiredViewAsType(source, R.id.setUpNoET, "field 'noET'", TextInputEditText.class);
    // The group and its two radio buttons are bound separately, so the layout must contain all
    // three or binding throws.
    target.genderGroupRG = Utils.findRequiredViewAsType(source, R.id.setUpGenderGroup, "field 'genderGroupRG'", RadioGroup.class);
    target.mobileET = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileET'", TextInputEditText.class);
    target.birthPlaceET = Utils.findRequiredViewAsType(source, R.id.setUpPobET, "field 'birthPlaceET'", TextInputEditText.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.setUpAddressET, "field 'addressET'", TextInputEditText.class);
    target.actEdu = Utils.findRequiredViewAsType(source, R.id.setUpEduAct, "field 'actEdu'", AutoCompleteTextViewAsDropDown.class);
    target.actHouse = Utils.findRequiredViewAsType(source, R.id.setUpHouseAct, "field 'actHouse'", AutoCompleteTextViewAsDropDown.class);
    target.houseYearsET = Utils.findRequiredViewAsType(source, R.id.setUpHouseYearET, "field 'houseYearsET'", TextInputEditText.class);
    target.maritalDrop = Utils.findRequiredViewAsType(source, R.id.setUpMaritalAct, "field 'maritalDrop'", AutoCompleteTextViewAsDropDown.class);
    target.noOfChildET = Utils.findRequiredViewAsType(source, R.id.setUpNoChildET, "field 'noOfChildET'", TextInputEditText.class);
    // tbTvRight and submit follow the same find, cast and store pattern, so each is reachable both
    // as a fragment field and as the view argument passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tbTvRight, "field 'tbTvRight' and method 'onViewClicked'");
    target.tbTvRight = Utils.castView(view, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    view2131363347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.submit, "field 'btnSubmit'", Button.class);
    view2131363327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", AppCompatRadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", AppCompatRadioButton.class);
    target.countryDrop = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryDrop'", AutoCompleteTextViewAsDropDown.class);
    // ivAvatar takes clicks, while its container llAvatar, bound below, is only a field.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view2131362672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.llAvatar, "field 'llAvatar'", LinearLayout.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.tvFarmerId = Utils.findRequiredViewAsType(source, R.id.tvFarmerId, "field 'tvFarmerId'", TextView.class);
    target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tvGroupId, "field 'tvGroupId'", TextView.class);
    target.edVillage = Utils.findRequiredViewAsType(source, R.id.setUpVillageET, "field 'edVillage'", TextInputEditText.class);
    target.edDistrict = Utils.findRequiredViewAsType(source, R.id.setUpDistrictET, "field 'edDistrict'", TextInputEditText.class);
    target.edSubDistrict = Utils.findRequiredViewAsType(source, R.id.setUpSubDistrictET, "field 'edSubDistrict'", TextInputEditText.class);
    target.edProvince = Utils.findRequiredViewAsType(source, R.id.setUpProvinceET, "field 'edProvince'", TextInputEditText.class);
    // ld is bound like the other plain fields and gets no listener.
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    // The four text fields and the four image views that follow each get their own listener, so
    // tapping either kind of view reaches onViewClicked with its own id.
    view = Utils.findRequiredView(source, R.id.setUpIdentityFrontET, "field 'setUpIdentityFrontET' and method 'onViewClicked'");
    target.setUpIdentityFrontET = Utils.castView(view, R.id.setUpIdentityFrontET, "field 'setUpIdentityFrontET'", TextInputEditText.class);
    view2131363265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setUpIdentityBackET, "field 'setUpIdentityBackET' and method 'onViewClicked'");
    target.setUpIdentityBackET = Utils.castView(view, R.id.setUpIdentityBackET, "field 'setUpIdentityBackET'", TextInputEditText.class);
    view2131363264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setUpFamilyFrontET, "field 'setUpFamilyFrontET' and method 'onViewClicked'");
    target.setUpFamilyFrontET = Utils.castView(view, R.id.setUpFamilyFrontET, "field 'setUpFamilyFrontET'", TextInputEditText.class);
    view2131363260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setUpFamilyBackET, "field 'setUpFamilyBackET' and method 'onViewClicked'");
    target.setUpFamilyBackET = Utils.castView(view, R.id.setUpFamilyBackET, "field 'setUpFamilyBackET'", TextInputEditText.class);
    view2131363259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity_front, "field 'ivIdentityFront' and method 'onViewClicked'");
    target.ivIdentityFront = Utils.castView(view, R.id.iv_identity_front, "field 'ivIdentityFront'", ImageView.class);
    view2131362766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity_back, "field 'ivIdentityBack' and method 'onViewClicked'");
    target.ivIdentityBack = Utils.castView(view, R.id.iv_identity_back, "field 'ivIdentityBack'", ImageView.class);
    view2131362765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_family_front, "field 'ivFamilyFront' and method 'onViewClicked'");
    target.ivFamilyFront = Utils.castView(view, R.id.iv_family_front, "field 'ivFamilyFront'", ImageView.class);
    view2131362763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_family_back, "field 'ivFamilyBack' and method 'onViewClicked'");
    target.ivFamilyBack = Utils.castView(view, R.id.iv_family_back, "field 'ivFamilyBack'", ImageView.class);
    view2131362762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tbIcLeft and map are click targets only: they are found without a cast and never assigned to
    // the fragment, so the stored view field is the only reference this class keeps to them.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "method 'onViewClicked'");
    view2131363344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map, "method 'onViewClicked'");
    view2131363020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulls target before anything else, so a repeated call hits the check instead of working on
    // fields that are already cleared.
    SetUpProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared before listeners are removed. After this, any use of them in the
    // fragment meets null, so its code must not touch them once it has called unbind.
    target.birthDayET = null;
    target.nameET = null;
    target.noET = null;
    target.genderGroupRG = null;
    target.mobileET = null;
    target.birthPlaceET = null;
    target.addressET = null;
    target.actEdu = null;
    target.actHouse = null;
    target.houseYearsET = null;
    target.maritalDrop = null;
    target.noOfChildET = null;
    target.tbTvRight = null;
    target.btnSubmit = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.countryDrop = null;
    target.ivAvatar = null;
    target.llAvatar = null;
    target.tbTitle = null;
    target.tvFarmerId = null;
    target.tvGroupId = null;
    target.edVillage = null;
    target.edDistrict = null;
    target.edSubDistrict = null;
    target.edProvince = null;
    target.ld = null;
    target.setUpIdentityFrontET = null;
    target.setUpIdentityBackET = null;
    target.setUpFamilyFrontET = null;
    target.setUpFamilyBackET = null;
    target.ivIdentityFront = null;
    target.ivIdentityBack = null;
    target.ivFamilyFront = null;
    target.ivFamilyBack = null;

    // Listeners are removed through this class's stored fields, not the fragment's, because the
    // fragment fields were just nulled and tbIcLeft and map never had one; each field is then set
    // to null as well.
    view2131363257.setOnClickListener(null);
    view2131363257 = null;
    view2131363347.setOnClickListener(null);
    view2131363347 = null;
    view2131363327.setOnClickListener(null);
    view2131363327 = null;
    view2131362672.setOnClickListener(null);
    view2131362672 = null;
    view2131363265.setOnClickListener(null);
    view2131363265 = null;
    view2131363264.setOnClickListener(null);
    view2131363264 = null;
    view2131363260.setOnClickListener(null);
    view2131363260 = null;
    view2131363259.setOnClickListener(null);
    view2131363259 = null;
    view2131362766.setOnClickListener(null);
    view2131362766 = null;
    view2131362765.setOnClickListener(null);
    view2131362765 = null;
    view2131362763.setOnClickListener(null);
    view2131362763 = null;
    view2131362762.setOnClickListener(null);
    view2131362762 = null;
    view2131363344.setOnClickListener(null);
    view2131363344 = null;
    view2131363020.setOnClickListener(null);
    view2131363020 = null;
  }
}
