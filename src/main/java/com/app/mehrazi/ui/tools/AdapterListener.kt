/*
 * Row click callbacks with empty defaults, so implementers override only what they need.
 */
package com.app.mehrazi.ui.tools

interface AdapterListener {
    fun onItemClick(position: Int, obj: Any) {}
    fun onMoreClick(position: Int, obj: Any) {}
    fun onDeleteClick(position: Int, obj: Any) {}
}
