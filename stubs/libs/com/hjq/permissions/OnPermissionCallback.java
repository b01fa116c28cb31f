// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): the result of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: some of them can no longer be asked for (denied for good). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
