package com.obnomex.givb.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.myprofile.LoanBusinessProfileFragment;
import com.obnomex.givb.loan.myprofile.LoanHouseHoldFinancesFragment;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.myprofile.LoanMyProfileFragment;
import com.obnomex.givb.loan.myprofile.PersonalInformationFromMyProfileFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.LoanMeFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.LoanPersonalFinanceFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.LoanPersonalInfoIDFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicImagePickerFragment;
import com.obnomex.givb.loan.statics.superfragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import net.simonvt.datepicker.DatePickerDialog;

import java.io.ByteArrayInputStream;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.Backend;
import stubs.backend.LoanCoreHandler;
import stubs.backend.ProfileHandler;
import stubs.backend.State;

/** The borrower's profile in the loan module: the my-profile tab and the forms built from the backend's pages. */
@RunWith(RobolectricTestRunner.class)
public class BorrowerProfileTest {

    private static Backend backend;
    private static int accounts;
    private State.Account account;
    private SuperMainActivity loan;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
        LoanCoreHandler core = LoanCoreHandler.of(backend.state());
        core.attributes.putIfAbsent("nationality", new ArrayList<>(List.of("Cambodian", "Thai")));
        core.attributes.putIfAbsent("income_source", new ArrayList<>(List.of("Salary", "Nature of Business")));
        core.attributes.putIfAbsent("occupation", new ArrayList<>(List.of("Teacher", "Farmer")));
        core.attributes.putIfAbsent("id_type", new ArrayList<>());
        core.byCountry.putIfAbsent("id_type", Map.of("ID", List.of("National ID", "Passport"), "SG", List.of("NRIC", "Passport")));
    }

    /** Logs a new account in from the launcher, opens the loan tile and the my-profile tab. */
    @Before
    public void openMyProfile() throws Exception {
        AppTestSupport.dropSingletons();
        String phone = String.valueOf(38800000 + ++accounts);
        account = backend.state().addAccount("855", phone, "profilepw", true);
        account.balances.put("KH-USD", java.math.BigDecimal.TEN);   // the wallet's currency is the salary's by default
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> "+855".equals(((EditText) main.findViewById(R.id.country_code)).getText().toString()));
        AppTestSupport.submitLogin(main, phone, "profilepw");
        await(() -> AppTestSupport.currentScreen(main) instanceof MainFragment);
        loan = AppTestSupport.openLoanModule(main, R.id.llLoan);
        await(() -> on(LoanMainViewPagerFragment.class));
        ((SmartTabLayout) view(R.id.smarttab)).getTabAt(2).performClick();
        await(() -> myProfile() != null && myProfile().getView() != null);
    }

    /** Waits as AppTestSupport.waitFor does, letting the clock run so that the screens' animations end. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private Fragment top() {
        return AppTestSupport.loanScreen(loan);
    }

    private boolean on(Class<?> screen) {
        return screen.isInstance(top()) && top().getView() != null;
    }

    private View view(int id) {
        return top().getView().findViewById(id);
    }

    private LoanMyProfileFragment myProfile() {
        for (Fragment f : top().getChildFragmentManager().getFragments())
            if (f instanceof LoanMyProfileFragment) return (LoanMyProfileFragment) f;
        return null;
    }

    /** A MaterialRippleLayout hands its click listener to its child view. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    /** The EditTexts of the form's fields, in order. */
    private List<EditText> inputs(int container) {
        List<EditText> found = new ArrayList<>();
        collect(view(container), found);
        return found;
    }

    private static void collect(View v, List<EditText> found) {
        if (v instanceof EditText && v.isShown()) found.add((EditText) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
    }

    @Test
    public void householdFinancesAreBuiltFromTheBackendsPageRefusedWhenARequiredOneIsEmptyAndSaved() throws Exception {
        tap(myProfile().getView().findViewById(R.id.cdHuseHold));
        await(() -> on(LoanHouseHoldFinancesFragment.class) && inputs(R.id.dynamicIdHousehold).size() == 2);
        List<EditText> fields = inputs(R.id.dynamicIdHousehold);
        fields.get(0).setText("1200");
        view(R.id.tvSave).performClick();
        assertNotNull(fields.get(1).getError());
        fields.get(1).setText("800");
        view(R.id.tvSave).performClick();
        await(() -> on(LoanMainViewPagerFragment.class));
        Map<String, String> saved = ProfileHandler.of(backend.state()).saved.get(account.id).get("household_finance");
        assertEquals("1200", saved.get("household_income"));
        assertEquals("800", saved.get("household_expenses"));

        tap(myProfile().getView().findViewById(R.id.cdHuseHold));
        await(() -> on(LoanHouseHoldFinancesFragment.class) && inputs(R.id.dynamicIdHousehold).size() == 2);
        assertEquals("1200", inputs(R.id.dynamicIdHousehold).get(0).getText().toString());
        assertEquals("800", inputs(R.id.dynamicIdHousehold).get(1).getText().toString());
    }

    @Test
    public void theBusinessProfileNeedsAPhotoAndANameAndKeepsBoth() throws Exception {
        tap(myProfile().getView().findViewById(R.id.cdBusiness));
        await(() -> on(LoanBusinessProfileFragment.class) && inputs(R.id.dynamicIdBusinessProfile).size() == 1);
        view(R.id.tvSave).performClick();
        assertEquals(loan.getString(pasca.common.lib.R.string.photos_required), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(loan.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view(R.id.RLAddImage).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(loan).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://documents/shop.jpg");
        shadowOf(loan.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(loan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> view(R.id.RLAddImage).getVisibility() == View.GONE);

        EditText name = inputs(R.id.dynamicIdBusinessProfile).get(0);
        view(R.id.tvSave).performClick();
        assertNotNull(name.getError());
        name.setText("Sokha Rice Shop");
        view(R.id.tvSave).performClick();
        await(() -> on(LoanMainViewPagerFragment.class));
        Map<String, Object> saved = ProfileHandler.of(backend.state()).business.get(account.id);
        assertEquals("Sokha Rice Shop", saved.get("business_name"));
        assertTrue(((Map<?, ?>) saved.get("selfie_image_url")).get("name").toString().startsWith(account.id + "_"));   // the photo uploaded

        tap(myProfile().getView().findViewById(R.id.cdBusiness));
        await(() -> on(LoanBusinessProfileFragment.class) && inputs(R.id.dynamicIdBusinessProfile).size() == 1);
        assertEquals("Sokha Rice Shop", inputs(R.id.dynamicIdBusinessProfile).get(0).getText().toString());
        assertEquals(View.GONE, view(R.id.RLAddImage).getVisibility());
    }

    /** A required ID-back photo field left without a photo asks for the back of the ID, not a selfie. */
    @Test
    public void aRequiredIdBackPhotoLeftEmptyIsAskedForByName() throws Exception {
        DynamicImagePickerFragment idBack = new DynamicImagePickerFragment();
        idBack.setType(DynamicImagePickerFragment.TYPE_IDBACK);
        idBack.setRequiredForValidation(true);
        loan.getSupportFragmentManager().beginTransaction().add(idBack, "idBack").commitNow();
        assertFalse(idBack.validateThisField());
        assertEquals(loan.getString(pasca.common.lib.R.string.id_back_required), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aFirstTapOnTheBusinessPhotoAsksForTheCameraAndTheGrantOpensThePicker() throws Exception {
        tap(myProfile().getView().findViewById(R.id.cdBusiness));
        await(() -> on(LoanBusinessProfileFragment.class) && inputs(R.id.dynamicIdBusinessProfile).size() == 1);
        view(R.id.RLAddImage).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(loan).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(loan.getApplication()).grantPermissions(asked.requestedPermissions);
        loan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(loan).getNextStartedActivityForResult().intent.getAction());
    }

    /**
     * Personal information from my profile: the Me page is built from the record the backend keeps
     * (selfie, name, nationality among the loan attributes, date of birth, gender, address); an
     * emptied required field stops the save before any request; a valid one is kept and shown again.
     */
    @Test
    public void personalInformationShowsTheBackendsRecordRefusesAnEmptyNameAndKeepsTheNewOne() throws Exception {
        Map<String, String> saved = me();
        personalPage(LoanMeFragment.class, 0);
        List<EditText> fields = inputs(R.id.dynamicIdMe);
        assertEquals("Dara Sok", fields.get(0).getText().toString());
        assertEquals("Cambodian", fields.get(1).getText().toString());
        assertEquals("17 May 1990", fields.get(2).getText().toString());
        assertEquals("12 Street 3, Battambang, Sangkae, Cambodia 02000", fields.get(3).getText().toString());
        RadioButton male = (RadioButton) ((ViewGroup) view(R.id.dynamicIdMe).findViewById(R.id.flowLayout)).getChildAt(0);
        assertEquals("Male", male.getText().toString());
        assertTrue(male.isChecked());

        fields.get(0).setText("");
        view(R.id.tvNext).performClick();
        assertNotNull(fields.get(0).getError());
        fields.get(0).setText("Dara Sok Chan");
        view(R.id.tvNext).performClick();
        await(() -> ((ViewPager) view(R.id.viewpager)).getCurrentItem() == 1);   // on to the finance page
        assertEquals("Dara Sok Chan", saved.get("full_name"));
        assertEquals("1990-05-17 00:00:00", saved.get("dob"));
        assertEquals("M", saved.get("gender"));
        assertEquals("dara.jpg", saved.get("selfie_image_url"));
        assertEquals("12 Street 3, Battambang, Sangkae, Cambodia 02000", saved.get("static_address"));   // the address field's value

        loan.onBackPressed();
        await(() -> on(LoanMainViewPagerFragment.class));
        personalPage(LoanMeFragment.class, 0);
        assertEquals("Dara Sok Chan", inputs(R.id.dynamicIdMe).get(0).getText().toString());
    }

    /** A stored city group without its province code: the Me page's address still shows and can be picked again. */
    @Test
    public void aCityGroupWithoutItsProvinceLeavesTheAddressShownAndOpen() throws Exception {
        me();
        Preference p = Preference.getInstance(loan);
        await(() -> p.getCityList() != null);
        com.obnomex.givb.loan.model.city.City cities = p.getCityList();
        cities.getResult().add(0, new com.obnomex.givb.loan.model.city.Result());
        p.saveCityList(cities);
        personalPage(LoanMeFragment.class, 0);
        EditText address = inputs(R.id.dynamicIdMe).get(3);
        await(() -> "12 Street 3, Battambang, Sangkae, Cambodia 02000".equals(address.getText().toString()));
        assertTrue(address.isEnabled());
    }

    /** The Me page's address picked anew on AddressFragment: back on the form it shows there, and Next saves it. */
    @Test
    public void anAddressPickedForPersonalInformationShowsOnTheFormAndIsSaved() throws Exception {
        Map<String, String> saved = me();
        pickPhnomPenhOnTheMePagesAddressScreen();
        ((EditText) view(R.id.etIDAddress)).setText("7 Street 51");
        ((EditText) view(R.id.etIDPostalcode)).setText("12000");
        view(R.id.btnDone).performClick();
        theFormShowsAndNextSaves(saved, "7 Street 51, Phnom Penh, Daun Penh, Cambodia 12000", "KH-PP-1");
    }

    /** The address screen left by its toolbar's back arrow after a few picks: the form keeps its address, and Next saves it. */
    @Test
    public void anAddressScreenLeftByItsBackArrowKeepsTheFormsAddress() throws Exception {
        leaveTheAddressScreenByItsBackArrowAndSave(me());
    }

    /** Back from the address screen, the pages made before it still save: after the Me page, the finance page goes on too. */
    @Test
    public void afterTheAddressScreenTheFinancePageStillGoesOn() throws Exception {
        leaveTheAddressScreenByItsBackArrowAndSave(meAndFinance());
        view(R.id.tvNext).performClick();
        await(() -> ((ViewPager) view(R.id.viewpager)).getCurrentItem() == 2);
    }

    /** The Me page's address screen left by its back arrow after a few picks: the form keeps its address, and Next saves it. */
    private void leaveTheAddressScreenByItsBackArrowAndSave(Map<String, String> saved) throws Exception {
        pickPhnomPenhOnTheMePagesAddressScreen();
        ViewGroup bar = (ViewGroup) view(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        theFormShowsAndNextSaves(saved, "12 Street 3, Battambang, Sangkae, Cambodia 02000", "KH-BTB-2");
    }

    /** From the Me page's address field to AddressFragment, where Cambodia and Phnom Penh are picked. */
    private void pickPhnomPenhOnTheMePagesAddressScreen() throws Exception {
        personalPage(LoanMeFragment.class, 0);
        touch(inputs(R.id.dynamicIdMe).get(3));
        await(() -> on(AddressFragment.class) && !view(R.id.ld).isShown());
        pick(view(R.id.etIDCountry), 0);   // Cambodia
        pick(view(R.id.etIDProvince), 1);   // Phnom Penh, whose one city is then chosen
    }

    /** Back on the Me page, its address field shows the address, and Next saves it with its city. */
    private void theFormShowsAndNextSaves(Map<String, String> saved, String address, String city) throws Exception {
        AppTestSupport.waitForAtRest(() -> on(PersonalInformationFromMyProfileFragment.class) && view(R.id.dynamicIdMe) != null
                && inputs(R.id.dynamicIdMe).size() == 4 && address.equals(inputs(R.id.dynamicIdMe).get(3).getText().toString()));
        view(R.id.tvNext).performClick();
        await(() -> ((ViewPager) view(R.id.viewpager)).getCurrentItem() == 1);
        assertEquals(address, saved.get("static_address"));
        assertEquals(city, saved.get("city"));
    }

    /**
     * The rules of the dynamic fields, on a household page holding other templates: a required
     * email left empty is marked, a required checkbox group with nothing ticked stops the save
     * without a mark, an optional field may stay empty; the ticked boxes are sent.
     */
    @Test
    public void aRequiredEmailOrCheckboxGroupLeftEmptyStopsTheSaveAndTheTickedBoxesAreSent() throws Exception {
        ProfileHandler profiles = ProfileHandler.of(backend.state());
        onAHouseholdPageOf(List.of(ProfileHandler.q("contact_email", "email", "Email", true),
                ProfileHandler.q("crops", "checkbox", "Crops", true, "Rice", "Cassava"), ProfileHandler.q("note", "textarea", "Note", false)), 2, fields -> {
            view(R.id.tvSave).performClick();
            assertNotNull(fields.get(0).getError());
            fields.get(0).setText("dara@example.com");
            view(R.id.tvSave).performClick();
            await(() -> true);
            assertTrue(on(LoanHouseHoldFinancesFragment.class));
            assertTrue(profiles.saved.get(account.id).get("household_finance").isEmpty());   // nothing sent

            ViewGroup crops = view(R.id.dynamicIdHousehold).findViewById(R.id.flowLayout);
            crops.getChildAt(1).performClick();
            view(R.id.tvSave).performClick();
            await(() -> on(LoanMainViewPagerFragment.class));
            Map<String, String> saved = profiles.saved.get(account.id).get("household_finance");
            assertEquals("dara@example.com", saved.get("contact_email"));
            assertEquals("Cassava", saved.get("crops"));
        });
    }

    /** An optional amount typed and then erased is saved as 0, not as the amount erased. */
    @Test
    public void anAmountErasedBeforeTheSaveIsSavedAsZero() throws Exception {
        onAHouseholdPageOf(List.of(ProfileHandler.q("savings", "currency_amount", "Savings", false)), 2, fields -> {
            EditText amount = fields.get(1);   // after its currency
            await(amount::isEnabled);   // the currencies are read
            amount.setText("1500");
            amount.setText("");
            view(R.id.tvSave).performClick();
            await(() -> on(LoanMainViewPagerFragment.class));
            assertEquals("0", ProfileHandler.of(backend.state()).saved.get(account.id).get("household_finance").get("savings"));
        });
    }

    /**
     * A page whose saved answers its fields cannot list (a country or a dropdown given no choices)
     * or URL-decode (a place with a percent sign) opens, the place shown as saved.
     */
    @Test
    public void savedAnswersWithoutTheirChoicesOrWithAPercentSignOpenThePage() throws Exception {
        ProfileHandler.of(backend.state()).saved.put(account.id, new LinkedHashMap<>(Map.of("household_finance",
                new LinkedHashMap<>(Map.of("home_country", "Cambodia", "crop", "Rice", "farm", "Lot 5, 50% rice fields")))));
        onAHouseholdPageOf(List.of(ProfileHandler.q("home_country", "country", "Home country", false),
                ProfileHandler.q("crop", "dropdown", "Main crop", false), ProfileHandler.q("farm", "geo_location", "Farm", false)), 2,
                fields -> assertEquals("Lot 5, 50% rice fields",
                        ((android.widget.TextView) view(R.id.dynamicIdHousehold).findViewById(R.id.atv)).getText().toString()));
    }

    private interface OnThePage {
        void run(List<EditText> fields) throws Exception;
    }

    /** The household page asking the questions given instead of its own, opened until its inputs show; then its own again. */
    private void onAHouseholdPageOf(List<Map<String, Object>> questions, int inputs, OnThePage steps) throws Exception {
        ProfileHandler profiles = ProfileHandler.of(backend.state());
        Map<String, List<Map<String, Object>>> household = profiles.pages.get("household_finance");
        profiles.pages.put("household_finance", Map.of("Contact", questions));
        try {
            tap(myProfile().getView().findViewById(R.id.cdHuseHold));
            await(() -> on(LoanHouseHoldFinancesFragment.class) && inputs(R.id.dynamicIdHousehold).size() == inputs);
            steps.run(inputs(R.id.dynamicIdHousehold));
        } finally {
            profiles.pages.put("household_finance", household);
        }
    }

    /** The Me page's own fields as the backend keeps them, so that the page passes and Next goes on. */
    private Map<String, String> me() {
        Map<String, String> me = new LinkedHashMap<>(Map.of("full_name", "Dara Sok", "dob", "1990-05-17 00:00:00",
                "gender", "M", "nationality", "Cambodian", "selfie_image_url", "dara.jpg", "country", "KH", "province", "KH-BTB",
                "city", "KH-BTB-2", "address", "12 Street 3", "postal_code", "02000"));
        ProfileHandler.of(backend.state()).personal.put(account.id, me);
        return me;
    }

    /** Opens personal information from my profile and goes on with Next to the page given. */
    private <T extends Fragment> T personalPage(Class<T> page, int index) throws Exception {
        Preference p = Preference.getInstance(loan);
        await(() -> p.getAttributesList() != null && p.getCountryList() != null && p.getProvinceList() != null && p.getCityList() != null
                && p.getLoanCommonAttributeALl() != null);
        tap(myProfile().getView().findViewById(R.id.cdPersonalInfo));
        await(() -> on(PersonalInformationFromMyProfileFragment.class) && view(R.id.dynamicIdMe) != null && inputs(R.id.dynamicIdMe).size() == 4);
        ViewPager pager = (ViewPager) view(R.id.viewpager);
        while (pager.getCurrentItem() < index) {
            int at = pager.getCurrentItem();
            view(R.id.tvNext).performClick();
            await(() -> pager.getCurrentItem() == at + 1);
        }
        for (Fragment f : top().getChildFragmentManager().getFragments())
            if (page.isInstance(f)) return page.cast(f);
        return null;
    }

    /** A finger lifted from the view, which opens what a field offers. */
    private static void touch(View v) {
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Touches a field that opens its list in a popup and picks the entry at the position. */
    private static void pick(View field, int position) {
        touch(field);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.lv)).performItemClick(null, position, position);
    }

    /** Takes the ID photo that the click asks the camera for. */
    private void photograph(View slot) throws Exception {
        slot.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(loan).getNextStartedActivityForResult();
        String path = loan.getSharedPreferences("pl.aprilapps.easyphotopicker", 0).getString("last_camera_photo", null);
        java.nio.file.Files.write(java.nio.file.Paths.get(path), new byte[]{1, 2, 3});
        shadowOf(loan).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The text of the view of the fragment. */
    private static String text(Fragment page, int id) {
        return ((EditText) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * The finance page from my profile: a salary needs its occupation before anything is sent;
     * the source, occupation, company, salary and the wallet's currency are saved and shown again.
     */
    @Test
    public void theFinancePageNeedsTheOccupationOfASalaryAndShowsWhatWasSavedAgain() throws Exception {
        Map<String, String> saved = me();
        LoanPersonalFinanceFragment finance = personalPage(LoanPersonalFinanceFragment.class, 1);
        View f = finance.getView();
        ((AutoCompleteTextView) f.findViewById(R.id.actSourceOfIncome)).getOnItemClickListener().onItemClick(null, null, 0, 0);   // Salary
        view(R.id.tvNext).performClick();
        assertNotNull(((EditText) f.findViewById(R.id.actOccupation)).getError());
        assertNull(saved.get("income_source"));

        pick(f.findViewById(R.id.actOccupation), 0);   // Farmer, the list being sorted
        ((EditText) f.findViewById(R.id.etCompany)).setText("Sokha Farm");
        ((EditText) f.findViewById(R.id.etSalary)).setText("1500");
        view(R.id.tvNext).performClick();
        await(() -> ((ViewPager) view(R.id.viewpager)).getCurrentItem() == 2);
        assertEquals(Map.of("income_source", "salary", "occupation", "Farmer", "company_name", "Sokha Farm", "salary", "1500",
                "salary_currency_code", "KH-USD"), Map.of("income_source", saved.get("income_source"), "occupation", saved.get("occupation"),
                "company_name", saved.get("company_name"), "salary", saved.get("salary"), "salary_currency_code", saved.get("salary_currency_code")));

        loan.onBackPressed();
        await(() -> on(LoanMainViewPagerFragment.class));
        LoanPersonalFinanceFragment again = personalPage(LoanPersonalFinanceFragment.class, 0);
        await(() -> "Salary".equals(text(again, R.id.actSourceOfIncome)));
        assertEquals("Farmer", text(again, R.id.actOccupation));
        assertEquals("Sokha Farm", text(again, R.id.etCompany));
        assertEquals("1,500.00", text(again, R.id.etSalary));
        assertEquals("USD", text(again, R.id.atCurrency));
    }

    /** Fills the ID page's type (the first of the account's country) and issue date (15 Jan 2020). */
    private void typeAndIssueDate(LoanPersonalInfoIDFragment id) throws Exception {
        await(() -> id.getView().findViewById(R.id.LLIDFront).hasOnClickListeners());   // the page has loaded its lists
        pick(id.getView().findViewById(R.id.atIdentificationType), 0);
        touch(id.getView().findViewById(R.id.atIssueDate));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(2020, 0, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !text(id, R.id.atIssueDate).isEmpty());
    }

    /** Me and finance as the backend keeps them, so that Next goes on to the ID page. */
    private Map<String, String> meAndFinance() {
        Map<String, String> saved = me();
        saved.putAll(Map.of("income_source", "salary", "occupation", "Farmer", "salary", "1500", "salary_currency_code", "KH-USD"));
        return saved;
    }

    /**
     * The ID page from my profile: without the photos nothing is sent; the front and back taken
     * with the camera are uploaded, and the type, number, issue date and photos are saved, the
     * screen closes, and they are shown again.
     */
    @Test
    public void theIdPageNeedsBothPhotosUploadsThemAndShowsWhatWasSavedAgain() throws Exception {
        Map<String, String> saved = meAndFinance();
        LoanPersonalInfoIDFragment id = personalPage(LoanPersonalInfoIDFragment.class, 2);
        View f = id.getView();
        typeAndIssueDate(id);
        ((EditText) f.findViewById(R.id.etIdentificationNo)).setText("N0123456");
        view(R.id.tvNext).performClick();
        assertEquals(loan.getString(pasca.common.lib.R.string.id_back_required), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(saved.get("identity_number"));

        photograph(f.findViewById(R.id.LLIDFront));
        await(() -> f.findViewById(R.id.ivIDFront).getVisibility() == View.VISIBLE);
        photograph(f.findViewById(R.id.LLIDBack));
        await(() -> f.findViewById(R.id.ivIDBackPhoto).getVisibility() == View.VISIBLE);
        view(R.id.tvNext).performClick();
        await(() -> on(LoanMainViewPagerFragment.class));
        assertEquals("National ID", saved.get("id_type"));
        assertEquals("N0123456", saved.get("identity_number"));
        assertEquals("2020-01-15", saved.get("identity_issue"));
        assertTrue(saved.get("id_front_image_url").startsWith(account.id + "_"));
        assertTrue(saved.get("id_back_image_url").startsWith(account.id + "_"));
        assertNotEquals(saved.get("id_front_image_url"), saved.get("id_back_image_url"));

        LoanPersonalInfoIDFragment again = personalPage(LoanPersonalInfoIDFragment.class, 2);
        assertEquals("National ID", text(again, R.id.atIdentificationType));
        assertEquals("N0123456", text(again, R.id.etIdentificationNo));
        assertEquals("15 Jan 2020", text(again, R.id.atIssueDate));
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.ivIDFront).getVisibility());
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.ivIDBackPhoto).getVisibility());
    }

    /**
     * The ID number and photos the account gave for KYC come to the ID page (loancreditmapping)
     * locked, and are what the page saves.
     */
    @Test
    public void theIdPageTakesTheKycIdentityOverLockedAndSavesIt() throws Exception {
        account.profile.put("host_identity_number", "K998877");
        LoanCoreHandler.of(backend.state()).kycPhotos.put(account.id, Map.of("id_front", "kf.jpg", "id_back", "kb.jpg", "selfie", "ks.jpg"));
        Map<String, String> saved = meAndFinance();
        LoanPersonalInfoIDFragment id = personalPage(LoanPersonalInfoIDFragment.class, 2);
        await(() -> "K998877".equals(text(id, R.id.etIdentificationNo)));
        assertFalse(id.getView().findViewById(R.id.etIdentificationNo).isEnabled());
        assertFalse(id.getView().findViewById(R.id.LLIDFront).isEnabled());
        typeAndIssueDate(id);
        view(R.id.tvNext).performClick();
        await(() -> on(LoanMainViewPagerFragment.class));
        assertEquals("K998877", saved.get("identity_number"));
        assertEquals("kf.jpg", saved.get("id_front_image_url"));
        assertEquals("kb.jpg", saved.get("id_back_image_url"));
    }
}
