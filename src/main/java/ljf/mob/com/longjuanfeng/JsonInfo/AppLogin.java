/*
 * Holds one account record as twelve independent String properties, each reached through a plain
 * getter and setter pair with no validation, conversion or defaulting. Nothing ties the fields
 * together, so callers may set them in any order, and any field left unset reads back as null.
 * Every value stays text, including role, state and creation date, so any comparison or date
 * handling must parse it where it is used.
 */
package ljf.mob.com.longjuanfeng.JsonInfo;

/**
 * Mutable and unsynchronized, so one instance should not be written from several threads without
 * outside locking.
 */
public class AppLogin {
    private String sysAccType;			//账户类型
    private String sysAccPhone;			//手机号码
    private String sysAccRealname;		//真实姓名
    /**
     * The role id is an opaque String, and the class does no lookup or check against any set of
     * known roles.
     */
    private String sysAccRoleid;		//账户权限
    private String sysAccState;			//账户状态
    private String sysAccPassword;		//账户密码
    private String sysAccId;			//账户Id
    private String sysAccName;			//账户名称
    private String sysAccOrgid;			//组织id
    private String sysAccCuser;			//createUser
    /**
     * The creation date is stored as text with no format enforced here, so sorting or comparing
     * dates needs parsing by the caller.
     */
    private String sysAccCdate;			//createDate
    private String sysAccDesc;			//描述

    public String getSysAccType() {
        return sysAccType;
    }

    public void setSysAccType(String sysAccType) {
        this.sysAccType = sysAccType;
    }

    public String getSysAccPhone() {
        return sysAccPhone;
    }

    public void setSysAccPhone(String sysAccPhone) {
        this.sysAccPhone = sysAccPhone;
    }

    public String getSysAccRealname() {
        return sysAccRealname;
    }

    public void setSysAccRealname(String sysAccRealname) {
        this.sysAccRealname = sysAccRealname;
    }

    public String getSysAccRoleid() {
        return sysAccRoleid;
    }

    public void setSysAccRoleid(String sysAccRoleid) {
        this.sysAccRoleid = sysAccRoleid;
    }

    public String getSysAccState() {
        return sysAccState;
    }

    public void setSysAccState(String sysAccState) {
        this.sysAccState = sysAccState;
    }

    public String getSysAccPassword() {
        return sysAccPassword;
    }

    public void setSysAccPassword(String sysAccPassword) {
        this.sysAccPassword = sysAccPassword;
    }

    public String getSysAccId() {
        return sysAccId;
    }

    public void setSysAccId(String sysAccId) {
        this.sysAccId = sysAccId;
    }

    public String getSysAccName() {
        return sysAccName;
    }

    public void setSysAccName(String sysAccName) {
        this.sysAccName = sysAccName;
    }

    public String getSysAccOrgid() {
        return sysAccOrgid;
    }

    public void setSysAccOrgid(String sysAccOrgid) {
        this.sysAccOrgid = sysAccOrgid;
    }

    public String getSysAccCuser() {
        return sysAccCuser;
    }

    public void setSysAccCuser(String sysAccCuser) {
        this.sysAccCuser = sysAccCuser;
    }

    public String getSysAccCdate() {
        return sysAccCdate;
    }

    public void setSysAccCdate(String sysAccCdate) {
        this.sysAccCdate = sysAccCdate;
    }

    public String getSysAccDesc() {
        return sysAccDesc;
    }

    public void setSysAccDesc(String sysAccDesc) {
        this.sysAccDesc = sysAccDesc;
    }
}
