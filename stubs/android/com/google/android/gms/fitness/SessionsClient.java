package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: this device records no
 * sessions, so every read answers with none.
 */
public class SessionsClient {
    SessionsClient() {
    }

    public Task<SessionReadResponse> readSession(SessionReadRequest request) {
        return Tasks.forResult(new SessionReadResponse(Collections.emptyMap()));
    }
}
