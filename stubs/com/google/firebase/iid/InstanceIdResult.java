// Stand-in for Firebase Instance ID (com.google.firebase.iid): no push service is reachable here.
// Written from FcmRegistrar's calls.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
