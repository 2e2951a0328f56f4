/*
 * Sign-in and sign-out windows for a course, each bounded by two Long values.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class CourseSignPeriod  implements Serializable {
    public Long startSignin;
    public Long endSignin;
    public Long startSignout;
    public Long endSignout;
}
