package app.net.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Executes the call once per subscription, emits its single response, then completes.
 */
public final class ResponseObservable<T> extends Observable<Response<T>> {
    public final Call<T> call;

    public ResponseObservable(Call<T> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        Call<T> clonedCall = this.call.clone();
        // The disposable is handed over before the blocking execute() call so the subscriber can
        // cancel the call while it runs.
        observer.onSubscribe(new ResponseObservable.CallDisposable(clonedCall));
        boolean terminated = false;

        try {
            Response<T> response = clonedCall.execute();
            // Nothing is emitted once isCanceled() reports true.
            if (!clonedCall.isCanceled()) {
                observer.onNext(response);
            }

            if (!clonedCall.isCanceled()) {
                // Set before onComplete() so that an exception thrown from completion goes to
                // RxJavaPlugins.onError rather than into a second terminal onError().
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            if (terminated) {
                RxJavaPlugins.onError(error);
            } else if (!clonedCall.isCanceled()) {
                try {
                    observer.onError(error);
                } catch (Throwable innerError) {
                    Exceptions.throwIfFatal(innerError);
                    RxJavaPlugins.onError(new CompositeException(error, innerError));
                }
            }
        }

    }

    public static final class CallDisposable implements Disposable {
        public final Call<?> call;

        public CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            this.call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return this.call.isCanceled();
        }
    }
}
