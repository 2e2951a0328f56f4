/*
 * Serializable account record for a user: identifiers, login credentials and token, organisational
 * codes with their names, contact and profile data, and the list of assigned roles. Each
 * organisational level is stored as a code plus name pair.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class UserDTO implements Serializable {
    public Long id;
    public String userId;
    public String empNo;
    public String userName;
    public String password;
    public String deviceId;
    public String from;
    public String idCard;
    public String accessToken;

    public String jobNumber;
    public String gender;
    public String whereLogin; //工号&身份证

/**
 * A boxed Boolean, so it is null when never set and must be checked before unboxing.
 */
public Boolean canPost;
    public String isDeleted;
    public String type; //类型，1-员工，2-品牌工号
    public String title;//自定义品牌工号名称
    public String buCode;
    public String buName;
    public String xwCode;
    public String xwName;
    public String bandCode;
    public String bandName;
    public String nodeXwCode;
    public String nodeXwName;
    public String roleType;
    public String name;
    public String nickName;
    public String mobile;
    public String email;
    public String industryKey;
    public String industryName;
    public String avatar;

    /**
     * Null until assigned, so code that iterates the roles must handle that case.
     */
    public List<RoleDTO> roles;

}
