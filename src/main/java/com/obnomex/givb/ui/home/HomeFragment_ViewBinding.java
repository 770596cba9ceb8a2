/*
 * Binds the home screen's views and click handling onto a HomeFragment using ButterKnife's Utils
 * helpers, and releases them again. The constructor looks up each view by id under source and
 * stores it in a fragment field. Clickable views also get a debouncing listener, and that view is
 * kept in this object. unbind undoes both steps: it clears the fragment's view fields, then
 * detaches each listener. It may be called once per binding, after the constructor has finished.
 */
package com.obnomex.givb.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.sqisland.android.sliding_pane_layout.CrossFadeSlidingPaneLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and that is how a second
     * unbind call is detected and rejected.
     */
    private HomeFragment target;

    /**
     * These hold each view that got a click listener, so that unbind can detach the listener
     * later. Four of them (invest, remittance, send abroad, local transfer) have no matching field
     * on the fragment and are reachable only through this object.
     */
    private View ll1View;
    private View llPayView;
    private View llCollectView;
    private View llTransferView;
    private View llGreenScoreView;
    private View llCreditScoreView;
    private View llMyFarmView;
    private View llMySaleView;
    private View llPayBillsView;
    private View llTopUpView;
    private View llGroupBuyView;
    private View llLoanView;
    private View llInvestView;
    private View llRemittanceView;
    private View llSendAbroadView;
    private View llLocalTransferView;

    /**
     * source must already contain the inflated layout. Each required lookup throws as soon as an
     * id is absent or the view is of another type than requested. Fields bound before the failure
     * stay set on the fragment.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for every clickable view. It is first found untyped, so that one instance can be
        // cast into the fragment field, kept for unbind and given a listener.
        View view;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.LL1, "field 'LL1' and method 'onViewClicked'");
        target.LL1 = Utils.castView(view, R.id.LL1, "field 'LL1'", RelativeLayout.class);
        ll1View = view;
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // so the fragment must tell the buttons apart by that view's id. The debouncing base class
        // ignores a repeat click that comes before its re-enable step has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llLogo = Utils.findRequiredViewAsType(source, R.id.llLogo, "field 'llLogo'", LinearLayout.class);
        // This id comes from the pasca.common.lib R class rather than the app's own R, so the
        // layout must use that library's ivLogo id.
        target.ivLogo = Utils.findRequiredViewAsType(source, pasca.common.lib.R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.ivLogoLong = Utils.findRequiredViewAsType(source, R.id.ivLogoLong, "field 'ivLogoLong'", ImageView.class);
        target.RLArrows = Utils.findRequiredViewAsType(source, R.id.RLArrows, "field 'RLArrows'", RelativeLayout.class);
        target.RLLogoSliding = Utils.findRequiredViewAsType(source, R.id.RLLogoSliding, "field 'RLLogoSliding'", RelativeLayout.class);
        target.slidingPaneLayout = Utils.findRequiredViewAsType(source, R.id.sliding_pane_layout, "field 'slidingPaneLayout'", CrossFadeSlidingPaneLayout.class);
        view = Utils.findRequiredView(source, R.id.llPay, "field 'llPay' and method 'onViewClicked'");
        target.llPay = Utils.castView(view, R.id.llPay, "field 'llPay'", LinearLayout.class);
        llPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTransfer, "field 'llTransfer' and method 'onViewClicked'");
        target.llTransfer = Utils.castView(view, R.id.llTransfer, "field 'llTransfer'", LinearLayout.class);
        llTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.tvGreenScore = Utils.findRequiredViewAsType(source, R.id.tvGreenScore, "field 'tvGreenScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llGreenScore, "field 'llGreenScore' and method 'onViewClicked'");
        target.llGreenScore = Utils.castView(view, R.id.llGreenScore, "field 'llGreenScore'", LinearLayout.class);
        llGreenScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCreditScore = Utils.findRequiredViewAsType(source, R.id.tvCreditScore, "field 'tvCreditScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llCreditScore, "field 'llCreditScore' and method 'onViewClicked'");
        target.llCreditScore = Utils.castView(view, R.id.llCreditScore, "field 'llCreditScore'", LinearLayout.class);
        llCreditScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMyScoresTab = Utils.findRequiredViewAsType(source, R.id.llMyScoresTab, "field 'llMyScoresTab'", LinearLayout.class);
        target.vvMyFarm = Utils.findRequiredViewAsType(source, R.id.vvMyFarm, "field 'vvMyFarm'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llMyFarm, "field 'llMyFarm' and method 'onViewClicked'");
        target.llMyFarm = Utils.castView(view, R.id.llMyFarm, "field 'llMyFarm'", LinearLayout.class);
        llMyFarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMySales = Utils.findRequiredViewAsType(source, R.id.tvMySales, "field 'tvMySales'", TextView.class);
        // The layout id is llMySales while the fragment field is llMySale. The description string
        // names the field, so a failed lookup reports 'llMySale'.
        view = Utils.findRequiredView(source, R.id.llMySales, "field 'llMySale' and method 'onViewClicked'");
        target.llMySale = Utils.castView(view, R.id.llMySales, "field 'llMySale'", LinearLayout.class);
        llMySaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMyFarmTab = Utils.findRequiredViewAsType(source, R.id.llMyFarmTab, "field 'llMyFarmTab'", LinearLayout.class);
        target.vvMore = Utils.findRequiredViewAsType(source, R.id.vvMore, "field 'vvMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llPayBills, "field 'llPayBills' and method 'onViewClicked'");
        target.llPayBills = Utils.castView(view, R.id.llPayBills, "field 'llPayBills'", LinearLayout.class);
        llPayBillsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTopUp = Utils.findRequiredViewAsType(source, R.id.tvTopUp, "field 'tvTopUp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llTopUp, "field 'llTopUp' and method 'onViewClicked'");
        target.llTopUp = Utils.castView(view, R.id.llTopUp, "field 'llTopUp'", LinearLayout.class);
        llTopUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMoreTab = Utils.findRequiredViewAsType(source, R.id.llMoreTab, "field 'llMoreTab'", LinearLayout.class);
        target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
        view = Utils.findRequiredView(source, R.id.llGroupBuy, "field 'llGroupBuy' and method 'onViewClicked'");
        target.llGroupBuy = Utils.castView(view, R.id.llGroupBuy, "field 'llGroupBuy'", LinearLayout.class);
        llGroupBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLoan, "field 'llLoan' and method 'onViewClicked'");
        target.llLoan = Utils.castView(view, R.id.llLoan, "field 'llLoan'", LinearLayout.class);
        llLoanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, only a listener is attached and no fragment field is set. The description
        // therefore mentions just the method.
        view = Utils.findRequiredView(source, R.id.llInvest, "method 'onViewClicked'");
        llInvestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llRemittance, "method 'onViewClicked'");
        llRemittanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSendAbroad, "method 'onViewClicked'");
        llSendAbroadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLocalTransfer, "method 'onViewClicked'");
        llLocalTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Tears down the bindings in two steps. First it clears the view fields on the fragment, then
     * it removes the listener from each stored clickable view. A second call throws
     * IllegalStateException, because target is already null by then.
     */
    @Override
    public void unbind() {
        // A local copy is taken because this.target is cleared before the fields are reset. The
        // fragment is still needed to reach those fields after that.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the fragment no longer holds references to views that may outlive its view
        // hierarchy. Any later use of these fields by the fragment will see null.
        target.ivAvatar = null;
        target.tv1 = null;
        target.tv2 = null;
        target.LL1 = null;
        target.llLogo = null;
        target.ivLogo = null;
        target.ivLogoLong = null;
        target.RLArrows = null;
        target.RLLogoSliding = null;
        target.slidingPaneLayout = null;
        target.llPay = null;
        target.llCollect = null;
        target.llTransfer = null;
        target.llRoot = null;
        target.tvGreenScore = null;
        target.llGreenScore = null;
        target.tvCreditScore = null;
        target.llCreditScore = null;
        target.llMyScoresTab = null;
        target.vvMyFarm = null;
        target.llMyFarm = null;
        target.tvMySales = null;
        target.llMySale = null;
        target.llMyFarmTab = null;
        target.vvMore = null;
        target.llPayBills = null;
        target.tvTopUp = null;
        target.llTopUp = null;
        target.llMoreTab = null;
        target.ld = null;
        target.llGroupBuy = null;
        target.llLoan = null;

        // Each anonymous listener captured the fragment. Removing it breaks the view-to-fragment
        // link, and nulling the stored view lets the view be collected.
        ll1View.setOnClickListener(null);
        ll1View = null;
        llPayView.setOnClickListener(null);
        llPayView = null;
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        llTransferView.setOnClickListener(null);
        llTransferView = null;
        llGreenScoreView.setOnClickListener(null);
        llGreenScoreView = null;
        llCreditScoreView.setOnClickListener(null);
        llCreditScoreView = null;
        llMyFarmView.setOnClickListener(null);
        llMyFarmView = null;
        llMySaleView.setOnClickListener(null);
        llMySaleView = null;
        llPayBillsView.setOnClickListener(null);
        llPayBillsView = null;
        llTopUpView.setOnClickListener(null);
        llTopUpView = null;
        llGroupBuyView.setOnClickListener(null);
        llGroupBuyView = null;
        llLoanView.setOnClickListener(null);
        llLoanView = null;
        llInvestView.setOnClickListener(null);
        llInvestView = null;
        llRemittanceView.setOnClickListener(null);
        llRemittanceView = null;
        llSendAbroadView.setOnClickListener(null);
        llSendAbroadView = null;
        llLocalTransferView.setOnClickListener(null);
        llLocalTransferView = null;
    }
}
