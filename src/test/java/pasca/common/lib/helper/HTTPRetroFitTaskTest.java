package pasca.common.lib.helper;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obnomex.givb.AppTestSupport;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pasca.common.lib.objects.Response;
import stubs.backend.Backend;
import stubs.backend.State;

/**
 * The request task's cache, which the history and remittance screens rest on: a cached answer
 * comes first and a changed one follows as an update.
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
}
