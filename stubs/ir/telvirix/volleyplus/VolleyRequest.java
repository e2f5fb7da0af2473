// Part of the stand-in for the B4A library JK_VolleyPlus (ir.telvirix.volleyplus): the Volley request
// behind JK_Request, written from the callers in this project (db.java).
package ir.telvirix.volleyplus;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A text reply, a download to {@link #file}, or a multipart body when {@link #files} is set. */
class VolleyRequest extends Request<String> {
    final Map<String, String> params = new LinkedHashMap<>();
    Map<String, String> files;
    String file;
    private final BA ba;
    private final String eventName;
    private final String boundary = "JK" + System.nanoTime();

    VolleyRequest(int method, String url, BA ba, String eventName) {
        super(method, url, null);
        this.ba = ba;
        this.eventName = eventName;
        setTag(url);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return files == null ? super.getBodyContentType() : "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        if (files == null) return super.getBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                part(out, e.getKey(), "\r\n");
                out.write((e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            for (Map.Entry<String, String> e : files.entrySet()) {
                part(out, e.getKey(), "; filename=\"" + Paths.get(e.getValue()).getFileName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n");
                out.write(Files.readAllBytes(Paths.get(e.getValue())));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private void part(ByteArrayOutputStream out, String name, String rest) throws IOException {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"" + rest + "\r\n")
                .getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            if (file != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.data);
                }
                return Response.success(file, HttpHeaderParser.parseCacheHeaders(response));
            }
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_onresponse", false,
                new Object[]{response, String.valueOf(getTag())});
    }

    @Override
    public void deliverError(VolleyError error) {
        ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_onerrorresponse", false,
                new Object[]{AbsObjectWrapper.ConvertToWrapper(new JK_VolleyError(), error), String.valueOf(getTag())});
    }
}
