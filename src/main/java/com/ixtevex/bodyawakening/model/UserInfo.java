/*
 * Serializable type with no members; UserManager.setLoginUser caches it.
 */
package com.ixtevex.bodyawakening.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
}
