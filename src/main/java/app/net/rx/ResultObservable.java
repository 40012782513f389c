/*
 * Turns each upstream response into a KeysetHolder item carrying that response, and turns an
 * upstream error into an item carrying that error, followed by completion. Downstream therefore
 * sees failures as values rather than as terminal errors.
 */
package app.net.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;

import retrofit2.Response;

public final class ResultObservable<T> extends Observable<KeysetHolder<T>> {
    public final Observable<Response<T>> upstream;

    public ResultObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(Observer<? super KeysetHolder<T>> observer) {
        this.upstream.subscribe(new ResultObservable.ResultObserver<>(observer));
    }

    public static class ResultObserver<R> implements Observer<Response<R>> {
        public final Observer<? super KeysetHolder<R>> observer;

        public ResultObserver(Observer<? super KeysetHolder<R>> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.observer.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            Objects.requireNonNull(response, "response == null");
            // The response goes into secondary and primary is left null.
            this.observer.onNext(new KeysetHolder<>(response, null));
        }

        @Override
        public void onError(Throwable error) {
            try {
                Objects.requireNonNull(error, "error == null");
                // If delivering the error as an item throws, including when the error itself is
                // null, the exception from that delivery goes to onError and completion is
                // skipped.
                this.observer.onNext(new KeysetHolder<>(null, error));
            } catch (Throwable deliveryError) {
                try {
                    this.observer.onError(deliveryError);
                } catch (Throwable innerError) {
                    Exceptions.throwIfFatal(innerError);
                    // If onError also throws, both throwables are reported together to
                    // RxJavaPlugins.onError.
                    RxJavaPlugins.onError(new CompositeException(deliveryError, innerError));
                }
                return;
            }
            // Reached only after the error item has been delivered, which ends the stream
            // normally.
            this.observer.onComplete();
        }

        @Override
        public void onComplete() {
            this.observer.onComplete();
        }
    }
}
