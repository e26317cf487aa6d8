/*
 * Wraps an Android Context in a private property and exposes nothing else.
 */
package com.peldalix.client.ui.liveplay.livedialog

import android.content.Context

class ContextHolder(private val context: Context)
