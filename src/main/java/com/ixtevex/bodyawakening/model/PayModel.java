package com.ixtevex.bodyawakening.model;

/**
 * Has no fields, so instances carry no data.
 */
public class PayModel {
}
