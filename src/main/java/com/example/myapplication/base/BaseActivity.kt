package com.example.myapplication.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.view.y0_2

abstract class BaseActivity<VB : o4.c_2>(
    private val inflate: (LayoutInflater) -> VB
) : androidx.appcompat.app.e_2() {

    /**
     * javaClass is the runtime subclass, so each screen gets its own tag.
     */
    open val TAG = javaClass.simpleName
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be created first since setContentView takes binding.b(); reading binding
        // before onCreate throws.
        binding = inflate.invoke(layoutInflater)
        setContentView(binding.b())
        setUpActionBar()
    }

    private fun setUpActionBar() {
        y0_2.c(
            window, false
        )
    }
}
