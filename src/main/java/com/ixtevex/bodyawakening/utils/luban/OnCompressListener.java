package com.ixtevex.bodyawakening.utils.luban;

import java.util.List;

/**
 * 文 件 名: OnCompressListener
 * 功    能: 压缩监听器
 */
public interface OnCompressListener {
    /**
     * 开始压缩
     */
    void onStart();

    /**
     * 返回文件
     */
    void onSuccess(List<String> fileList);

    /**
     * 压缩失败
     */
    void onError(Throwable e);
}
