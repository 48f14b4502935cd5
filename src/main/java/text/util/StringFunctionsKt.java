/*
 * An abstract class with no members, so it declares nothing callable.
 */
package text.util;

public abstract class StringFunctionsKt {}
