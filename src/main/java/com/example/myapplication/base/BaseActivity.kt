/*
 * Base activity that inflates the subclass's view binding with the constructor lambda, sets it as
 * the content view, then lets the window draw behind the system bars.
 */
package com.example.myapplication.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.view.WindowCompat

abstract class BaseActivity<VB : androidx.viewbinding.ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : androidx.appcompat.app.AppCompatActivity() {

    open val TAG = javaClass.simpleName
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be created first since setContentView takes binding.root; reading binding
        // before onCreate throws.
        binding = inflate.invoke(layoutInflater)
        setContentView(binding.root)
        // Passing false lets content draw under the status and navigation bars, so layouts must
        // handle insets themselves.
        setUpActionBar()
    }

    private fun setUpActionBar() {
        WindowCompat.setDecorFitsSystemWindows(
            window, false
        )
    }
}
