/*
 * Replacement for Anko's find (anko-commons is not served): a typed findViewById on an Activity.
 */
package org.jetbrains.anko

import android.app.Activity
import android.view.View

inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T
