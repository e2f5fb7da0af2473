// Stand-in for Firebase Instance ID (com.google.firebase.iid): no push service is reachable here,
// so the token is derived from the options the app was built with (the same options give the same
// token). Written from FcmRegistrar's calls; the Task comes from the served play-services-tasks.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseInstanceId {
    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return new FirebaseInstanceId(app);
    }

    public Task<InstanceIdResult> getInstanceId() {
        FirebaseOptions options = app.getOptions();
        String source = options.getGcmSenderId() + "/" + options.getApplicationId() + "/" + options.getApiKey();
        try {
            StringBuilder token = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(source.getBytes(StandardCharsets.UTF_8))) {
                token.append(String.format("%02x", b));
            }
            final String result = token.toString();
            return Tasks.forResult(new InstanceIdResult() {
                @Override
                public String getToken() {
                    return result;
                }
            });
        } catch (NoSuchAlgorithmException e) {
            return Tasks.forException(e);
        }
    }
}
