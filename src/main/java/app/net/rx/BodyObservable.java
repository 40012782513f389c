package app.net.rx;

import androidx.appcompat.widget.q_2;

import la.a0_2;

/**
 * Turns a stream of responses into a stream of bodies. A response for which a() is false becomes a
 * ResponseException error instead.
 */
public final class BodyObservable<T> extends s8.d_2<T> {
    public final s8.d_2<a0_2<T>> upstream;

    public BodyObservable(s8.d_2<a0_2<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void d(s8.f_2<? super T> observer) {
        this.upstream.c(new BodyObservable.BodyObserver<>(observer));
    }

    public static class BodyObserver<R> implements s8.f_2<a0_2<R>> {
        public final s8.f_2<? super R> observer;
        /**
         * Set once a failed response has been sent as an error. After that, upstream completion is
         * dropped and a later error never reaches the observer a second time.
         */
        public boolean terminated;

        public BodyObserver(s8.f_2<? super R> observer) {
            this.observer = observer;
        }

        @Override
        public void c(u8.b_2 disposable) {
            this.observer.c(disposable);
        }

        @Override
        public void f(a0_2<R> response) {
            if (response.a()) {
                this.observer.f(response.b);
            } else {
                this.terminated = true;
                ResponseException failure = new ResponseException(response);
                try {
                    this.observer.e(failure);
                } catch (Throwable error) {
                    q_2.g(error);
                    // If the observer's error handler throws, both throwables go to g9.a_2.b
                    // together instead of propagating.
                    g9.a_2.b(new v8.a_2(failure, error));
                }
            }
        }

        @Override
        public void e(Throwable error) {
            if (!this.terminated) {
                this.observer.e(error);
            } else {
                // An upstream error that arrives after the failed-response error cannot be
                // delivered. It is reported through g9.a_2.b with the original as its cause.
                Throwable assertion = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
                assertion.initCause(error);
                g9.a_2.b(assertion);
            }

        }

        @Override
        public void a() {
            if (!this.terminated) {
                this.observer.a();
            }

        }
    }
}
