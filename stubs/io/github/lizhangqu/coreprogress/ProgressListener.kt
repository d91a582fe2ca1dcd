// Stand-in for io.github.lizhangqu:coreprogress (ProgressListener), which no registry here serves.
package io.github.lizhangqu.coreprogress

/** Receives the progress of a body wrapped by [ProgressHelper.withProgress]. */
abstract class ProgressListener {
    /** [percent] is a 0..1 fraction (1 at the end); [speed] is in bytes per second. */
    abstract fun onProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float)
}
