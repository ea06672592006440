/*
 * Hosts OthersFragment in a child container of its own layout. Each time it resumes, it sets the
 * layout's toolbar as the activity's action bar.
 */
package ru.selvavio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * The "Ещё" tab: the others list under the tab's toolbar, with the pages it opens stacked above it.
 */
class OthersFlowFragment : FlowFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_others_flow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs only on a first creation. After a restore, the child fragment manager brings
        // back its fragments itself, and a second replace would swap them out.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, OthersFragment()).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).setSupportActionBar(view?.findViewById<Toolbar>(R.id.app_toolbar))
    }
}
