/*
 * Opens a ModalFragment list dialog whose selection returns to the calling fragment through the
 * target-fragment link. The plain function form forwards to the extension with no form or question
 * ids.
 */
package com.dorreno.android.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorreno.android.data.constants.AppConstants
import com.dorreno.android.data.db.entities.Modal
import com.dorreno.android.ui.makebooking.ModalFragment

/**
 * Shows the list in a ModalFragment whose pick comes back to this fragment
 * (TARGET_FRAGMENT_REQUEST_CODE).
 */
fun Fragment.showModalList(fm: FragmentManager, title: String, list: List<Modal>, formId: Int?, questionId: Int?) {
    // getInstance may return null, in which case nothing is shown.
    val modalFragment = ModalFragment.getInstance(title, list, formId, questionId)
    // The target must be set before show, so the dialog can reach this fragment when a row is
    // picked.
    modalFragment?.setTargetFragment(this, AppConstants.TARGET_FRAGMENT_REQUEST_CODE)
    modalFragment?.show(fm, ModalFragment::class.java.simpleName)
}

/**
 * A list that belongs to no checklist form.
 */
fun showModalList(fragment: Fragment, fm: FragmentManager, title: String, list: List<Modal>) =
    fragment.showModalList(fm, title, list, null, null)
