/*
 * Holds an RxLifecycle provider of activity events; the class is open, so it can be subclassed.
 */
package com.peldalix.lifecycle

import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent

open class LifecycleProviderHolder(val provider: LifecycleProvider<ActivityEvent>) {
}
