// Stand-in backend for tests and local runs, NOT the real server.
// One answer: HTTP status plus the envelope the app reads, {"status_code", "message", "result"}.
// The app treats any HTTP 2xx as success (OKHttpProcessor -> onSuccess) and anything else as
// failure, where it toasts "message" unless status_code is 401 (forced logout), 3001 (update),
// 7010, 7012 or 11008.
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    public final int httpStatus;
    public final Map<String, Object> body = new LinkedHashMap<>();
    /** Set for an answer that is not the envelope (a stored file, a picture, a page): its bytes and content type. */
    public byte[] raw;
    public String type;

    public Reply(int httpStatus, int statusCode, String message, Object result) {
        this.httpStatus = httpStatus;
        body.put("status_code", statusCode);
        body.put("message", message);
        if (result != null) body.put("result", result);
    }

    /** HTTP 200 with the given app status code. */
    public static Reply ok(int statusCode, String message, Object result) {
        return new Reply(200, statusCode, message, result);
    }

    /** HTTP 200 with the bytes given as the whole body. */
    public static Reply raw(String type, byte[] bytes) {
        Reply r = new Reply(200, 200, null, null);
        r.raw = bytes;
        r.type = type;
        return r;
    }

    /** An error answer, thrown so that helpers (Req.account(), Req.required()) can stop a handler. */
    public static Fail fail(int httpStatus, int statusCode, String message) {
        return new Fail(new Reply(httpStatus, statusCode, message, null));
    }

    public String json() {
        return Json.GSON.toJson(body);
    }

    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final Reply reply;

        Fail(Reply reply) {
            super((String) reply.body.get("message"), null, false, false);
            this.reply = reply;
        }
    }
}
