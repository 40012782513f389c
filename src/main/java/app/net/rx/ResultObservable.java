package app.net.rx;

import androidx.appcompat.widget.q_2;

import java.util.Objects;

import la.a0_2;

/**
 * Wraps every outcome as an item, so the subscriber sees errors as values rather than as a
 * terminal error.
 */
public final class ResultObservable<T> extends s8.d_2<KeysetHolder<T>> {
    public final s8.d_2<a0_2<T>> upstream;

    public ResultObservable(s8.d_2<a0_2<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void d(s8.f_2<? super KeysetHolder<T>> observer) {
        this.upstream.c(new ResultObservable.ResultObserver<>(observer));
    }

    public static class ResultObserver<R> implements s8.f_2<a0_2<R>> {
        public final s8.f_2<? super KeysetHolder<R>> observer;

        public ResultObserver(s8.f_2<? super KeysetHolder<R>> observer) {
            this.observer = observer;
        }

        @Override
        public void c(u8.b_2 disposable) {
            this.observer.c(disposable);
        }

        @Override
        public void f(a0_2<R> response) {
            s8.f_2<? super KeysetHolder<R>> downstream = this.observer;
            Objects.requireNonNull(response, "response == null");
            // Each response becomes a holder with a null error.
            downstream.f(new KeysetHolder<>(response, null));
        }

        @Override
        public void e(Throwable error) {
            // An upstream error is emitted as a holder with a null response, followed by
            // completion.
            try {
                s8.f_2<? super KeysetHolder<R>> downstream = this.observer;
                Objects.requireNonNull(error, "error == null");
                downstream.f(new KeysetHolder<>(null, error));
            } catch (Throwable deliveryError) {
                try {
                    this.observer.e(deliveryError);
                } catch (Throwable innerError) {
                    q_2.g(innerError);
                    g9.a_2.b(new v8.a_2(deliveryError, innerError));
                }
                return;
            }
            this.observer.a();
        }

        @Override
        public void a() {
            this.observer.a();
        }
    }
}
