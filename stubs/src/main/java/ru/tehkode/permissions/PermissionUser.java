// Stand-in (stubs/) for the PermissionsEx plugin: players put in groups.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionUser {
    private final List<String> groups = new ArrayList<>();

    public void addGroup(String group) {
        groups.add(group);
    }

    /** True for each group the player was put in, ignoring case, and for "default" while they are in none. */
    public boolean inGroup(String group) {
        if (groups.isEmpty()) {
            return "default".equalsIgnoreCase(group);
        }
        for (String name : groups) {
            if (name.equalsIgnoreCase(group)) {
                return true;
            }
        }
        return false;
    }
}
