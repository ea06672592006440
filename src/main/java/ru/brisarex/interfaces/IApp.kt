/*
 * Declares one hook that accepts a nullable RxJava Disposable to keep.
 */
package ru.brisarex.interfaces

import io.reactivex.disposables.Disposable

interface IApp {

    fun addToDisposable(disposable: Disposable?)
}
