package pasca.common.lib.helper.retrofitapitesting;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.obnomex.givb.AppTestSupport;
import com.pascalabs.util.log.model.BeanLogAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import pasca.common.lib.R;
import stubs.backend.Backend;
import stubs.backend.ProfileHandler;

/** The API testing screen, opened as the log viewer opens it with a logged call. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitAPITestingTest {

    @Before
    public void fresh() throws Exception {
        dropSingletons();
    }

    /** Opens the screen as the log viewer does: a logged GET with one header and one parameter. */
    private static ActivityController<RetrofitAPITesting> openTheLoggedCall(Backend backend) {
        BeanLogAPI logged = new BeanLogAPI(backend.baseUrl() + "/api_testing/echo", "get",
                Map.of("x-test", "abc"), Map.of("crop", "rice"));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RetrofitAPITesting.class)
                .putExtra(RetrofitAPITesting.TAG, logged);
        return Robolectric.buildActivity(RetrofitAPITesting.class, intent).setup();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theLoggedCallIsSentAgainWithTheChosenMethodHeadersAndEditedFields() throws Exception {
        Backend backend = AppTestSupport.backend();
        ProfileHandler handler = ProfileHandler.of(backend.state());
        int before = handler.echoed.size();
        RetrofitAPITesting activity = openTheLoggedCall(backend).get();
        idleMainLooper();

        ((SwitchCompat) activity.findViewById(R.id.switchMethod)).setChecked(true);   // GET -> POST
        for (Fragment row : activity.getSupportFragmentManager().getFragments()) {
            EditText value = row instanceof DynamicKeyValueFieldFragment ? row.getView().findViewById(R.id.etValue) : null;
            if (value != null && "rice".equals(value.getText().toString())) value.setText("cassava");   // the logged value edited
        }
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> handler.echoed.size() > before);

        Map<String, Object> sent = handler.echoed.get(before);
        assertEquals("POST", sent.get("method"));
        assertEquals("abc", ((Map<String, Object>) sent.get("headers")).get("x-test"));
        assertEquals("cassava", ((Map<String, Object>) sent.get("params")).get("crop"));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
            return activity.isFinishing();
        });
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRotatedScreenShowsTheLoggedCallOnceAndStillSendsItsParameter() throws Exception {
        Backend backend = AppTestSupport.backend();
        ProfileHandler handler = ProfileHandler.of(backend.state());
        int before = handler.echoed.size();
        ActivityController<RetrofitAPITesting> c = openTheLoggedCall(backend);
        idleMainLooper();
        int rows = ((ViewGroup) c.get().findViewById(R.id.dynamicIdRetrofitApiTesting)).getChildCount();
        c.recreate();
        idleMainLooper();
        assertEquals(rows, ((ViewGroup) c.get().findViewById(R.id.dynamicIdRetrofitApiTesting)).getChildCount());
        c.get().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> handler.echoed.size() > before);
        assertEquals("rice", ((Map<String, Object>) handler.echoed.get(before).get("params")).get("crop"));
    }
}
