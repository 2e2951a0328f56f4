/*
 * Request body that names a course by its Integer courseId.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class CollectionDto implements Serializable {

    public Integer courseId;
}
