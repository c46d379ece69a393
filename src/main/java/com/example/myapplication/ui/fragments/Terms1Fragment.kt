/*
 * Builds a fixed privacy-policy text with selected phrases styled, and shows it in the fragment's
 * text view. onCreateView inflates the layout, calls setPrivacy and puts the result into the
 * TextView. setPrivacy appends plain runs and emphasized runs to one SpannableStringBuilder. For
 * each emphasized run it records the builder length first, then attaches a bold StyleSpan and a
 * 1.2x RelativeSizeSpan from that mark to the new length. The finished builder is copied into a
 * SpannedString before it is returned.
 */
package com.example.myapplication.ui.fragments

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.speedconnect.best.R

class Terms1Fragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and attaching it here as well would add it twice.
        val view = inflater.inflate(R.layout.fragment_terms1, container, false)
        val textView = view.findViewById<TextView>(R.id.text_view)
        // The styled text is rebuilt each time the view is created, so a view recreated from the
        // back stack gets a fresh copy.
        textView.text = setPrivacy()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    @SuppressLint("StringFormatMatches", "StringFormatInvalid")
    private fun setPrivacy(): SpannedString {


        // Inside apply the builder is the receiver, so length, append and setSpan below all act on
        // it, and length always gives its size at that moment.
        val spannableStringBuilder = SpannableStringBuilder().apply {

            // This will appear normal
            append("Speed Connect has an unequivocal company policy: the strongest observance of data protection and uncompromising protection of user privacy.\n")
            append('\n')

            append("When using the Speed Connect, we have no idea about your traffic data such as browsing history, traffic destination, data content, and search preferences.")
            append('\n')


            /* apply bold + bigger sized span to the text appended next */
            var bigSpan = StyleSpan(Typeface.BOLD)
            // The start mark is read before the append, so the spans begin at the sentence's first
            // character; for example, if the builder already holds 250 characters and the sentence
            // is 60 long, both spans cover 250 to 310.
            val startIndex = length
            val sizeSpan = RelativeSizeSpan(1.2f)


            // length is read after the whole string has been appended, so the span also covers the
            // trailing newline. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start take the
            // style, but text appended at the end does not, so the plain sentence that follows
            // stays unstyled.
            append("These are NOT monitored, recorded, logged or stored by us.\n").let {
                setSpan(
                    sizeSpan,
                    startIndex,    //start index
                    length,    //end index
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            setSpan(
                bigSpan,
                startIndex,    //start index
                length,    //end index
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            append("\nMore than this, when using the Speed Connect,")
            append('\n')

            // A new StyleSpan is created for every run because setSpan with a span object that is
            // already attached moves it to the new range. Reusing the old instance would take the
            // bold off the previous sentence.
            bigSpan = StyleSpan(Typeface.BOLD)
            var startIndex1 = length
            // The size span is renewed for the same reason; a single RelativeSizeSpan instance can
            // mark only one range at a time.
            var sizeSpan1 = RelativeSizeSpan(1.2f)
            append("we are NOT storing ").let {
                setSpan(
                    sizeSpan1,
                    startIndex1,    //start index
                    length,    //end index
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            setSpan(
                bigSpan,
                startIndex1,    //start index
                length,    //end index
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("connection logs, meaning that ")

            bigSpan = StyleSpan(Typeface.BOLD)
            // The mark is reset to the current end before each emphasized fragment. A stale mark
            // would stretch both spans back over the plain text appended since.
            startIndex1 = length
            sizeSpan1 = RelativeSizeSpan(1.2f)
            append("we DON'T have ").let {
                setSpan(
                    sizeSpan1,
                    startIndex1,    //start index
                    length,    //end index
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            setSpan(
                bigSpan,
                startIndex1,    //start index
                length,    //end index
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("any logs tied to your IP address, connection timestamp or session duration. We ")

            bigSpan = StyleSpan(Typeface.BOLD)
            startIndex1 = length
            sizeSpan1 = RelativeSizeSpan(1.2f)
            append("do NOT have ").let {
                setSpan(
                    sizeSpan1,
                    startIndex1,    //start index
                    length,    //end index
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            setSpan(
                bigSpan,
                startIndex1,    //start index
                length,    //end index
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("any access to the credit card information you submitted to our payment processor and ")


            bigSpan = StyleSpan(Typeface.BOLD)
            startIndex1 = length
            sizeSpan1 = RelativeSizeSpan(1.2f)
            append("we DO NOT connect ").let {
                setSpan(
                    sizeSpan1,
                    startIndex1,    //start index
                    length,    //end index
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            setSpan(
                bigSpan,
                startIndex1,    //start index
                length,    //end index
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("your payment or information with any kind of online activity done by you inside the Speed Connect tunnel.\n")


            bigSpan = StyleSpan(Typeface.BOLD)
            startIndex1 = length
            sizeSpan1 = RelativeSizeSpan(1.2f)
            // The leading newline lies inside the span, so the styled range starts at the blank
            // line before the sentence.
            append("\nWe provide a service that protects privacy. ").let {
                setSpan(
                    sizeSpan1,
                    startIndex1,    //start index
                    length,    //end index
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            setSpan(
                bigSpan,
                startIndex1,    //start index
                length,    //end index
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("We take your data very seriously and we put a lot of effort to ensure safe storage and protection of your data. We believe you should always know what data we collect and how we use it. This document ")


            bigSpan = StyleSpan(Typeface.BOLD)
            startIndex1 = length
            sizeSpan1 = RelativeSizeSpan(1.2f)
            append("(Privacy Policy)").let {
                setSpan(
                    sizeSpan1,
                    startIndex1,    //start index
                    length,    //end index
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            setSpan(
                bigSpan,
                startIndex1,    //start index
                length,    //end index
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            append("defines and informs you of any and all of the instances in which your data and information is collected and used.")


            // getString resolves through the fragment's context, which exists while onCreateView
            // runs. Calling setPrivacy on a detached fragment would throw IllegalStateException.
            append(getString(R.string.sss))
            append('\n')
        }

        return SpannedString(spannableStringBuilder) // creates the immutable copy of the SpannableStringBuilder
    }


}
