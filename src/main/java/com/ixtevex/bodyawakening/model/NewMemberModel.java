package com.ixtevex.bodyawakening.model;

import java.io.Serializable;

/**
 * 课程设置页的 "NewMember" 附加数据（目前没有字段被用到）。
 */
public class NewMemberModel implements Serializable {
}
