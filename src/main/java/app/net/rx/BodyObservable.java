package app.net.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns a stream of responses into a stream of bodies. A response for which isSuccessful() is false
 * becomes an HttpException error instead.
 */
public final class BodyObservable<T> extends Observable<T> {
    public final Observable<Response<T>> upstream;

    public BodyObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.upstream.subscribe(new BodyObservable.BodyObserver<>(observer));
    }

    public static class BodyObserver<R> implements Observer<Response<R>> {
        public final Observer<? super R> observer;
        /**
         * Set once a failed response has been sent as an error. After that, upstream completion is
         * dropped and a later error never reaches the observer a second time.
         */
        public boolean terminated;

        public BodyObserver(Observer<? super R> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.observer.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                this.observer.onNext(response.body());
            } else {
                this.terminated = true;
                HttpException failure = new HttpException(response);
                try {
                    this.observer.onError(failure);
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    // If the observer's error handler throws, both throwables go to
                    // RxJavaPlugins.onError together instead of propagating.
                    RxJavaPlugins.onError(new CompositeException(failure, error));
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            if (!this.terminated) {
                this.observer.onError(error);
            } else {
                // An upstream error that arrives after the failed-response error cannot be
                // delivered. It is reported through RxJavaPlugins.onError with the original as its
                // cause.
                Throwable assertion = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
                assertion.initCause(error);
                RxJavaPlugins.onError(assertion);
            }

        }

        @Override
        public void onComplete() {
            if (!this.terminated) {
                this.observer.onComplete();
            }

        }
    }
}
