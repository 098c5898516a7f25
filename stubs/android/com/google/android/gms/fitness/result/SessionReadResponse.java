package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: sessions and their data.
 */
public final class SessionReadResponse {
    private final Map<Session, List<DataSet>> sessions;

    public SessionReadResponse(Map<Session, List<DataSet>> sessions) {
        this.sessions = sessions;
    }

    public List<Session> getSessions() {
        return new java.util.ArrayList<>(sessions.keySet());
    }

    public List<DataSet> getDataSet(Session session) {
        return sessions.getOrDefault(session, Collections.emptyList());
    }
}
