package com.ixtevex.bodyawakening.db;

/**
 * 选择会员回调
 */

public class SelectMemberEvent {
}
