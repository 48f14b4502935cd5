/*
 * Checks that simpleName keeps the text after the last dot, and the whole name when there is no
 * dot.
 */
package text.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QualifiedNamesKtTest {

    @Test
    public void simpleNameIsThePartAfterTheLastDot() {
        assertEquals("Name", QualifiedNamesKt.simpleName("a.b.Name"));
        assertEquals("Name", QualifiedNamesKt.simpleName("Name"));
    }
}
