/*
 * Sends requests described by inherited RequestBuilder fields through one OkHttpClient shared by
 * all instances, and reports results on the Handler created in the constructor. execute first
 * gathers headers (a language value, then either a fixed token set or every stored header) and
 * then dispatches on method. get, post and upload share one path: onStart through processResult,
 * enqueue, then processResult again with the response, which reads the body, acts on a failure
 * status_code and calls onFinish before onSuccess or onFailed. download writes the body to a file
 * through saveFile and reports through onError, or through onSuccess with the saved path.
 */
package com.obnomex.givb.helper.net.okhttp;

import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.apps.givb_lib.utils.LogUtils;
import com.blankj.rxbus.RxBus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnomex.givb.GivbApplication;
import com.obnomex.givb.common.StatusCode;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.HttpUtils;
import com.obnomex.givb.helper.net.http.HttpConstant;
import com.obnomex.givb.helper.net.interfaces.ICallBack;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.yalantis.cameramodule.util.PhotoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OKHttpProcessor extends OKHttpRequestBuilder {

    public static final String TAG = "OKHttpProcessor";

    private static OkHttpClient mOkHttpClient;
    private Handler mHandler;

    /**
     * 实例化OKHttpClient，添加请求和响应拦截器
     */
    public OKHttpProcessor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> { });
        // BODY level buffers full response bodies; the logger discards every line, so nothing
        // reaches the device log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The client is static and built once, so cancel and cancelAll reach calls from every
        // processor.
        if (mOkHttpClient == null) {
            // Timeouts are 30000 ms for connecting and 30000 ms for each read; later constructors
            // skip this block, so only the first build sets these values.
            mOkHttpClient =
                    new OkHttpClient().newBuilder()
                            .connectTimeout(30000, TimeUnit.MILLISECONDS)
                            .readTimeout(30000, TimeUnit.MILLISECONDS)
                            .addInterceptor(interceptor)
                            .build();
        }

        // The no-argument Handler binds to the constructing thread's Looper, so callbacks run on
        // that thread; constructing on a thread without a Looper throws.
        mHandler = new Handler();
    }

    @Override
    public void execute() {
        // hasHeader gates both this header gathering and the copying of headers into each request
        // builder below.
        if (hasHeader) {
            // x-language is stored before the headers are copied, so the request carries the
            // current language.
            if (LanguageSetting.getLanguage(context).getLanguage().compareToIgnoreCase("in")==0) {
                // Language "in" maps to id-ID and "km" to km-KH; any other language, e.g. "th",
                // falls back to en-GB. The choice is also written to the static default language
                // code.
                GivbApplication.DEFAULT_LANGUAGE_CODE = "id-ID";
                SPHeaderUtils.put(context, "x-language", "id-ID");
            } else if (LanguageSetting.getLanguage(context).getLanguage().compareToIgnoreCase("km")==0) {
                GivbApplication.DEFAULT_LANGUAGE_CODE = "km-KH";
                SPHeaderUtils.put(context, "x-language", "km-KH");
            } else {
                GivbApplication.DEFAULT_LANGUAGE_CODE = "en-GB";
                SPHeaderUtils.put(context, "x-language", "en-GB");
            }
            // With a transaction token, the headers come from a fixed four-entry map instead of
            // stored preferences, and that map sends x-language as en-GB whatever was stored just
            // above.
            if (!Helper.isEmpty(transactionToken)) {
                Map map = new HashMap<>();
                map.put("x-app", "YOUR_APP_ID");
                map.put("x-version", "1.7.2");
                map.put("x-authorization", transactionToken);
                map.put("x-language", "en-GB");
                for(String key: (Set<String>) map.keySet()) {
                    addHeader(key, (String) map.get(key));
                }
            } else {
                // Otherwise every stored header is copied, including the x-language just written.
                // Each stored value is cast to String, so every stored entry must be a string.
                Map<String, ?> tokenMap = SPHeaderUtils.getAll(context);
                for (String key : tokenMap.keySet()) {
                    addHeader(key, (String) tokenMap.get(key));
                }
            }
        }

        // method must equal one of the HttpConstant.Method strings exactly. Any other value
        // matches no case and nothing is sent, and a null method throws NullPointerException.
        switch (method) {
            case HttpConstant.Method.GET:
                get(callBack);
                break;
            case HttpConstant.Method.POST:
                post(callBack);
                break;
            case HttpConstant.Method.PUT:
                put(callBack);
                break;
            case HttpConstant.Method.DELETE:
                delete(callBack);
                break;
            case HttpConstant.Method.UPLOAD:
                upload(callBack);
                break;
            case HttpConstant.Method.DOWNLOAD:
                download(callBack);
                break;

        }
    }

    /**
     * GET with its query string built by attachGetParams; onStart is posted before the call is
     * enqueued.
     */
    public void get(final ICallBack callBack) {

        // The tag is set here, so cancel(tag) reaches GET requests.
        Request.Builder builder = new Request.Builder()
                .url(attachGetParams(url, params))
                .tag(tag)
                .get();

        // Headers.of throws on a null name or value, so every header value must be non-null when
        // hasHeader is set.
        if (hasHeader && headers != null) {
            builder.headers(Headers.of(headers));
        }

        final Request request = builder.build();/*构建请求参数*/

        //执行操作前，处理一个启动状态
        processResult(callBack, HttpConstant.CallBackMethod.ON_BEFORE, null);

        // OkHttp invokes this Callback on its own worker thread; onFailure posts to mHandler and
        // calls onFinish before onFailed.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No answer (no network, refused, timed out): the message goes to onFailed.
                mHandler.post(() -> { callBack.onFinish(); callBack.onFailed(e.getMessage()); });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers statuses 200–299; any other status, e.g. 401, takes the
                // failure path, which parses the body for status_code.
                if (response.isSuccessful()) {
                    // The response is passed on unread; processResult reads its body later on the
                    // handler's thread, so nothing here may close it first.
                    processResult(callBack,HttpConstant.CallBackMethod.ON_SUCCESS, response);
                } else {
                    processResult(callBack,HttpConstant.CallBackMethod.ON_FAILED, response);
                }
            }
        });

    }


    public void post(final ICallBack callBack) {

        // Parameters go as a URL-encoded form body; a null or empty map still yields an empty
        // form, so the POST always has a body.
        RequestBody requestBody = appendBody(params);
        Request.Builder builder = new Request.Builder()
                .post(requestBody)
                .tag(tag)
                .url(url);
        if (hasHeader && headers != null) {
            builder.headers(Headers.of(headers));
        }
        final Request request = builder.build();
        processResult(callBack,HttpConstant.CallBackMethod.ON_BEFORE, null);

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No answer (no network, refused, timed out): the message goes to onFailed.
                mHandler.post(() -> { callBack.onFinish(); callBack.onFailed(e.getMessage()); });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    processResult(callBack,HttpConstant.CallBackMethod.ON_SUCCESS, response);
                } else {
                    processResult(callBack,HttpConstant.CallBackMethod.ON_FAILED, response);
                }
            }
        });
    }

    public void upload(final ICallBack callBack) {
        File file;
        MultipartBody requestBody;
        String fileName;
        String paramName;
        RequestBody fileBody;
        // If "files" is absent, new File(null) throws NullPointerException and the "photo" entry
        // is tried; if that is absent too, the exception leaves upload.
        try {
            file = new File((String) params.get("files"));
            fileName = file.getName();
            paramName = "files";
        } catch (Exception e) {
            file = new File((String) params.get("photo"));
            fileName = file.getName();
            paramName = "photo";
        }

        try {
            // Names longer than 49 characters whose last dot is past index 40 keep their first 39
            // base characters plus the extension. Example: a 60-character name with ".jpg" at
            // index 56 becomes 39 + 4 = 43 characters. If the dot is early or missing (index -1),
            // the name is kept unchanged.
            if(fileName.length()>49){
                int index = fileName.lastIndexOf(".");
                if(index>40) {
                    String ext = fileName.substring(0, index);
                    ext = ext.substring(0, 39);
                    fileName = ext + fileName.substring(index);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileName = file.getName();
        }

        // The 20 MB limit (20 × 1024 × 1024 bytes) is checked against the original file, not the
        // compressed one. Over it, a Toast is shown and onFailed runs.
        if(file.length()> 20971520) {
            Toast.makeText(context,"Please upload files smaller than 20MB",Toast.LENGTH_SHORT).show();
            // This path calls onFailed directly on the calling thread with plain text, not JSON,
            // and without onStart or onFinish.
            callBack.onFailed("Please upload files smaller than 20MB");
            return;
        }

        try{
            File compressed = new File(PhotoUtil.compressImage(context,file.getPath()));
            fileBody = RequestBody.create(MediaType.parse("*/*"), compressed);
        } catch (Exception e) {
            e.printStackTrace();
            fileBody = RequestBody.create(MediaType.parse("*/*"), file);
        }

        // The form holds a single part named by paramName ("files" or "photo") and carrying the
        // possibly shortened fileName.
        if(paramName.equals("files")){
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(paramName,fileName,fileBody)
                    .build();
        }else{
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(paramName,fileName,fileBody)
                    .build();
        }

        Request.Builder builder = new Request.Builder()
                .post(requestBody)
                .tag(tag)
                .url(url);

        if (hasHeader && headers != null) {
            builder.headers(Headers.of(headers));
        }

        Request request = builder.build();
        processResult(callBack,HttpConstant.CallBackMethod.ON_BEFORE, null);

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No answer (no network, refused, timed out): the message goes to onFailed.
                mHandler.post(() -> { callBack.onFinish(); callBack.onFailed(e.getMessage()); });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    processResult(callBack,HttpConstant.CallBackMethod.ON_SUCCESS, response);
                } else {
                    processResult(callBack,HttpConstant.CallBackMethod.ON_FAILED, response);
                }
            }
        });
    }

    /**
     * GET whose body is saved to a file. No tag is set, so only cancelAll reaches this call, and
     * neither onStart nor onFinish is called.
     */
    private void download(final ICallBack callBack) {
        Request.Builder builder = new Request.Builder()
                .url(attachGetParams(url, params))
                .get();

        if (hasHeader && headers != null) {
            builder.headers(Headers.of(headers));
        }

        final Request request = builder.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // For a non-2xx status, the status text is captured and the body is closed here,
                // since nothing else reads it; closing also frees the connection.
                if (!response.isSuccessful()) {
                    final String message = response.message();
                    response.body().close();
                    mHandler.post(() -> callBack.onError(message));
                    return;
                }
                try {
                    // saveFile runs on this OkHttp worker thread, so the disk writes stay off the
                    // handler thread and only the finished path is posted.
                    final File saved = saveFile(response, callBack);
                    mHandler.post(() -> callBack.onSuccess(saved.getAbsolutePath()));
                } catch (IOException e) {
                    mHandler.post(() -> callBack.onError(e.getMessage()));
                }
            }
        });
    }

    public void delete(final ICallBack callBack) {
    }


    public void put(final ICallBack callBack) {
    }


    /**
     * Matches by equals against each queued and running call's request tag on the shared client; a
     * null tag returns at once. A cancelled call still reaches onFailure with an IOException, so
     * its callback gets onFinish and onFailed.
     */
    @Override
    public void cancel(Object tag) {
        if (tag == null) return;
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @Override
    public void cancelAll() {
        // Each cancelled call reports through its own onFailure: onFailed for get, post and
        // upload, onError for download.
        mOkHttpClient.dispatcher().cancelAll();
    }

    /**
     * Assumes url has no query yet, because "?" is always added; an empty or null map returns url
     * unchanged.
     */
    public String attachGetParams(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) return url;

        // The key and value iterators walk the same HashMap in matching order, which is what pairs
        // each key with its value.
        Iterator keys = params.keySet().iterator();
        Iterator values = params.values().iterator();

        StringBuffer sb = new StringBuffer();
        sb.append("?");
        for (int i = 0; i < params.size(); i++) {
            String value = null;
            try {
                Object raw = values.next();
                // Values are URL-encoded as UTF-8 and a null value becomes an empty string; keys
                // are appended unencoded. Example: {q: "a b", page: 2} gives url?q=a+b&page=2, in
                // map order.
                value = URLEncoder.encode(raw == null ? "" : raw.toString(), "utf-8");
            }catch (Exception e) {
                // If encoding throws, value stays null and is appended as the text "null".
                e.printStackTrace();
            }
            sb.append(keys.next() + "=" + value);
            if (i != params.size() - 1) {
                sb.append("&");
            }
        }
        LogUtils.e(url + sb.toString());
        return url + sb.toString();
    }

    /**
     * Builds a URL-encoded form; null values become empty strings.
     */
    private RequestBody appendBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params == null || params.isEmpty()) return builder.build();

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Keys must be non-null: a null key also lands in the else branch, where
            // FormBody.Builder.add throws on the null name.
            if(entry.getKey()!=null && entry.getValue()!=null) {
                builder.add(entry.getKey(), entry.getValue().toString());
            } else {
                builder.add(entry.getKey(),"");
            }

        }
        return builder.build();

    }

    /**
     * Posts every callback to mHandler so it runs on the handler's thread. ON_SUCCESS and
     * ON_FAILED call onFinish first and then read the body. ON_FAILED always ends in onFailed with
     * the raw body, except for the invalid-auth status, which returns before it.
     */
    private void processResult(final ICallBack callback, final int callBackMethod, final Response response) {
        // One-element array so the anonymous Runnable can assign into a captured final variable.
        final String[] result = {""};
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (callBackMethod) {
                    case HttpConstant.CallBackMethod.ON_BEFORE:
                        callback.onStart();
                        break;
                    case HttpConstant.CallBackMethod.ON_SUCCESS:
                        callback.onFinish();
                        try {
                            // string() reads the whole body into memory and closes it, so the body
                            // can be read only once.
                            result[0] = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                            callback.onFailed(e.getMessage());
                            return;
                        }

                        // If reading failed, onFailed runs instead of onSuccess.
                        callback.onSuccess(result[0]);
                        break;
                    case HttpConstant.CallBackMethod.ON_FAILED:
                        callback.onFinish();
                        try {
                            // If reading fails, result[0] stays "", the JSON handling below throws
                            // and is caught, and onFailed receives an empty string.
                            result[0] = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            JsonParser parser = new JsonParser();
                            // Needs a JSON object with an integer status_code. A non-object body
                            // such as an HTML error page, or a missing field, throws into the
                            // catch, which only prints it; onFailed still receives the raw body
                            // and no toast is shown.
                            JsonObject json = parser.parse(result[0]).getAsJsonObject();

                            // 401失效
                            if (json.get("status_code").getAsInt() == StatusCode.STATUS_OAUTH_INVALID) {
                                // 清除登录信息
                                UserInfoManager.getInstance(context).saveIsLogin(false);
                                // For invalid auth, the login flag is cleared, the stored
                                // x-authorization header is emptied for later requests, and
                                // "logout" is broadcast on RxBus.
                                SPHeaderUtils.put(context,"x-authorization","");
                                RxBus.getDefault().post("logout");
                                return;

                            }else if (json.get("status_code").getAsInt() == 3001) {
                                // Status 3001 broadcasts "outdate|" followed by the JSON body,
                                // then falls through to onFailed without a toast.
                                RxBus.getDefault().post("outdate|"+json.toString());

                            }
                            else if(json.get("status_code").getAsInt()==7010
                                    || json.get("status_code").getAsInt()==7012
                                    || json.get("status_code").getAsInt()==11008) {
                                // non toast but need require handle do nothing
                            } else {
                                // A missing "message" key makes json.get return null, so
                                // isJsonNull throws and the catch skips the toast.
                                if (!json.get("message").isJsonNull()) {
                                    Toast.makeText(context, json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        callback.onFailed(result[0]);

                        break;
                    case HttpConstant.CallBackMethod.ON_ERROR:
                        callback.onFinish();
                        // Needs a non-null response; onError receives its HTTP status text, not
                        // the body.
                        result[0] = response.message();
                        callback.onError(result[0]);
                        break;
                }

            }
        });

    }

    /**
     * Streams the body in 2048-byte chunks to the public Downloads directory, overwriting a file
     * of the same name. The streams and body are closed in finally whether or not writing
     * succeeds, and an IOException propagates to download's onError.
     */
    public File saveFile(Response response, final ICallBack callBack) throws IOException {
        LogUtils.e("time:" + new Date().getTime());
        int length = -1;
        long sum = 0l;
        File file;
        byte[] buf = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            final long total = response.body().contentLength();
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            if (!dir.exists()) {
                dir.mkdirs();
            }

            // With no fileName, the last "/" segment of url is used and stored back into the
            // field, so a later download on this processor reuses that name.
            if (fileName == null || "".equals(fileName)) {
                String[] split = url.split("/");
                fileName = split[split.length - 1];
            }

            file = new File(dir, fileName);
            // A createNewFile failure is only logged; the FileOutputStream below then throws if
            // the file still cannot be opened.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    LogUtils.d(e.getMessage());
                }
            }
            fos = new FileOutputStream(file);

            while ((length = is.read(buf)) != -1) {
                sum += length;
                fos.write(buf, 0, length);
                // Copied into a final local because the Runnable runs later, after sum has moved
                // on.
                final long finalSum = sum;
                HttpUtils.obtain().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is bytes so far over contentLength, e.g. 4096 of 8192 gives
                        // 0.5; an unknown length is -1, which makes the fraction negative.
                        callBack.inProgress(finalSum * 1.0f / total, total);
                    }
                });

            }
            fos.flush();

            return file;
        } finally {
            try {
                // Close errors are ignored so that the result or the original exception is what
                // leaves the method.
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

}
