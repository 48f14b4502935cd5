package app.asset;

/**
 * Told of each outcome of a profile install.
 */
public interface LoaderCallback
{
    /**
     * The profile asset is stored compressed, so it cannot be opened as a file descriptor.
     */
    void onAssetCompressed();

    /**
     * One of ProfileSupport's RESULT_ codes with its data, which may be null.
     */
    void onResultReceived(int code, Object data);
}
