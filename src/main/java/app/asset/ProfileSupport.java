/*
 * Reads the profile asset, checks its 8-byte header, and copies it to this package's
 * current-profile file, reporting each outcome through the loader. install builds the
 * AssetFileLoader and then calls read and write in that order. read fills cachedBytes and sets
 * ready only on success, and write does nothing unless ready is set, so each failure is reported
 * once, by the step that found it. Results go out through loader.dispatchTask, so the executor
 * given to install decides which thread the callback runs on.
 */
package app.asset;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * Installs the app's profile asset as the runtime's current profile of this package. The asset is
 * copied only when its format version is the one of the running SDK level; profiles of other
 * versions are not transcoded.
 */
public final class ProfileSupport
{
    /**
     * A four-byte version field, the same length as the slice of bytes 4 to 7 that read compares
     * with loader.sdkBytes.
     */
    public static final byte[] VERSION_S = {'0', '1', '5', 0};

    public static final byte[] VERSION_P = {'0', '1', '0', 0};

    public static final byte[] VERSION_O_MR1 = {'0', '0', '9', 0};

    public static final byte[] VERSION_O = {'0', '0', '5', 0};

    public static final byte[] VERSION_N = {'0', '0', '1', 0};

    /**
     * Must equal the asset's first four bytes, or read reports RESULT_VERSION_MISMATCH.
     */
    public static final byte[] MAGIC = {'p', 'r', 'o', 0};

    public static final String PROFILE_ASSET = "dexopt/baseline.prof";

    public static final int RESULT_WRITTEN = 1;

    public static final int RESULT_NO_FORMAT = 2;

    /** Also sent after onAssetCompressed, as a compressed asset cannot be opened either. */
    public static final int RESULT_ASSET_MISSING = 3;

    public static final int RESULT_VERSION_MISMATCH = 4;

    public static final int RESULT_NOT_WRITABLE = 5;

    /**
     * Logs instead of acting. Data is appended only when it is non-null, so a RESULT_NO_FORMAT
     * result logs as "install result 2".
     */
    public static final LoaderCallback DEFAULT_CALLBACK = new LoaderCallback()
    {
        @Override
        public void onAssetCompressed()
        {
            Log.d("ProfileSupport", "profile asset is compressed");
        }

        @Override
        public void onResultReceived(int code, Object data)
        {
            Log.d("ProfileSupport", "install result " + code + (data == null ? "" : ": " + data));
        }
    };

    public static void install(Context context, Executor executor, LoaderCallback callback, boolean force)
    {
        // The target sits under this package's directory of current profiles. write reports
        // RESULT_NOT_WRITABLE when that file cannot be opened.
        File target = new File("/data/misc/profiles/cur/0/" + context.getPackageName(), "primary.prof");

        AssetFileLoader loader = new AssetFileLoader(context.getAssets(), executor, callback, PROFILE_ASSET, target);

        // read must come first, because it is the only place that sets ready and cachedBytes,
        // which write needs.
        read(loader, context.getAssets());

        write(loader);
    }

    /**
     * Reads the asset into loader.cachedBytes and sets loader.ready when its version is sdkBytes.
     */
    public static void read(AssetFileLoader loader, AssetManager am)
    {
        // Without version bytes for this SDK level there is nothing to compare the header with, so
        // no asset is opened.
        if (loader.sdkBytes == null)
        {
            loader.dispatchTask(RESULT_NO_FORMAT, null);
            return;
        }
        byte[] bytes;
        try (FileInputStream is = loader.openAssetStream(am, loader.name))
        {
            // A null stream means the asset could not be opened. Per LoaderCallback, a compressed
            // asset ends up here after onAssetCompressed.
            if (is == null)
            {
                loader.dispatchTask(RESULT_ASSET_MISSING, loader.name);
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop. The buffer is never
            // empty, so 0 is not returned in mid-stream.
            for (int n; (n = is.read(buffer)) > 0; )
            {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        }
        catch (IOException e)
        {
            // The exception itself is sent as the result's data.
            loader.dispatchTask(RESULT_ASSET_MISSING, e);
            return;
        }
        // Checks the magic, then the version. A 10-byte asset that starts with MAGIC but has other
        // bytes at 4 to 7 is a mismatch, as is any asset under 8 bytes, which could not hold both
        // fields.
        if (bytes.length < 8 || !Arrays.equals(Arrays.copyOfRange(bytes, 0, 4), MAGIC)
                || !Arrays.equals(Arrays.copyOfRange(bytes, 4, 8), loader.sdkBytes))
        {
            loader.dispatchTask(RESULT_VERSION_MISMATCH, null);
            return;
        }
        // The header is not stripped: write copies the whole asset, header included.
        loader.cachedBytes = bytes;
        loader.ready = true;
    }

    /**
     * Writes a ready loader's bytes to its target file.
     */
    public static void write(AssetFileLoader loader)
    {
        // If the loader is not ready, read has already reported why, so returning silently avoids
        // a second result.
        if (!loader.ready)
        {
            return;
        }
        // FileOutputStream truncates an existing file. Opening fails when the parent directory is
        // missing, which yields RESULT_NOT_WRITABLE with the exception.
        try (FileOutputStream out = new FileOutputStream(loader.cacheFile))
        {
            out.write(loader.cachedBytes);
        }
        catch (IOException e)
        {
            loader.dispatchTask(RESULT_NOT_WRITABLE, e);
            return;
        }
        // Reached only after try-with-resources has closed the stream without error, with the
        // written file as data.
        loader.dispatchTask(RESULT_WRITTEN, loader.cacheFile);
    }
}
