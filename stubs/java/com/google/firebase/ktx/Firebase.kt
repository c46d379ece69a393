// Stand-in for Firebase's Kotlin extensions (firebase-common-ktx): the Firebase object that
// service extensions such as Firebase.analytics hang on.
package com.google.firebase.ktx

object Firebase
