package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.obnomex.cambodia.R;
import com.obnomex.givb.fragments.credit_score.CreditScoreChartFragment;
import com.obnomex.givb.fragments.credit_score.ScoreCommonFragment;
import com.obnomex.givb.fragments.green_score.GreenScoreChartFragment;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;

/**
 * Credit score and green score: from the main screen after login, the chart screen, a part's
 * questionnaire, the answers sent, and the score the backend computed on the chart.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    private static Backend backend;
    private static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    /** Logs a new user in and taps the home tile of a chart screen. */
    private static MainActivity open(int tile) throws Exception {
        String phone = "7700" + (1000 + users++);
        backend.state().addAccount("855", phone, "secret1", true);
        MainActivity a = launchAndLogIn(phone, "secret1");
        tapHomeTile(a, tile);
        waitFor(() -> !(currentScreen(a) instanceof MainFragment) && textOf(a, R.id.overall_percent).equals("0% completed"));
        return a;
    }

    /** Opens a part's questionnaire and waits for its questions. */
    private static void openPart(MainActivity a, int row, String button) throws Exception {
        Fragment chart = currentScreen(a);
        a.findViewById(row).performClick();
        waitFor(() -> currentScreen(a) != chart && a.findViewById(R.id.submit) != null
                && textOf(a, R.id.submit).equals(button) && views(a, RadioButton.class).size() > 0);
    }

    private static <T extends View> List<T> views(Activity a, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(a.findViewById(R.id.content_layout), type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    private static void choose(Activity a, String option) {
        for (RadioButton b : views(a, RadioButton.class)) if (b.getText().toString().equals(option)) b.performClick();
    }

    /** Answers a part the way the app sends it (form fields question_type_code, answer), as the logged-in user. */
    private static void answered(MainActivity a, String type, String... codeAndValue) throws Exception {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < codeAndValue.length; i += 3) {
            json.append(i == 0 ? "" : ",").append("{\"question_code\":\"").append(codeAndValue[i]).append("\",\"answer_code\":\"")
                    .append(codeAndValue[i + 1]).append("\",\"answer_value\":\"").append(codeAndValue[i + 2]).append("\"}");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/account_service/useranswer/submit").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("x-authorization", (String) SPHeaderUtils.get(a, "x-authorization", ""));
        try (OutputStream os = c.getOutputStream()) {
            os.write(("question_type_code=" + type + "&answer=" + URLEncoder.encode(json + "]", "UTF-8")).getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
    }

    private static float[] plotted(Activity a) {
        IDataSet<?> set = ((RadarChart) a.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        return new float[]{set.getEntryForIndex(0).getY(), set.getEntryForIndex(1).getY(), set.getEntryForIndex(2).getY()};
    }

    @Test
    public void creditScoreQuestionnaireWithUploadGivesTheScoreOnTheChart() throws Exception {
        MainActivity a = open(R.id.llCreditScore);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNoComplete).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.chart).getVisibility());
        answered(a, "household_finance", "HF_EARNERS", "HF_EARNERS", "3", "HF_DEBT", "NONE", "None");
        answered(a, "credit_history", "CH_LOAN", "Y", "Yes", "CH_REPAID", "Y", "Yes", "CH_REF", "CH_REF", "LN12345");

        // Page 1 of personal finance: income and bank account; Next opens page 2.
        openPart(a, R.id.personal_layout, "Next");
        assertEquals("My credit score form", textOf(a, R.id.tbTitle));
        views(a, EditText.class).get(0).setText("400");
        choose(a, "Yes");
        Fragment page1 = currentScreen(a);
        a.findViewById(R.id.submit).performClick();
        waitFor(() -> currentScreen(a) != page1 && a.findViewById(R.id.edit_file) != null
                && textOf(a, R.id.submit).equals("Submit"));

        // Page 2: the proof of income is picked from the documents and uploaded.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.edit_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://documents/payslip.jpg");
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("payslip".getBytes()));
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> textOf(a, R.id.edit_file).startsWith("certificate/"));

        // Submit sends both pages' answers and returns to the chart with the computed score.
        a.findViewById(R.id.submit).performClick();
        waitFor(() -> currentScreen(a) instanceof CreditScoreChartFragment
                && textOf(a, R.id.personal_percent).equals("100% completed"));
        assertEquals("Your answers have been saved", ShadowToast.getTextOfLatestToast());
        assertEquals("100% completed", textOf(a, R.id.overall_percent));
        // personal (8 + 10 + 10) / 30 = 93, household (3 + 10) / 20 = 65, history (5 + 10 + 10) / 30 = 83
        assertEquals("80/100", textOf(a, R.id.complete));
        assertEquals(View.VISIBLE, a.findViewById(R.id.chart).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tvNoComplete).getVisibility());
        float[] points = plotted(a);
        assertEquals(93f, points[0], 0f);
        assertEquals(83f, points[1], 0f);
        assertEquals(65f, points[2], 0f);
    }

    @Test
    public void greenScoreQuestionnaireGivesTheScoreOnTheChart() throws Exception {
        MainActivity a = open(R.id.llGreenScore);
        answered(a, "social", "SO_WORKERS", "SO_WORKERS", "10", "SO_WAGE", "Y", "Yes");
        answered(a, "governance", "GO_REG", "Y", "Yes", "GO_RECORDS", "Y", "Yes");

        openPart(a, R.id.env_layout, "Submit");
        assertEquals("My green score form", textOf(a, R.id.tbTitle));
        choose(a, "Yes");
        AutoCompleteTextView water = a.findViewById(R.id.drop_down);
        water.getOnItemClickListener().onItemClick(null, null, 1, 1);   // "River"
        a.findViewById(R.id.submit).performClick();

        waitFor(() -> currentScreen(a) instanceof GreenScoreChartFragment
                && textOf(a, R.id.env_percent).equals("100% completed"));
        // environmental (10 + 7) / 20 = 85, social (5 + 10) / 20 = 75, governance 100
        assertEquals("86/100", textOf(a, R.id.complete));
        assertEquals(View.VISIBLE, a.findViewById(R.id.chart).getVisibility());
        float[] points = plotted(a);
        assertEquals(85f, points[0], 0f);
        assertEquals(100f, points[1], 0f);
        assertEquals(75f, points[2], 0f);
    }

    @Test
    public void choicesKeptFromAnEarlierVisitAreSent() throws Exception {
        MainActivity a = open(R.id.llGreenScore);
        openPart(a, R.id.env_layout, "Submit");
        choose(a, "Yes");
        ((AutoCompleteTextView) a.findViewById(R.id.drop_down)).getOnItemClickListener().onItemClick(null, null, 1, 1);   // "River"
        a.findViewById(R.id.tbIcLeft).performClick();
        waitFor(() -> currentScreen(a) instanceof GreenScoreChartFragment);

        // Back again: both choices are shown from the last visit and are sent as they are.
        openPart(a, R.id.env_layout, "Submit");
        assertEquals("River", textOf(a, R.id.drop_down));
        a.findViewById(R.id.submit).performClick();
        waitFor(() -> currentScreen(a) instanceof GreenScoreChartFragment
                && textOf(a, R.id.env_percent).equals("100% completed"));
    }

    @Test
    public void anUnansweredQuestionIsCaughtAndNothingIsSent() throws Exception {
        MainActivity a = open(R.id.llCreditScore);
        openPart(a, R.id.house_layout, "Submit");
        views(a, EditText.class).get(0).setText("2");   // household debts left unanswered
        clickAndIdle(a, R.id.submit);
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
        assertTrue(currentScreen(a) instanceof ScoreCommonFragment);

        a.findViewById(R.id.tbIcLeft).performClick();
        waitFor(() -> currentScreen(a) instanceof CreditScoreChartFragment
                && textOf(a, R.id.house_percent).equals("0% completed"));
    }
}
