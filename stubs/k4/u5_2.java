// Stand-in for the measurement SDK's delayed task (not served by a public registry): work posted on
// the scheduler's handler.
package k4;

public class u5_2 implements Runnable {
    private final Runnable work;

    public u5_2(Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
