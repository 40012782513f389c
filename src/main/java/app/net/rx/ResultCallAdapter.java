package app.net.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Builds the returned stream from the call according to flags fixed at construction.
 */
public final class ResultCallAdapter<R> implements CallAdapter<R, Object> {
    public final Type responseType;
    public final boolean isResult;
    public final boolean isBodyOnly;
    public final boolean isSingle;
    public final boolean isCompletable;
    public final boolean isFlowable;
    public final boolean isSingleResult;

    public ResultCallAdapter(Type responseType, Scheduler unusedOption,
                      boolean unusedFlag, boolean isResult, boolean isBodyOnly,
                      boolean isSingle, boolean isCompletable, boolean isFlowable, boolean isSingleResult) {

        this.responseType = responseType;

        this.isResult = isResult;
        this.isBodyOnly = isBodyOnly;
        this.isSingle = isSingle;
        this.isCompletable = isCompletable;
        this.isFlowable = isFlowable;
        this.isSingleResult = isSingleResult;
    }

    @Override
    public Type responseType() {
        return this.responseType;
    }

    @Override
    public Object adapt(Call<R> call) {
        // Always starts from raw responses. isResult takes precedence over isBodyOnly, and with
        // neither set the responses pass through unchanged.
        ResponseObservable responseObservable = new ResponseObservable(call);
        Object observable = responseObservable;
        if (this.isResult) {
            observable = new ResultObservable(responseObservable);
        } else if (this.isBodyOnly) {
            observable = new BodyObservable((Observable) responseObservable);
        }

        // The outer wrapper is chosen by the first true flag, in the order isSingle,
        // isCompletable, isFlowable, isSingleResult. With none set, the stream is returned as
        // built.
        if (this.isSingle) {
            Observable wrapped = (Observable) observable;
            return wrapped.toFlowable(BackpressureStrategy.LATEST);
        } else if (this.isCompletable) {
            return ((Observable) observable).singleOrError();
        } else if (this.isFlowable) {
            return ((Observable) observable).singleElement();
        } else {
            return this.isSingleResult
                    ? ((Observable) observable).ignoreElements()
                    : observable;
        }
    }
}
