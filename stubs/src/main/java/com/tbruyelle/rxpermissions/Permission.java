package com.tbruyelle.rxpermissions;

/**
 * Replacement for RxPermissions' result of one permission request.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
