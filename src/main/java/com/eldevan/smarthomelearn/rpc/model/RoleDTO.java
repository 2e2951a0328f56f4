/*
 * Describes a role by a Long id, a roleName and a roleType, all private behind Lombok accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoleDTO implements Serializable {

    private Long id;

    private String roleName;

    private String roleType;

}
