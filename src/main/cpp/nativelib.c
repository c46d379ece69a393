#include <jni.h>
#include <stdint.h>
#include <stdio.h>

/* Keyed byte transform: crypt gives out[i] = (in[i] ^ key[i % n]) + i, decrypt undoes it. */
static const unsigned char key[] = "nativelib-key";
#define KEY_LEN (sizeof(key) - 1)

static jbyteArray transform(JNIEnv *env, jbyteArray data, int forward) {
    jsize len = (*env)->GetArrayLength(env, data);
    jbyteArray out = (*env)->NewByteArray(env, len);
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jbyte *buf = (*env)->GetByteArrayElements(env, out, NULL);
    for (jsize i = 0; i < len; i++) {
        unsigned char k = key[i % KEY_LEN];
        unsigned char b = (unsigned char) in[i];
        buf[i] = (jbyte) (forward ? (unsigned char) ((b ^ k) + i) : (unsigned char) ((unsigned char) (b - i) ^ k));
    }
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, buf, 0);
    return out;
}

JNIEXPORT jbyteArray JNICALL
Java_com_example_nativelib_NativeLib_crypt(JNIEnv *env, jobject thiz, jbyteArray data) {
    return transform(env, data, 1);
}

JNIEXPORT jbyteArray JNICALL
Java_com_example_nativelib_NativeLib_decrypt(JNIEnv *env, jobject thiz, jbyteArray data) {
    return transform(env, data, 0);
}

/* Sign: FNV-1a 32-bit hash of the package name, as 8 hex digits. */
JNIEXPORT jstring JNICALL
Java_com_example_nativelib_NativeLib_inint(JNIEnv *env, jobject thiz, jobject context) {
    jclass cls = (*env)->GetObjectClass(env, context);
    jmethodID mid = (*env)->GetMethodID(env, cls, "getPackageName", "()Ljava/lang/String;");
    jstring name = (jstring) (*env)->CallObjectMethod(env, context, mid);
    if ((*env)->ExceptionCheck(env) || name == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    uint32_t hash = 2166136261u;
    for (const char *p = chars; *p; p++) {
        hash ^= (unsigned char) *p;
        hash *= 16777619u;
    }
    (*env)->ReleaseStringUTFChars(env, name, chars);
    char sign[9];
    snprintf(sign, sizeof(sign), "%08x", hash);
    return (*env)->NewStringUTF(env, sign);
}
