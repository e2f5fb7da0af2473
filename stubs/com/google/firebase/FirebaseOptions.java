// Stand-in for Firebase (com.google.firebase): no push service is reachable here. Written from
// FcmRegistrar's calls; the options only feed the stand-in's token.
package com.google.firebase;

public final class FirebaseOptions {
    private final String gcmSenderId;
    private final String applicationId;
    private final String apiKey;

    private FirebaseOptions(String gcmSenderId, String applicationId, String apiKey) {
        this.gcmSenderId = gcmSenderId;
        this.applicationId = applicationId;
        this.apiKey = apiKey;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public static final class Builder {
        private String gcmSenderId;
        private String applicationId;
        private String apiKey;

        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Nothing here checks the values. Firebase's builder rejects an empty application id or
         * API key when it is set.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(gcmSenderId, applicationId, apiKey);
        }
    }
}
