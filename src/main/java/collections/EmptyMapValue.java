package collections;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapValue
{
    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();
}
