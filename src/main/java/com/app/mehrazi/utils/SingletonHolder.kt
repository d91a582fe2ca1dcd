package com.app.mehrazi.utils

/**
 * Base for companion objects that keep one instance built from an argument. The first
 * getInstance call creates it with creator; later calls return that instance and ignore arg.
 */
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
