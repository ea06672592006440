package ru.quaretia.common

import io.reactivex.Observable
import java.util.concurrent.Callable

object ObservableUtils {

    /**
     * Runs the callable when subscribed and emits its result.
     */
    @JvmStatic
    fun <T> makeObservable(callable: Callable<T>): Observable<T> = Observable.fromCallable(callable)
}
