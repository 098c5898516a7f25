// Stand-in for the push library (m.client.push), not the vendor's code: receives the push
// messages of Firebase Cloud Messaging and hands their data to the app as the
// "<package>.GCM_MESSAGE_ARRIVED" broadcast with extra "JSON", while the push service is registered.
package m.client.push.library.service;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.Map;

public class PushMessageService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (!getSharedPreferences("m_client_push", MODE_PRIVATE).getBoolean("SERVICE_REGISTERED", false)) return;
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                String value = entry.getValue();
                json.put(entry.getKey(), value.trim().startsWith("{") ? new JSONObject(value) : value);
            }
        } catch (Exception e) {
            return;
        }
        sendBroadcast(new Intent(getPackageName() + ".GCM_MESSAGE_ARRIVED")
                .setPackage(getPackageName())
                .putExtra("JSON", json.toString()));
    }
}
