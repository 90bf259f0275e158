// Stand-in (stubs/) for the PermissionsEx plugin: players put in groups.
package ru.tehkode.permissions.bukkit;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {
    private static final Map<Player, PermissionUser> USERS = new WeakHashMap<>();

    public static PermissionUser getUser(Player player) {
        return USERS.computeIfAbsent(player, key -> new PermissionUser());
    }
}
