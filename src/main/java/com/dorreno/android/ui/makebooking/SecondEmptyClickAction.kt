/*
 * Singleton no-argument callback whose invoke does nothing, for places that need some () -> Unit
 * action.
 */
package com.dorreno.android.ui.makebooking

internal object SecondEmptyClickAction : () -> Unit {
    override fun invoke() {
    }
}
