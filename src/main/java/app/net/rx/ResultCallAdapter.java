/*
 * Turns a call into the reactive type chosen by its flags. It always starts from a
 * ResponseObservable and optionally wraps it, with isResult taking precedence over isBodyOnly. The
 * result is then converted to a Flowable, Single, Maybe or Completable, or returned as a plain
 * Observable.
 */
package app.net.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ResultCallAdapter<R> implements CallAdapter<R, Object> {
    public final Type responseType;
    public final boolean isResult;
    public final boolean isBodyOnly;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isMaybe;
    public final boolean isCompletable;

    /**
     * The Scheduler and the first boolean are accepted but not stored.
     */
    public ResultCallAdapter(Type responseType, Scheduler unusedOption,
                      boolean unusedFlag, boolean isResult, boolean isBodyOnly,
                      boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {

        this.responseType = responseType;

        this.isResult = isResult;
        this.isBodyOnly = isBodyOnly;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type responseType() {
        return this.responseType;
    }

    @Override
    public Object adapt(Call<R> call) {
        ResponseObservable responseObservable = new ResponseObservable(call);
        Observable observable = responseObservable;
        if (this.isResult) {
            observable = new ResultObservable(responseObservable);
        } else if (this.isBodyOnly) {
            observable = new BodyObservable(responseObservable);
        }

        // The outer wrapper is chosen by the first true flag, in the order isFlowable,
        // isSingle, isMaybe, isCompletable. With none set, the stream is returned as
        // built.
        if (this.isFlowable) {
            // With LATEST, a slow consumer receives only the most recent pending item.
            return observable.toFlowable(BackpressureStrategy.LATEST);
        } else if (this.isSingle) {
            // singleOrError errors if the stream completes without an item, for example when a
            // body-only stream turns a failed response into an error.
            return observable.singleOrError();
        } else if (this.isMaybe) {
            return observable.singleElement();
        } else {
            return this.isCompletable
                    ? observable.ignoreElements()
                    : observable;
        }
    }
}
