/*
 * Shows the top-up screen, fetches the top-up channel and the bank lists from the server, and
 * opens the ATM transfer flow with those lists. onCreateView fixes the wallet currency to "KH-KHR"
 * and starts the channel request. When the channel answer arrives, GetChannelTopup hides the
 * loader, starts the payment-attribute request and stores the parsed channel in UserInfoManager.
 * GetAllPaymentAttrTrask turns the "bank_code" and "slide_bank_code" attributes into fromBankList
 * and toBankList, each sorted by display value. Tapping the ATM row passes both lists to
 * ATMTransferStepOneFragment. The lists stay null until an attribute answer with status code 2107
 * has been parsed.
 */
package com.obnomex.givb.topup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.model.EwalletBalanceResult;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.model.bankattribute.Value;
import com.obnomex.givb.topup.model.paymentattributes.newattributes.Attributes;
import com.obnomex.givb.topup.model.paymentattributes.newattributes.ID;
import com.obnomex.givb.topup.model.paymentattributes.newattributes.List;
import com.obnomex.givb.topup.model.paymentattributes.newattributes.SG;
import com.obnomex.givb.loan.model.topupchannel.TopUpChannel;
import com.obnomex.givb.ui.base.GivbFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class TopUpFragment extends GivbFragment {

  /**
   * Request ids that callApi switches on; they only pick which task to build and are not sent with
   * the request.
   */
  private static final int API_GET_ALL_ATTRIBUTE = 3332;
  private static final int API_GET_TOPUP_CHANNEL = 3331;
  @BindView(R.id.tbIcLeft)
  ImageView tbIcLeft;
  @BindView(R.id.ld)
  LoadingCompound ld;
  public static ArrayList<Value> staticToBankList = new ArrayList<>();
  public static ArrayList<Value> staticFromBankList = new ArrayList<>();
  Unbinder unbinder;
  private Attributes attributes;
  private List attrList;
  private List attrList2;
  /**
   * Only its currency code is read; it decides whether the ID or SG sublists of the attribute
   * answer fill the bank lists.
   */
  private EwalletBalanceResult activeEWallet;
  /**
   * Filled from the "slide_bank_code" attribute and handed to the ATM screen; null until a 2107
   * answer has been parsed.
   */
  private ArrayList<Value> toBankList;
  /**
   * Filled from the "bank_code" attribute, in the same way as toBankList.
   */
  private ArrayList<Value> fromBankList;
  @BindView(R.id.ll_atm)
  LinearLayout llAtm;
  @BindView(R.id.tbTitle)
  TextView tbTitle;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.topup_fragment_layout_indonesia, container, false);
    unbinder = ButterKnife.bind(this, v);
    // The currency is set here and nowhere else, so the attribute parser always takes the KH-KHR
    // branch on this screen.
    activeEWallet = new EwalletBalanceResult();
    activeEWallet.setCountryCurrencyCode("KH-KHR");
    // Starts a chain: the channel answer starts the attribute request, so the two requests run one
    // after the other.
    callApi(API_GET_TOPUP_CHANNEL);
    tbTitle.setText(getString(pasca.common.lib.R.string.top_up));
    tbIcLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        home().onBackPressed();
      }
    });
    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding sets ld to null, and the tasks' answers can still arrive after this point.
    unbinder.unbind();
  }

  /**
   * tbIcLeft has no case here: the listener set in onCreateView after binding replaces the
   * binder's listener, so its taps go straight to onBackPressed.
   */
  @OnClick({R.id.tbIcLeft, R.id.ll_atm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_atm:
        // The lists are passed as they are at tap time, so they may still be null if the attribute
        // answer is late or had another status code.
        ATMTransferStepOneFragment atmTopUpFragment = new ATMTransferStepOneFragment();
        atmTopUpFragment.setToBankList(toBankList);
        atmTopUpFragment.setFromBankList(fromBankList);
        home().setFragment(atmTopUpFragment);
        break;
    }
  }

  public void callApi(int id) {
    switch (id) {
      case API_GET_ALL_ATTRIBUTE:
        GetAllPaymentAttrTrask task = new GetAllPaymentAttrTrask();
        task.setUrl(getApi().getAllPaymentAttrUrl(), home());
        task.setAct(getActivity());
        task.setMethod("get");
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        // Asks only for the attributes of payment code BT2, cached under the key
        // getAllBankAttributeList with CacheKey's expiry.
        task.setGetParams("payment_code", "BT2");
        task.setCache(getActivity(), false, "getAllBankAttributeList", CacheKey.getAllBankAttributeList_expiry);
        task.execute();
        break;
      case API_GET_TOPUP_CHANNEL:
        GetChannelTopup task2 = new GetChannelTopup();
        task2.setUrl(getApi().getTopupChannel(), home());
        task2.setAct(getActivity());
        task2.setMethod("get");
        task2.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        // The channel request sets no cache, so each new view fetches it again.
        task2.setGetParams("country_currency_code", "KH-KHR");
        task2.execute();
        break;
    }
  }

  private class GetAllPaymentAttrTrask extends HTTPRetroFitTask {
    @Override
    protected void onPreExecute() {
      // Started from the channel answer, which can arrive after onDestroyView (ATM step one pops
      // back to this screen on its way to the bank transfer form).
      if (ld != null) {
        ld.showLoadingV2();
      }
    }

    @Override
    protected void onPostExecute(Response result) {
      // Runs before the auth check and outside the try, so it is reached for every answer.
      Helper.getErrorMessage(getActivity(), result);
      try {
        // An invalid auth result throws into the outer catch, which hides the loader and does
        // nothing else.
        if (!Helper.isValidOauth(result, getActivity(), TopUpFragment.this)) {
          throw new Exception(getString(pasca.common.lib.R.string.show_error));
        }
        Gson gson = new GsonBuilder().create();
        attributes = gson.fromJson(result.oricontent, Attributes.class);
        // Only status code 2107 rebuilds the lists; any other code leaves fromBankList and
        // toBankList as they were and just hides the loader.
        if (attributes.getStatusCode() == 2107) {
          // New lists on each 2107 answer, so a repeated answer replaces the entries instead of
          // appending to them.
          fromBankList = new ArrayList<>();
          toBankList = new ArrayList<>();
          for (final com.obnomex.givb.topup.model.paymentattributes.newattributes.Result attr : attributes.getResult()) {
            // Each attribute is parsed in its own try, so an entry that throws, for example one
            // with a null code, is skipped and the others are still read.
            try {
              if (attr.getAttribute().getCode().equalsIgnoreCase("bank_code")) {
                attrList = attr.getList();
                // Chooses the ID or SG sublist by wallet currency; with any other code nothing is
                // added.
                if (activeEWallet.getCountryCurrencyCode().equalsIgnoreCase("KH-KHR")) {
                  if (attrList.getID() != null) {
                    for (com.obnomex.givb.topup.model.paymentattributes.newattributes.ID attr2 : attrList.getID()) {
                      Value v = new Value();
                      v.setCode(attr2.getCode());
                      v.setValue(attr2.getValue());
                      fromBankList.add(v);
                    }
                  }
                } else if (activeEWallet.getCountryCurrencyCode().equalsIgnoreCase("SG-SGD")) {
                  if (attrList.getSG() != null) {
                    for (com.obnomex.givb.topup.model.paymentattributes.newattributes.SG attr2 : attrList.getSG()) {
                      Value v = new Value();
                      v.setCode(attr2.getCode());
                      v.setValue(attr2.getValue());
                      fromBankList.add(v);
                    }
                  }
                }
              } else if (attr.getAttribute().getCode().equalsIgnoreCase("slide_bank_code")) {
                attrList2 = attr.getList();
                if (activeEWallet.getCountryCurrencyCode().equalsIgnoreCase("KH-KHR")) {
                  if (attrList2.getID() != null) {
                    for (com.obnomex.givb.topup.model.paymentattributes.newattributes.ID attr2 : attrList2.getID()) {
                      Value v = new Value();
                      v.setCode(attr2.getCode());
                      v.setValue(attr2.getValue());
                      toBankList.add(v);
                    }
                  }
                } else if (activeEWallet.getCountryCurrencyCode().equalsIgnoreCase("SG-SGD")) {
                  if (attrList2.getSG() != null) {
                    for (com.obnomex.givb.topup.model.paymentattributes.newattributes.SG attr2 : attrList2.getSG()) {
                      Value v = new Value();
                      v.setCode(attr2.getCode());
                      v.setValue(attr2.getValue());
                      toBankList.add(v);
                    }
                  }
                }
              }

            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          try {
            // Sorts by display value, ignoring case: the values "b", "A", "c" come out as "A",
            // "b", "c". If this first sort throws, the catch hides the loader and toBankList stays
            // unsorted.
            Collections.sort(fromBankList, new Comparator<Value>() {
              @Override
              public int compare(Value o1, Value o2) {
                return o1.getValue().compareToIgnoreCase(o2.getValue());
              }
            });
            Collections.sort(toBankList, new Comparator<Value>() {
              @Override
              public int compare(Value o1, Value o2) {
                return o1.getValue().compareToIgnoreCase(o2.getValue());
              }
            });
            ld.hide();
          } catch (Exception e) {
            ld.hide();
          }
        } else {
          ld.hide();
        }
      } catch (Exception e) {
        if (ld != null) {
          ld.hide();
        }
      }
    }
  }

  private class GetChannelTopup extends HTTPRetroFitTask {
    @Override
    protected void onPreExecute() {
      ld.showLoadingV2();
    }

    @Override
    protected void onPostExecute(Response result) {
      // The loader is hidden first because the attribute request started next shows it again.
      if (ld != null) {
        ld.hide();
      }
      // Started before the auth check, so the bank lists are requested whatever the channel answer
      // holds.
      callApi(API_GET_ALL_ATTRIBUTE);
      if (!Helper.isValidOauth(result, getActivity(), TopUpFragment.this)) {
        return;
      }
      try {
        Helper.getErrorMessage(getActivity(), result);
      } catch (Exception e) {

      }
      try {
        Gson gson = new GsonBuilder().create();
        // If parsing throws, the exception is swallowed and setTopUpChannel is not called.
        TopUpChannel topUpChannel = gson.fromJson(result.oricontent, TopUpChannel.class);
        UserInfoManager userInfoManager = UserInfoManager.getInstance(getActivity());
        userInfoManager.setTopUpChannel(topUpChannel);
      } catch (Exception e) {

      }
    }
  }
}
