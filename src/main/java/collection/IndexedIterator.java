package collection;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates a list by index.
 */
public final class IndexedIterator implements Iterator
{
    public final List list;

    public int index;

    public IndexedIterator(List list)
    {
        this.list = list;
    }

    @Override
    public boolean hasNext()
    {
        return index < list.size();
    }

    @Override
    public Object next()
    {
        return list.get(index++);
    }
}
