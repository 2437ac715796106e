package com.dorreno.android.ui.makebooking

/**
 * Does nothing when invoked; the single object instance is shared by all callers.
 */
internal object EmptyRulesAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
