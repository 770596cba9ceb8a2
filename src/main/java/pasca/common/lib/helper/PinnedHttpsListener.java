package pasca.common.lib.helper;

import com.squareup.okhttp.OkHttpClient;

/**
 * Hands a request task the OkHttp client to send with (one that trusts only the bundled
 * certificate). A null client means the task uses a plain one.
 */
public interface PinnedHttpsListener {
    OkHttpClient onGeneratePinned();
}
