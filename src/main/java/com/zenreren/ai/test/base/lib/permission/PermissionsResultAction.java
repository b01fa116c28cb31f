package com.zenreren.ai.test.base.lib.permission;

/**
 * Told once per request: granted when every permission is held, else denied with the first one
 * refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
