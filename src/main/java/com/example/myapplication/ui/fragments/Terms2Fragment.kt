/*
 * Shows the terms of service text: each onCreateView inflates a fresh binding and sets that string
 * into its textView.
 */
package com.example.myapplication.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentTerms2Binding
import com.speedconnect.best.R

class Terms2Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here; the fragment manager adds the returned root to container.
        val binding = FragmentTerms2Binding.inflate(inflater, container, false)
        binding.textView.text = getString(R.string.terms_of_service)
        return binding.root
    }
}
