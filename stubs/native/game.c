/* Stand-in for libgame, the game and Cocos2d-x engine's native library: only the native that the Java side calls. */
#include <jni.h>

/* Ends the game: finishes the activity that myFuFei.acty holds. */
JNIEXPORT void JNICALL Java_org_cocos2dx_Moon_myFuFei_exitApp(JNIEnv *env, jclass cls)
{
	jfieldID field = (*env)->GetStaticFieldID(env, cls, "acty", "Lorg/cocos2dx/Moon/Moon;");
	jobject acty = (*env)->GetStaticObjectField(env, cls, field);
	jmethodID finish = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, acty), "finish", "()V");
	(*env)->CallVoidMethod(env, acty, finish);
}
