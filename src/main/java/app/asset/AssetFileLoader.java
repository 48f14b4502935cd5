/*
 * Keeps what is needed to read an asset file: the constructor stores the executor, callback, name
 * and cache file, and picks a format byte array for the running SDK level. openAssetStream opens a
 * named asset as a stream and tells the callback when the open fails because the asset is
 * compressed. dispatchTask wraps a thread number and a payload in a ResultTask, with this loader
 * as its owner, and hands it to the stored executor.
 */
package app.asset;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader
{
    public ProfileEntry[] entries;

    public boolean ready = false;

    public byte[] cachedBytes;

    public final Executor executor;

    public final LoaderCallback listener;

    public final String name;

    public final File cacheFile;

    /**
     * Null when the SDK level matched no case in the constructor; it is assigned once and never
     * changes.
     */
    public final byte[] sdkBytes;

    public AssetFileLoader(AssetManager am, Executor ex, LoaderCallback listener, String name, File cacheFile)
    {
        this.executor = ex;

        this.listener = listener;

        this.name = name;

        this.cacheFile = cacheFile;

        byte[] bytes = null;

        // For example, SDK 30 (R) falls in the middle group and gets VERSION_P, while SDK 34 is
        // above TIRAMISU, skips the switch and stays null.
        int sdk = Build.VERSION.SDK_INT;

        // pick the format bytes matching this SDK level; other levels get none
        if(sdk <= Build.VERSION_CODES.TIRAMISU)
        {
            switch(sdk)
            {
                case Build.VERSION_CODES.TIRAMISU:
                case Build.VERSION_CODES.S_V2:
                case Build.VERSION_CODES.S:
                    bytes = ProfileSupport.VERSION_S;
                    break;
                case Build.VERSION_CODES.R:
                case Build.VERSION_CODES.Q:
                case Build.VERSION_CODES.P:
                    bytes = ProfileSupport.VERSION_P;
                    break;
                case Build.VERSION_CODES.O_MR1:
                    bytes = ProfileSupport.VERSION_O_MR1;
                    break;
                case Build.VERSION_CODES.O:
                    bytes = ProfileSupport.VERSION_O;
                    break;
                case Build.VERSION_CODES.N_MR1:
                case Build.VERSION_CODES.N:
                    bytes = ProfileSupport.VERSION_N;
                    break;
            }
        }

        sdkBytes = bytes;
    }

    /**
     * Returns null instead of throwing when the descriptor cannot be opened, so callers must check
     * for null; other IOExceptions still reach the caller.
     */
    public final FileInputStream openAssetStream(AssetManager am, String assetName) throws IOException
    {
        FileInputStream is = null;

        try {
            AssetFileDescriptor afd = am.openFd(assetName);
            is = afd.createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            // Only a not-found failure whose message mentions compression is reported; any other
            // not-found failure just yields null without a callback.
            if (msg != null && msg.contains("compressed")) {
                listener.onAssetCompressed();
            }
        }
        return is;
    }

    /**
     * The task is built with this loader as its owner and runs wherever the stored executor puts
     * it.
     */
    public final void dispatchTask(int thread, Serializable params) {
        ResultTask task = new ResultTask(this, thread, params);
        this.executor.execute(task);
    }

}
