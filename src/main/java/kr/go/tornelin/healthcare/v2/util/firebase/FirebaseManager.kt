package kr.go.tornelin.healthcare.v2.util.firebase

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each call resumes with the task's success flag, so a failure returns false instead of throwing.
 * Cancelling the coroutine does not stop the Firebase task.
 */
class FirebaseManager {

    /**
     * 토픽 구독
     * @param topic - 구독할 FCM topic
     * @return 결과 반환
     */
    suspend fun subscribeToTopic(
        topic: String,
    ): Boolean = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance()
            .subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                continuation.resume(task.isSuccessful)
            }
    }

    /**
     * 토픽 구독 해지
     * @param topic - 구독 해지할 FCM topic
     * @return 결과 반환
     */
    suspend fun unsubscribeFromTopic(
        topic: String,
    ): Boolean = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance()
            .unsubscribeFromTopic(topic)
            .addOnCompleteListener { task ->
                continuation.resume(task.isSuccessful)
            }
    }
}
