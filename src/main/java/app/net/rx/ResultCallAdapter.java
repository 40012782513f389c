package app.net.rx;

import java.lang.reflect.Type;

/**
 * Builds the returned stream from the call according to flags fixed at construction.
 */
public final class ResultCallAdapter<R> implements la.c_2<R, Object> {
    public final Type responseType;
    public final boolean isResult;
    public final boolean isBodyOnly;
    public final boolean isSingle;
    public final boolean isCompletable;
    public final boolean isFlowable;
    public final boolean isSingleResult;

    public ResultCallAdapter(Type responseType, s8.g_2 unusedOption,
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
    public Type b() {
        return this.responseType;
    }

    @Override
    public Object a(la.b_2<R> call) {
        // Always starts from raw responses. isResult takes precedence over isBodyOnly, and with
        // neither set the responses pass through unchanged.
        ResponseObservable responseObservable = new ResponseObservable(call);
        Object observable = responseObservable;
        if (this.isResult) {
            observable = new ResultObservable(responseObservable);
        } else if (this.isBodyOnly) {
            observable = new BodyObservable((s8.d_2) responseObservable);
        }

        // The outer wrapper is chosen by the first true flag, in the order isSingle,
        // isCompletable, isFlowable, isSingleResult. With none set, the stream is returned as
        // built.
        if (this.isSingle) {
            b9.b_2 wrapped = new b9.b_2((s8.d_2) observable);
            return new b9.c_2(wrapped);
        } else if (this.isCompletable) {
            return new c9.e_2((s8.d_2) observable, null);
        } else if (this.isFlowable) {
            return new c9.d_2((s8.d_2) observable);
        } else {
            return this.isSingleResult
                    ? new c9.b_2((s8.d_2) observable)
                    : observable;
        }
    }
}
