// Bukkit stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager
{
    private Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin)
    {
        for (Method m : listener.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class))
                handlers.put(m, listener);
    }

    /**
     * Ignores priority; a handler's exception propagates, whereas Bukkit logs it.
     */
    public void callEvent(Event event)
    {
        for (Method m : handlers.keySet())
            if (m.getParameterTypes()[0].isInstance(event))
                try
                {
                    m.invoke(handlers.get(m), event);
                }
                catch (ReflectiveOperationException e)
                {
                    throw new RuntimeException(e.getCause());
                }
    }
}
