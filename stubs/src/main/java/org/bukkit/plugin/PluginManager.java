// Stand-in (stubs/) for the Bukkit 1.11 API: only what BasicServerSystem calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Plugin> plugins = new ArrayList<>();
    private final Set<Plugin> enabled = new LinkedHashSet<>();
    private final List<Handler> handlers = new ArrayList<>();

    /** Loads the plugin that the plugin.yml of this class loader names. */
    public Plugin loadPlugin(ClassLoader loader) throws Exception {
        Plugin plugin = JavaPlugin.load(loader);
        plugins.add(plugin);
        return plugin;
    }

    public List<Plugin> getPlugins() {
        return plugins;
    }

    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    public void enablePlugin(Plugin plugin) {
        if (enabled.add(plugin)) {
            Bukkit.getServer().log("Enabling " + plugin.getName());
            try {
                plugin.onEnable();
            } catch (RuntimeException e) {
                Bukkit.getServer().log("Error occurred while enabling " + plugin.getName() + ": " + e);
            }
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin)) {
            Bukkit.getServer().log("Disabling " + plugin.getName());
            // An exception from onDisable escapes here, whereas Bukkit catches and logs it.
            plugin.onDisable();
            handlers.removeIf(handler -> handler.plugin == plugin);
            Bukkit.getServer().cancelTasks(plugin);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Any public one-argument method counts; Bukkit demands an Event parameter and also
            // reads priority and ignoreCancelled.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Hands the event to every handler that takes it; one that throws is reported and the rest still run. */
    public <T> T callEvent(T event) {
        // Handlers run in registration order, with no priorities, and cancelled events still reach
        // every handler.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Bukkit.getServer().log("Could not pass event " + event.getClass().getSimpleName() + " to "
                            + handler.plugin.getName() + ": " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
        return event;
    }

    private static class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }
}
