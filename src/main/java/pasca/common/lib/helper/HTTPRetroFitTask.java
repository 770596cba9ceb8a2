package pasca.common.lib.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import pasca.common.lib.objects.CacheModel;
import pasca.common.lib.objects.Response;
import retrofit.RequestInterceptor;
import retrofit.mime.TypedFile;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Base of the request tasks. Set the URL, method, parameters and header interceptor, then
 * execute(): onPreExecute runs on the calling thread, the request runs in doInBackground on a
 * worker thread (or on the calling thread after enableSynchronous), and onPostExecute gets the
 * answer on the main thread. The answer is null when no HTTP answer came back (network failure);
 * otherwise it holds the HTTP status code and the body as received.
 * <p>
 * With setCache, a successful answer is kept for the given seconds and a fresh copy is answered
 * from it without a request. With setNeedToUpdate as well, the request still goes out after the
 * cached answer: onPreExecuteUpdate runs, and if the answer differs from the cached one it is
 * delivered a second time, for which isUpdateResponse is true.
 */
public class HTTPRetroFitTask {

    private static final String CACHE_PREFERENCES = "pasca_http_cache";
    /**
     * Name of the multipart part that carries the file of setTypeFile.
     */
    private static final String FILE_PART = "files";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private String url;
    private PinnedHttpsListener pinnedHttpsListener;
    private String method = "post";
    private final Map<String, Object> getParams = new LinkedHashMap<>();
    private Map<String, Object> postParams = new LinkedHashMap<>();
    private TypedFile typeFile;
    private boolean isMultipart;
    private RequestInterceptor requestInterceptor;
    private Context act;
    private boolean synchronous;
    private int timeoutSeconds;

    private Context cacheContext;
    private boolean cacheEnabled;
    private String cacheKey;
    private int cacheSeconds;
    private CacheModel cacheModel;
    private boolean needToUpdate;
    private boolean updating;

    private volatile boolean stopped;
    private volatile Call call;

    public void setUrl(String url, PinnedHttpsListener pinnedHttpsListener) {
        this.url = url;
        this.pinnedHttpsListener = pinnedHttpsListener;
    }

    /**
     * "get" or "post" (the default).
     */
    public void setMethod(String method) {
        this.method = method;
    }

    public void setGetParams(String key, Object value) {
        getParams.put(key, value);
    }

    public void setPostParams(String key, Object value) {
        postParams.put(key, value);
    }

    public Map<String, Object> getParams() {
        return postParams;
    }

    public void setParams(Map<String, Object> params) {
        postParams = params;
    }

    /**
     * A file makes the post multipart, with the file in the part named "files".
     */
    public void setTypeFile(TypedFile typeFile) {
        this.typeFile = typeFile;
    }

    public void setIsMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
    }

    /** Whether the post carries a file (setTypeFile); a file post is multipart. */
    public void setFile(boolean file) {
        this.isMultipart |= file;
    }

    /** Whether the post carries a media file (setTypeFile): the same as setFile. */
    public void setMedia(boolean media) {
        setFile(media);
    }

    public void setRequestInterceptor(RequestInterceptor requestInterceptor) {
        this.requestInterceptor = requestInterceptor;
    }

    public void setAct(Context act) {
        this.act = act;
    }

    public Context getAct() {
        return act;
    }

    public void setTimeout(int seconds) {
        timeoutSeconds = seconds;
    }

    /**
     * Runs the request and both callbacks on the thread that calls execute(), which returns only
     * after onPostExecute.
     */
    public void enableSynchronous() {
        synchronous = true;
    }

    public void setNeedToUpdate(boolean needToUpdate) {
        this.needToUpdate = needToUpdate;
    }

    public void setCache(Context context, boolean enable, String key, int seconds) {
        cacheContext = context.getApplicationContext();
        cacheEnabled = enable;
        cacheKey = key;
        cacheSeconds = seconds;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * The stored answer under key, fresh or not; null when there is none.
     */
    public CacheModel getCache(Context context, String key) {
        try {
            return (CacheModel) ObjectSerializer.deserialize(context.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE).getString(key, null));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An answer read beforehand with getCache, so that execute does not read it again.
     */
    public void setCacheModel(CacheModel cacheModel) {
        this.cacheModel = cacheModel;
    }

    public void execute() {
        stopped = false;
        onPreExecute();
        if (synchronous) {
            doInBackground();
        } else {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    doInBackground();
                }
            });
        }
    }

    /**
     * No callback is delivered after this; a request under way is cancelled.
     */
    public void stopBackgroundProcess() {
        stopped = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    protected void onPreExecute() {
    }

    protected void onPreExecuteUpdate() {
    }

    protected void onPostExecute(Response response) {
    }

    /**
     * Sends the request (or answers from the cache) and delivers the answer.
     */
    protected void doInBackground() {
        CacheModel cached = null;
        if (cacheEnabled) {
            cached = cacheModel != null ? cacheModel : getCache(cacheContext, cacheKey);
            cacheModel = null;
            if (cached != null && cached.isExpired()) {
                cached = null;
            }
        }
        if (cached != null) {
            deliver(new Response(cached.statusCode, cached.content), false);
            if (!needToUpdate) {
                return;
            }
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (!stopped) {
                        onPreExecuteUpdate();
                    }
                }
            });
        }
        Response response = request();
        if (response != null && cacheEnabled && isSuccess(response)) {
            saveCache(response);
        }
        if (cached != null && response != null && response.oricontent.equals(cached.content)) {
            return;
        }
        deliver(response, cached != null);
    }

    /**
     * The same request as an Observable that emits the body of a 2xx answer and fails otherwise.
     * It neither reads nor writes the cache (see checkCacheObservable).
     */
    public Observable<String> getAPIServiceRetrofitObjectForMultipleRequestPurposes() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = request();
                if (response == null || !isSuccess(response)) {
                    throw new IOException("Request failed: " + url);
                }
                return response.oricontent;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Stores an answer got through getAPIServiceRetrofitObjectForMultipleRequestPurposes when the
     * task caches and the answer is not empty and differs from cache.
     */
    public static void checkCacheObservable(HTTPRetroFitTask task, String result, CacheModel cache) {
        if (task.cacheEnabled && !BaseHelper.isEmpty(result) && (cache == null || !result.equals(cache.content))) {
            task.saveCache(new Response(200, result));
        }
    }

    /**
     * True while the task delivers the answer that came after its cached one.
     */
    public static boolean isUpdateResponse(HTTPRetroFitTask task, Response response) {
        return task != null && task.updating;
    }

    private static boolean isSuccess(Response response) {
        return response.getStatusCode() >= 200 && response.getStatusCode() < 300;
    }

    private void saveCache(Response response) {
        try {
            CacheModel model = new CacheModel(cacheKey, response.oricontent, response.getStatusCode(), cacheSeconds);
            cacheContext.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(cacheKey, ObjectSerializer.serialize(model)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deliver(final Response response, final boolean update) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                if (response != null) {
                    response.setTask(HTTPRetroFitTask.this);
                }
                updating = update;
                onPostExecute(response);
            }
        });
    }

    private void onMain(Runnable runnable) {
        if (synchronous) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Null when no HTTP answer came back.
     */
    private Response request() {
        try {
            OkHttpClient client = pinnedHttpsListener == null ? null : pinnedHttpsListener.onGeneratePinned();
            client = client == null ? new OkHttpClient() : client.clone();
            if (timeoutSeconds > 0) {
                client.setConnectTimeout(timeoutSeconds, TimeUnit.SECONDS);
                client.setReadTimeout(timeoutSeconds, TimeUnit.SECONDS);
                client.setWriteTimeout(timeoutSeconds, TimeUnit.SECONDS);
            }
            final Request.Builder builder = new Request.Builder();
            final HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, Object> param : getParams.entrySet()) {
                if (param.getValue() != null) {
                    urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            if (requestInterceptor != null) {
                requestInterceptor.intercept(new RequestInterceptor.RequestFacade() {
                    @Override
                    public void addHeader(String name, String value) {
                        builder.addHeader(name, value);
                    }

                    // The URLs are complete; they have no {name} parts to fill.
                    @Override
                    public void addPathParam(String name, String value) {
                    }

                    @Override
                    public void addEncodedPathParam(String name, String value) {
                    }

                    @Override
                    public void addQueryParam(String name, String value) {
                        urlBuilder.addQueryParameter(name, value);
                    }

                    @Override
                    public void addEncodedQueryParam(String name, String value) {
                        urlBuilder.addEncodedQueryParameter(name, value);
                    }
                });
            }
            if ("get".equalsIgnoreCase(method)) {
                builder.get();
            } else {
                builder.method(method.toUpperCase(), requestBody());
            }
            call = client.newCall(builder.url(urlBuilder.build()).build());
            com.squareup.okhttp.Response answer = call.execute();
            return new Response(answer.code(), answer.body().string());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private RequestBody requestBody() {
        if (isMultipart || typeFile != null) {
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (Map.Entry<String, Object> param : postParams.entrySet()) {
                if (param.getValue() != null) {
                    multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            if (typeFile != null) {
                multipart.addFormDataPart(FILE_PART, typeFile.fileName(),
                        RequestBody.create(MediaType.parse(typeFile.mimeType()), typeFile.file()));
            }
            return multipart.build();
        }
        FormEncodingBuilder form = new FormEncodingBuilder();
        boolean empty = true;
        for (Map.Entry<String, Object> param : postParams.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
                empty = false;
            }
        }
        return empty ? RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), new byte[0]) : form.build();
    }
}
