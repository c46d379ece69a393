// Stand-in for Firebase Analytics (com.google.firebase.analytics): sends nothing; each event and
// its parameters go to android.util.Log under the tag "FirebaseAnalytics".
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name $params")
    }

    companion object {
        // Needs no Context, so the Firebase.analytics extension hands out this one instance.
        internal val instance = FirebaseAnalytics()
    }
}
