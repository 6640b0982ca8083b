/*
 * Accepts query events from both the platform and AppCompat SearchView and returns true from each,
 * marking them handled without acting on the text.
 */
package com.mimerio.innovative.free

import android.widget.SearchView

class QueryTextLogger : SearchView.OnQueryTextListener, androidx.appcompat.widget.SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        newText!!.length
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }
}
