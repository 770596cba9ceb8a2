package pasca.common.lib.helper;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.constants.Api;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.model.history.GetUserTransactionsListJob;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pasca.common.lib.R;
import pasca.common.lib.objects.Response;
import stubs.backend.Backend;
import stubs.backend.State;

/**
 * The request task through the first-commit transaction-history task: the answer reaches the
 * screen code on the main thread with the server's message, a cached answer comes first and a
 * changed one follows as an update, and a network failure is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class HTTPRetroFitTaskTest {

    private Backend backend;
    private Context context;
    private volatile Response posted;
    private final List<Boolean> updates = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
        dropSingletons();
        context = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onResponse(Response response) {
        posted = response;
        updates.add(HTTPRetroFitTask.isUpdateResponse(response.getTask(), response));
    }

    private Response fetchProfile() throws Exception {
        return fetchProfile(new GetUserTransactionsListJob().new GetTransactionHistoryTask());
    }

    private Response fetchProfile(HTTPRetroFitTask task) throws Exception {
        task.setUrl(backend.baseUrl() + "/account_service/user/profile/get", null);
        task.setMethod("get");
        task.setRequestInterceptor(Helper.addHeaderParam(context));
        task.execute();
        waitFor(() -> posted != null);
        assertEquals(task, posted.getTask());
        return posted;
    }

    @Test
    public void answerAndServerMessageReachTheCaller() throws Exception {
        Response refused = fetchProfile();
        assertEquals(401, refused.getStatusCode());
        assertEquals("Your session has expired, please log in again", Helper.getErrorMessage(context, refused));

        posted = null;
        UserInfoManager.getInstance(context).saveAccessToken(
                backend.state().newToken(backend.state().addAccount("855", "23456780", "pw", true)));
        Response ok = fetchProfile();
        assertEquals(200, ok.getStatusCode());
        assertEquals("23456780", ok.getContent().getJSONObject("result").getJSONObject("mobile_no").getString("mobile_number"));
    }

    @Test
    public void aCachedAnswerComesFirstAndAChangedOneFollowsAsUpdate() throws Exception {
        State.Account account = backend.state().addAccount("855", "34567890", "pw", true);
        UserInfoManager.getInstance(context).saveAccessToken(backend.state().newToken(account));
        HTTPRetroFitTask first = new GetUserTransactionsListJob().new GetTransactionHistoryTask();
        first.setCache(context, true, "profileTest", 60);
        String saved = fetchProfile(first).oricontent;

        account.profile.put("district", "Daun Penh");
        posted = null;
        updates.clear();
        HTTPRetroFitTask second = new GetUserTransactionsListJob().new GetTransactionHistoryTask();
        second.setCache(context, true, "profileTest", 60);
        second.setNeedToUpdate(true);
        fetchProfile(second);
        waitFor(() -> updates.size() == 2);
        assertEquals(Arrays.asList(false, true), updates);
        assertTrue(posted.oricontent.contains("Daun Penh") && !saved.contains("Daun Penh"));
    }

    @Test
    public void aNetworkFailureFailsTheJob() throws Throwable {
        GetUserTransactionsListJob job = new GetUserTransactionsListJob();
        job.setPage("1");
        job.setDatefr("2020-01-01");
        job.setDateto("2020-01-31");
        Method setContext = Job.class.getDeclaredMethod("setApplicationContext", Context.class);
        setContext.setAccessible(true);
        setContext.invoke(job, context);
        String baseUrl = Api.BASE_URL;
        try (ServerSocket closed = new ServerSocket(0)) {
            Api.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort();
        }
        try {
            job.onRun();
            fail("no failure reported");
        } catch (Exception e) {
            assertEquals(context.getString(R.string.show_error), e.getMessage());
        } finally {
            Api.BASE_URL = baseUrl;
        }
        assertTrue(posted == null);
    }
}
