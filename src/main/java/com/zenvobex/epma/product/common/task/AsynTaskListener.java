/*
 * Callbacks for a background task identified by an integer id: a pre-check, the background work,
 * and delivery of its result.
 */
package com.zenvobex.epma.product.common.task;

public interface AsynTaskListener<T> {
    boolean preExecute(BaseTask<T> task, Integer taskid);

    TaskResult<T> doTaskInBackground(Integer taskid);

    void onResult(Integer taskid, TaskResult<T> resultList);

}
