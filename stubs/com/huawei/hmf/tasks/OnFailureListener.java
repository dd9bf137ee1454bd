// Stand-in for the unserved Huawei account SDK: hears a task's failure.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
