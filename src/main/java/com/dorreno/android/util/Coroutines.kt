/*
 * io starts the work on the IO dispatcher in a new scope of its own, so the returned Job is the
 * only handle that can cancel it.
 */
package com.dorreno.android.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Coroutines {
    fun io(work: suspend () -> Unit): Job = CoroutineScope(Dispatchers.IO).launch { work() }
}
