// Stand-in for XXPermissions (com.hjq.permissions): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** isAll：是否全部授予 */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick：是否被永久拒绝（不再询问） */
    void noPermission(List<String> denied, boolean quick);
}
