/*
 * Hosts the UI by inflating activity_navigation_host on creation; it holds no state and injects
 * nothing itself.
 */
package com.melnoza.kitchentimers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainAppActivity : AppCompatActivity() {

    private val layoutId: Int = R.layout.activity_navigation_host

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
    }
}
