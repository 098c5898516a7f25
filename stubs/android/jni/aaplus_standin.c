/* Stand-in for the integrity check's native library libAAPlusToolkit4.2.0.3.so, not the vendor's code: every call
 * refuses (ints -1, byte arrays an error text), so no integrity value is ever produced.
 * Host build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libAAPlusToolkit4.2.0.3.so aaplus_standin.c */
#include <jni.h>

#define F(name) Java_com_aldetor_aaplus_android_client_NDK_##name
static const char REFUSED[] = "ERROR:integrity check refused";

static jbyteArray refused(JNIEnv *env) {
    jbyteArray a = (*env)->NewByteArray(env, sizeof REFUSED - 1);
    (*env)->SetByteArrayRegion(env, a, 0, sizeof REFUSED - 1, (const jbyte *) REFUSED);
    return a;
}

JNIEXPORT jint JNICALL F(setVerifyServer)(JNIEnv *e, jobject o) { return -1; }
JNIEXPORT jbyteArray JNICALL F(getCMPCert)(JNIEnv *e, jobject o) { return refused(e); }
JNIEXPORT jbyteArray JNICALL F(getCMPErrorNative)(JNIEnv *e, jobject o) { return refused(e); }
JNIEXPORT jbyteArray JNICALL F(getCMPElapsedTime)(JNIEnv *e, jobject o) { return refused(e); }
JNIEXPORT jbyteArray JNICALL F(getCMPKey)(JNIEnv *e, jobject o) { return refused(e); }
JNIEXPORT jbyteArray JNICALL F(genClientValue)(JNIEnv *e, jobject o, jstring a, jstring b, jstring c, jstring d, jstring f) { return refused(e); }
JNIEXPORT jbyteArray JNICALL F(getAppPath)(JNIEnv *e, jobject o, jstring p) { return refused(e); }
JNIEXPORT jint JNICALL F(isRP)(JNIEnv *e, jobject o) { return -1; }
JNIEXPORT jbyteArray JNICALL F(getError)(JNIEnv *e, jobject o) { return refused(e); }
JNIEXPORT jint JNICALL F(processCMPNative)(JNIEnv *e, jobject o, jint t, jstring u, jint a, jstring p, jstring l, jstring n, jstring w) { return -1; }
JNIEXPORT jbyteArray JNICALL F(getByteTest)(JNIEnv *e, jobject o, jstring p) { return refused(e); }
JNIEXPORT jint JNICALL F(setClientRes)(JNIEnv *e, jobject o, jstring p) { return -1; }
JNIEXPORT jint JNICALL F(setServerResponse)(JNIEnv *e, jobject o, jstring p) { return -1; }
JNIEXPORT jint JNICALL F(initHash)(JNIEnv *e, jobject o, jstring p) { return -1; }
JNIEXPORT jint JNICALL F(processReNewNative)(JNIEnv *e, jobject o, jstring u, jint t, jbyteArray n, jbyteArray w, jstring p, jstring q, jstring l) { return -1; }
JNIEXPORT void JNICALL F(saveDebug)(JNIEnv *e, jobject o, jstring m, jbyteArray d) { }
