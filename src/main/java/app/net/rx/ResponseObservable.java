package app.net.rx;

import androidx.appcompat.widget.q_2;

import la.a0_2;
import la.b_2;

/**
 * Executes the call once per subscription, emits its single response, then completes.
 */
public final class ResponseObservable<T> extends s8.d_2<a0_2<T>> {
    public final b_2<T> call;

    public ResponseObservable(b_2<T> call) {
        this.call = call;
    }

    @Override
    public void d(s8.f_2<? super a0_2<T>> observer) {
        b_2<T> clonedCall = this.call.f_4();
        // The disposable is handed over before the blocking c() call so the subscriber can cancel
        // the call while it runs.
        observer.c(new ResponseObservable.CallDisposable(clonedCall));
        boolean terminated = false;

        try {
            a0_2<T> response = clonedCall.c();
            // Nothing is emitted once M() reports true.
            if (!clonedCall.M()) {
                observer.f(response);
            }

            if (!clonedCall.M()) {
                // Set before a() so that an exception thrown from completion goes to g9.a_2.b
                // rather than into a second terminal e().
                terminated = true;
                observer.a();
            }
        } catch (Throwable error) {
            q_2.g(error);
            if (terminated) {
                g9.a_2.b(error);
            } else if (!clonedCall.M()) {
                try {
                    observer.e(error);
                } catch (Throwable innerError) {
                    q_2.g(innerError);
                    g9.a_2.b(new v8.a_2(error, innerError));
                }
            }
        }

    }

    public static final class CallDisposable implements u8.b_2 {
        public final b_2<?> call;

        public CallDisposable(b_2<?> call) {
            this.call = call;
        }

        @Override
        public void b() {
            this.call.cancel();
        }
    }
}
