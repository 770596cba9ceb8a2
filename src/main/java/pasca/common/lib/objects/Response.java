package pasca.common.lib.objects;

import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.helper.HTTPRetroFitTask;

/**
 * One answer as raw text plus its status code. Callers parse oricontent themselves (Gson or
 * JSONObject); the tag tells subscribers which request an answer belongs to.
 */
public class Response {

    /**
     * The body exactly as received.
     */
    public String oricontent;

    private int statusCode;
    private String tag;
    private HTTPRetroFitTask task;

    public Response(int statusCode, String oricontent) {
        this.statusCode = statusCode;
        this.oricontent = oricontent;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Parses oricontent on every call. Returns null when it is not a JSON object.
     */
    public JSONObject getContent() {
        if (oricontent == null) {
            return null;
        }
        try {
            return new JSONObject(oricontent);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The request task that produced this answer.
     */
    public HTTPRetroFitTask getTask() {
        return task;
    }

    public void setTask(HTTPRetroFitTask task) {
        this.task = task;
    }
}
