/*
 * Packages one result code and its data as a Runnable, so an executor can deliver it to
 * loader.listener on whichever thread it runs tasks.
 */
package app.asset;

import java.io.Serializable;

/**
 * Hands a result code and its data to the loader's listener on the thread the executor picks.
 */
public final class ResultTask implements Runnable
{
    public final AssetFileLoader loader;

    public final int code;

    public final Serializable data;

    public ResultTask(AssetFileLoader loader, int code, Serializable data)
    {
        this.loader = loader;

        this.code = code;

        this.data = data;
    }

    @Override
    public final void run()
    {
        loader.listener.onResultReceived(code, data);
    }
}
