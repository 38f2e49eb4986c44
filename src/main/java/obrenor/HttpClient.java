package obrenor;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking client for the app's services (face tricks, frames, promotions), over the shared
 * OkHttpClient of HttpClients; callers run it off the UI thread. Each call POSTs the JSONObject that its filler fills: as a JSON body, or, when an
 * upload path is given, as a multipart form with the file in part "file" and each field as a form
 * part. The reply is the envelope {code, message, data}: code 0 hands data (JSONObject.NULL when
 * absent) to the mapper and returns what it gives; any other code throws ApiException with the
 * code and message, a non-2xx status throws it with the status, and a failed exchange or a reply
 * that is not JSON throws it with -1.
 */
public final class HttpClient {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public static final MediaType JPEG = MediaType.get("image/jpeg");

    private static final HttpClient instance = new HttpClient();
    /** URLs of the requests under way. */
    private final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());

    public static HttpClient getInstance() {
        return instance;
    }

    public void remove(String url) {
        pending.remove(url);
    }

    /**
     * uploadPath "" sends no file. localThumb is true when the file sent is a thumbnail made for
     * this request; the exchange is the same either way.
     */
    @SuppressWarnings("unchecked")
    public static <T> T execute(String url, String uploadPath, Function1 bodyFiller, RequestOptions2 options,
            Function1 mapper, boolean localThumb) throws ApiException {
        JSONObject params = new JSONObject();
        bodyFiller.invoke(params);
        RequestBody body;
        if (uploadPath == null || uploadPath.length() == 0) {
            body = RequestBody.create(params.toString(), JSON);
        } else {
            File file = new File(uploadPath);
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(file, JPEG));
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                form.addFormDataPart(key, String.valueOf(params.opt(key)));
            }
            body = form.build();
        }
        Request request = new Request.Builder().url(url).post(body).build();
        String text;
        instance.pending.add(url);
        try (okhttp3.Response response = HttpClients.getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), response.message());
            }
            ResponseBody responseBody = response.body();
            text = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            throw new ApiException(-1, String.valueOf(e.getMessage()));
        } finally {
            instance.pending.remove(url);
        }
        JSONObject reply;
        try {
            reply = new JSONObject(text);
        } catch (JSONException e) {
            throw new ApiException(-1, "reply is not JSON");
        }
        int code = reply.optInt("code", -1);
        if (code != 0) {
            throw new ApiException(code, reply.optString("message"));
        }
        Object data = reply.opt("data");
        return (T) mapper.invoke(data == null ? JSONObject.NULL : data);
    }

    /** Bit 32 of mask stands for the default of localThumb, false. */
    public static <T> T executeWithDefaults(String url, String uploadPath, Function1 bodyFiller, RequestOptions2 options,
            Function1 mapper, boolean localThumb, int mask, Object marker) throws ApiException {
        return execute(url, uploadPath, bodyFiller, options, mapper, (mask & 32) != 0 ? false : localThumb);
    }

    public static <T> T requestJson(String url, Function1 bodyFiller, Function1 mapper) throws ApiException {
        return execute(url, "", bodyFiller, null, mapper, false);
    }

    public static <T> T fetch(String url, Function1 bodyFiller, Function1 handler) throws ApiException {
        return execute(url, "", bodyFiller, null, handler, false);
    }

    public static <R> R post(String url, Function1<? super JSONObject, ?> bodyFiller, Function1<Object, ? extends R> handler)
            throws ApiException {
        return execute(url, "", bodyFiller, null, handler, false);
    }

    /** A raw reply as the paged loaders read it: HTTP status, body bytes, and an error text they set. */
    public static final class Response {
        public int code;
        public byte[] body;
        public String error;

        public Response(int code, byte[] body, String error) {
            this.code = code;
            this.body = body;
            this.error = error;
        }
    }
}
