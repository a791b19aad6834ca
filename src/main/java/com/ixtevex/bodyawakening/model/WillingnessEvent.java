/*
 * Declares an empty class with no fields or methods.
 */
package com.ixtevex.bodyawakening.model;

public class WillingnessEvent {
}
