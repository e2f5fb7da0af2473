// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): no push service is
// reachable here. Written from FcmRegistrar, which builds it by reflection for an instance id.
package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {
    private FirebaseMessaging(FirebaseInstanceId instanceId) {
    }
}
