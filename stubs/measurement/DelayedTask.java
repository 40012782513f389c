// Stand-in for the measurement SDK's delayed task (internal to that SDK, not its public API): work posted on
// the scheduler's handler.
package measurement;

public class DelayedTask implements Runnable {
    private final Runnable work;

    public DelayedTask(Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
