package com.app.mehrazi.ui.detail.epub

/** Told by a reader page when it is tapped. */
interface EpubListener {
    fun onPageClicked()
}
