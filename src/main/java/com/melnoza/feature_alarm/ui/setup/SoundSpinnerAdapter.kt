/*
 * Shows SoundInfo items in a spinner, with each item's description in both the closed view and the
 * dropdown rows, using the platform's simple spinner layouts.
 */
package com.melnoza.feature_alarm.ui.setup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.melnoza.feature_alarm.domain.data.SoundInfo

/**
 * toMutableList gives the adapter its own list, so ArrayAdapter add or remove calls don't change
 * the caller's list.
 */
class SoundSpinnerAdapter(
    context: Context,
    list: List<SoundInfo>
) : ArrayAdapter<SoundInfo>(context, android.R.layout.simple_spinner_item, list.toMutableList()) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // Reuses a recycled row when given one and inflates a new one only otherwise. Either way
        // it must contain text1.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item,
                parent,
                false)
        val tv = view.findViewById<TextView>(android.R.id.text1)
        // A null item shows empty text.
        tv.text = item?.description ?: ""
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val view = convertView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false)
        val tv = view.findViewById<TextView>(android.R.id.text1)
        tv.text = item?.description ?: ""
        return view
    }

}
