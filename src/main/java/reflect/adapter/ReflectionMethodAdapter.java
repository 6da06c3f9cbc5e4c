package reflect.adapter;

import reflection.Adapter;

/**
 * Empty final subclass; every member comes from Adapter.
 */
public final class ReflectionMethodAdapter extends Adapter
{
}
