package text.util;

/**
 * Abstract subclass of StringFunctionsKt that declares only simpleName.
 */
public abstract class QualifiedNamesKt extends StringFunctionsKt {
    /**
     * Returns the part of the string after the last '.', or the whole string when it has none.
     */
    public static final String simpleName(String str) {
        int lastIndexOf = str.lastIndexOf('.', str.length() - 1);
        if (lastIndexOf != -1) {
            str = str.substring(lastIndexOf + 1, str.length());
        }
        return str;
    }
}
