package com.example.nativelib

import android.content.Context

object NativeLib {

    // Loads the 'nativelib' library when this object is first used.
    init {
        System.loadLibrary("nativelib")
    }

    /**
     * A native method that is implemented by the 'nativelib' native library,
     * which is packaged with this application.
     */
    external fun decrypt(byteArray: ByteArray): ByteArray
    external fun crypt(byteArray: ByteArray): ByteArray
    external fun inint(context: Context): String
}
