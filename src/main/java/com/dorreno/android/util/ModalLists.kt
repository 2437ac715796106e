package com.dorreno.android.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorreno.android.data.db.entities.Modal
import com.dorreno.android.ui.makebooking.ModalFragment

/**
 * Shows the list in a ModalFragment whose pick comes back to this fragment (request code 88).
 */
fun Fragment.showModalList(fm: FragmentManager, title: String, list: List<Modal>, formId: Int?, questionId: Int?) {
    val modalFragment = ModalFragment.getInstance(title, list, formId, questionId)
    modalFragment?.setTargetFragment(this, 88)
    modalFragment?.show(fm, ModalFragment::class.java.simpleName)
}

/**
 * A list that belongs to no checklist form.
 */
fun showModalList(fragment: Fragment, fm: FragmentManager, title: String, list: List<Modal>) =
    fragment.showModalList(fm, title, list, null, null)
