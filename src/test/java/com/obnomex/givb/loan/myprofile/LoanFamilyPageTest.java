package com.obnomex.givb.loan.myprofile;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.LoanMainViewPagerFragment;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.myapplication.ApplicationDraftFragment;
import com.obnomex.givb.loan.myapplication.LoanDetailFragment;
import com.obnomex.givb.loan.myapplication.LoanFragment;
import com.obnomex.givb.loan.myapplication.LoanMyApplicationFragment;
import com.obnomex.givb.loan.myloan.BorrowerDetailsFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;
import stubs.backend.LoanCoreHandler;
import stubs.backend.ProfileHandler;
import stubs.backend.State;

/** The family page of a loan application's borrower: draft, borrower details, personal information. */
@RunWith(RobolectricTestRunner.class)
public class LoanFamilyPageTest {

    private static Backend backend;
    private HomeTabFragment home;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
        LoanCoreHandler.of(backend.state()).attributes.putIfAbsent("nationality", new ArrayList<>(List.of("Cambodian", "Thai")));
    }

    /** The shown views of the type under the view, in order. */
    private static <T extends View> List<T> shown(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v) && v.isShown()) found.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), type, found);
        return found;
    }

    /** From the borrower details, personal information goes on with Next from the Me page to the family page. */
    private View familyPage(BorrowerDetailsFragment borrower) throws Exception {
        ListView rows = borrower.getView().findViewById(R.id.lv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        rows.performItemClick(null, 0, 0);
        PersonalInformationFragment personal = waitForTop(home, PersonalInformationFragment.class);
        waitFor(() -> personal.getView().findViewById(R.id.dynamicIdMe) != null
                && shown(personal.getView().findViewById(R.id.dynamicIdMe), EditText.class, new ArrayList<>()).size() >= 4);
        personal.getView().findViewById(R.id.tvNext).performClick();
        waitFor(() -> ((ViewPager) personal.getView().findViewById(R.id.viewpager)).getCurrentItem() == 1
                && personal.getView().findViewById(R.id.dynamicIdFamily) != null
                && shown(personal.getView().findViewById(R.id.dynamicIdFamily), RadioButton.class, new ArrayList<>()).size() == 2);
        return personal.getView();
    }

    /**
     * Launcher, login, home's loan tile, a new application (its draft), the borrower, personal
     * information: the family page is built from the backend's questions (marital status as
     * options, dependants as a number); what is chosen and typed is saved, Next goes on to the
     * finance page, and the page shows it again, marked done, when opened anew.
     */
    @Test
    public void theFamilyPageOfALoanApplicationSavesItsAnswersAndShowsThemAgain() throws Exception {
        dropSingletons();
        State.Account account = backend.state().addAccount("855", "56170001", "familypw", true);
        account.balances.put("KH-USD", new BigDecimal("2000"));
        ProfileHandler profiles = ProfileHandler.of(backend.state());
        // the Me page as the backend keeps it, so that it passes and Next goes on
        profiles.personal.put(account.id, new LinkedHashMap<>(Map.of("full_name", "Dara Sok", "dob", "1990-05-17 00:00:00",
                "gender", "M", "nationality", "Cambodian", "selfie_image_url", "dara.jpg", "country", "KH", "province", "KH-BTB",
                "city", "KH-BTB-2", "address", "12 Street 3", "postal_code", "02000")));
        profiles.saved.put(account.id, new LinkedHashMap<>(Map.of("personal_information_me", new LinkedHashMap<>(Map.of(
                "full_name", "Dara Sok", "email", "dara@example.com", "birth_date", "17 May 1990", "gender", "Male")))));

        home = loanHomeTab(openLoanModule(launchAndLogIn(account.phone, "familypw"), R.id.llLoan));
        LoanMainViewPagerFragment pager = waitForTop(home, LoanMainViewPagerFragment.class);
        waitFor(() -> ((FragmentPagerItemAdapter) ((ViewPager) pager.getView().findViewById(R.id.viewpager)).getAdapter())
                .getPage(0) instanceof LoanMyApplicationFragment);
        // the pager hands its pages their parent after half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((FragmentPagerItemAdapter) ((ViewPager) pager.getView().findViewById(R.id.viewpager)).getAdapter())
                .getPage(0).getView().findViewById(R.id.fabAdd).performClick();
        LoanFragment loans = waitForTop(home, LoanFragment.class);
        ListView products = loans.getView().findViewById(R.id.lv);
        EditText amount = loans.getView().findViewById(R.id.edtBorrowAmount);
        amount.setText("1200");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> products.getAdapter().getCount() > 0);
        products.performItemClick(null, 0, 0);
        waitForTop(home, LoanDetailFragment.class).getView().findViewById(R.id.btnApply).performClick();
        ListView draft = waitForTop(home, ApplicationDraftFragment.class).getView().findViewById(R.id.lv);
        waitFor(() -> draft.getAdapter() != null && draft.getAdapter().getCount() == 4);
        draft.performItemClick(null, 2, 0);
        BorrowerDetailsFragment borrower = waitForTop(home, BorrowerDetailsFragment.class);
        Preference p = Preference.getInstance(borrower.getActivity());
        waitFor(() -> p.getAttributesList() != null && p.getCountryList() != null && p.getProvinceList() != null && p.getCityList() != null);

        View personal = familyPage(borrower);
        View family = personal.findViewById(R.id.dynamicIdFamily);
        assertFalse(personal.findViewById(R.id.layoutFamily).isSelected());
        List<RadioButton> status = shown(family, RadioButton.class, new ArrayList<>());
        assertEquals("Single", status.get(0).getText().toString());
        assertEquals("Married", status.get(1).getText().toString());
        status.get(1).performClick();
        shown(family, EditText.class, new ArrayList<>()).get(0).setText("3");
        personal.findViewById(R.id.tvNext).performClick();
        waitFor(() -> ((ViewPager) personal.findViewById(R.id.viewpager)).getCurrentItem() == 2);
        assertEquals(Map.of("marital_status", "Married", "dependants", "3"), profiles.saved.get(account.id).get("personal_information_family"));

        home.popBackStack();
        View again = familyPage(waitForTop(home, BorrowerDetailsFragment.class));
        View family2 = again.findViewById(R.id.dynamicIdFamily);
        assertTrue(shown(family2, RadioButton.class, new ArrayList<>()).get(1).isChecked());
        assertFalse(shown(family2, RadioButton.class, new ArrayList<>()).get(0).isChecked());
        assertEquals("3", shown(family2, EditText.class, new ArrayList<>()).get(0).getText().toString());
        assertTrue(again.findViewById(R.id.layoutFamily).isSelected());
    }
}
