/*
 * Executes tasks synchronously, so any result dispatched through it is delivered before the
 * dispatching call returns.
 */
package app.asset;

import java.util.concurrent.Executor;

/**
 * Runs each task on the calling thread.
 */
public final class InlineExecutor implements Executor
{
    @Override
    public final void execute(Runnable task)
    {
        task.run();
    }
}
