// Stands in for the NetEase IM SDK (com.netease.nimlib.sdk.team.model.Team).
package com.netease.nimlib.sdk.team.model;

/**
 * A class here; in the SDK, an interface.
 */
public class Team {
    private final String id;
    private final String name;
    private final String icon;

    public Team(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
