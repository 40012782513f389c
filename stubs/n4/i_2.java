// Stand-in for Play services' TaskCompletionSource (not served by a public registry): completes its
// task once.
package n4;

public class i_2<T> {
    private final Task<T> task = new Task<>();

    public i_2() {
    }

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception error) {
        task.complete(null, error);
    }
}
