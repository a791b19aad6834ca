/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.ixtevex.bodyawakening.model;

public class MemberListEvent {
}
