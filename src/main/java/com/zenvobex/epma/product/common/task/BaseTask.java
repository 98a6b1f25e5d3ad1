package com.zenvobex.epma.product.common.task;

import android.os.AsyncTask;

/**
 * 后台任务的基类，AsynTaskListener.preExecute 收到正要执行的任务
 */
public abstract class BaseTask<T> extends AsyncTask<Integer, Void, TaskResult<T>> {
}
