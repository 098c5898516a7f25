// Stand-in for the push library (m.client.push), not the vendor's code: keeps the push service
// and the registered user in its own preferences, and the ids of received messages it is told
// were confirmed. Messages reach the app through service.PushMessageService, which re-sends them
// as the "<package>.GCM_MESSAGE_ARRIVED" broadcast while the service is registered.
package m.client.push.library;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public final class PushManager {
    static final String PREFERENCES = "m_client_push";
    static final String SERVICE = "SERVICE_REGISTERED";
    private static final String INITIALISED = "INITIALISED";
    private static final String USER_ID = "USER_ID";
    private static final String USER_NAME = "USER_NAME";
    private static final String CONFIRMED = "CONFIRMED";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void initPushServer(Context context) {
        preferences(context).edit().putBoolean(INITIALISED, true).apply();
    }

    public void registerServiceAndUser(Context context, String userId, String userName) {
        preferences(context).edit().putBoolean(SERVICE, true)
                .putString(USER_ID, userId).putString(USER_NAME, userName).apply();
    }

    public void unregisterPushUser(Context context, String userId, String userName) {
        SharedPreferences preferences = preferences(context);
        if (userId.equals(preferences.getString(USER_ID, null))) {
            preferences.edit().remove(USER_ID).remove(USER_NAME).apply();
        }
    }

    public void unregisterPushService(Context context) {
        preferences(context).edit().putBoolean(SERVICE, false).apply();
    }

    /** Records the message's "seqno" (of "mps"), or its whole text when it has none, as confirmed. */
    public void pushMessageReceiveConfirm(Context context, String message) {
        String id = message;
        try {
            JSONObject mps = new JSONObject(message).optJSONObject("mps");
            if (mps != null && mps.has("seqno")) id = mps.getString("seqno");
        } catch (Exception ignored) {
        }
        SharedPreferences preferences = preferences(context);
        String confirmed = preferences.getString(CONFIRMED, "");
        preferences.edit().putString(CONFIRMED, confirmed.isEmpty() ? id : confirmed + "\n" + id).apply();
    }
}
