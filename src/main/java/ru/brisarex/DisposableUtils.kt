/*
 * Disposes only while not yet disposed, so repeated calls do nothing.
 */
package ru.brisarex

import io.reactivex.disposables.Disposable

fun Disposable.safelyDispose() {
    if (!isDisposed) dispose()
}
