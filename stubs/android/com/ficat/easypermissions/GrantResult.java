// Stand-in for easypermissions (ficat), not the vendor's code: a runtime-permission request through the activity's result registry.
package com.ficat.easypermissions;

public class GrantResult {
    public final String name;
    public final boolean granted;

    public GrantResult(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() { return "GrantResult{name=" + name + ", granted=" + granted + "}"; }
}
