/*
 * Background task that only clears the client proxy's pending task reference and returns null.
 */
package app.ads;

public final class ClearTask extends ClientTask {
  public ClearTask(TaskClientProxy taskMasterClientProxy) {
    super(taskMasterClientProxy);
  }

  @Override
  public final Object doInBackground(Object[] params) {
    clientProxy.pendingTask = null;
    return null;
  }
}
