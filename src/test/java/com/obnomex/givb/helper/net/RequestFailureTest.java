package com.obnomex.givb.helper.net;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.login.LoginFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A request whose connection breaks without an answer ends like a failed one: the screen's
 * loading cover goes away and the user stays where they were.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFailureTest {

    /** Takes connections and answers none; drop() closes them and every later one. */
    static class Unanswering extends Thread {
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final List<Socket> held = new ArrayList<>();
        volatile boolean dropping;

        Unanswering() throws IOException {
            setDaemon(true);
            start();
        }

        @Override
        public void run() {
            try {
                while (true) {
                    Socket s = server.accept();
                    synchronized (held) {
                        if (dropping) s.close(); else held.add(s);
                    }
                }
            } catch (IOException ignored) {
            }
        }

        void drop() throws IOException {
            synchronized (held) {
                dropping = true;
                for (Socket s : held) s.close();
            }
        }
    }

    private static Unanswering net;

    @BeforeClass
    public static void pointTheAppAtIt() throws Exception {
        net = new Unanswering();
        System.setProperty("givb.base_url", "http://127.0.0.1:" + net.server.getLocalPort());
    }

    @AfterClass
    public static void restore() throws Exception {
        net.drop();
        net.server.close();
        AppTestSupport.backend();
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    @Test
    public void aBrokenConnectionEndsTheLoginRequest() throws Exception {
        MainActivity activity = launchApp();
        submitLogin(activity, "12345678", "secret1");
        View loading = activity.findViewById(R.id.ld);
        waitFor(loading::isShown);

        net.drop();
        waitFor(() -> !loading.isShown());
        assertTrue(currentScreen(activity) instanceof LoginFragment);
        assertFalse(UserInfoManager.getInstance(activity).isLogin());
    }
}
