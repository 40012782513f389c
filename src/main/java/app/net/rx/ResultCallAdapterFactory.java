/*
 * Retrofit asks this factory once per service method. Returning null for a type that is not Rx
 * lets Retrofit try its other factories. Completable always maps to a Void response with only the
 * last flag set. The flag order passed to ResultCallAdapter is result, body, Flowable, Single,
 * Maybe, Completable.
 */
package app.net.rx;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Hands Retrofit a ResultCallAdapter for every Rx return type: the flags follow the declared type,
 * and its type argument tells whether the stream carries the Response, a KeysetHolder result or the
 * body alone.
 */
public final class ResultCallAdapterFactory extends CallAdapter.Factory {
    public final Scheduler scheduler;
    public final boolean isAsync;

    public ResultCallAdapterFactory(Scheduler scheduler, boolean isAsync) {
        this.scheduler = scheduler;
        this.isAsync = isAsync;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        boolean isFlowable = rawType == Flowable.class;
        boolean isSingle = rawType == Single.class;
        boolean isMaybe = rawType == Maybe.class;
        if (rawType == Completable.class) {
            return new ResultCallAdapter<>(Void.class, scheduler, isAsync, false, true, false, false, false, true);
        }
        if (rawType != Observable.class && !isFlowable && !isSingle && !isMaybe) {
            return null;
        }
        // A raw Observable with no type argument is not a ParameterizedType, so this cast throws.
        Type itemType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawItemType = getRawType(itemType);
        boolean isResponse = rawItemType == Response.class;
        boolean isResult = rawItemType == KeysetHolder.class;
        // For Observable<Response<Foo>> the response type is Foo and both the result and body
        // flags are false. For Observable<Foo> it is Foo with only the body flag true.
        Type responseType = isResponse || isResult
                ? getParameterUpperBound(0, (ParameterizedType) itemType) : itemType;
        return new ResultCallAdapter<>(responseType, scheduler, isAsync, isResult, !isResponse && !isResult,
                isFlowable, isSingle, isMaybe, false);
    }
}
