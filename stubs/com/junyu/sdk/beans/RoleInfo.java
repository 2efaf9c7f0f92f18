// Stand-in for the game platform SDK's role info (not served by any registry): plain fields with
// the setters and getters the game calls.
package com.junyu.sdk.beans;

/**
 * Holds a role as public string fields, each set without any check; getters exist only for server
 * id, server name, role id, role name and role level, so the other fields are read directly.
 */
public class RoleInfo {
    public String serverId, serverName, roleName, roleId, moneyNum, vip, roleLevel, roleLevelTime,
            partyName, roleCreateTime, partyId, gender, fightValue, partyRoleId, partyRoleName,
            professionId, profession, attach, friendList;

    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setMoneyNum(String moneyNum) { this.moneyNum = moneyNum; }
    public void setVip(String vip) { this.vip = vip; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleLevelTime(String roleLevelTime) { this.roleLevelTime = roleLevelTime; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public void setGender(String gender) { this.gender = gender; }
    public void setFightValue(String fightValue) { this.fightValue = fightValue; }
    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
    public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }
    public void setProfessionId(String professionId) { this.professionId = professionId; }
    public void setProfession(String profession) { this.profession = profession; }
    public void setAttach(String attach) { this.attach = attach; }
    public void setFriendList(String friendList) { this.friendList = friendList; }

    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public String getRoleLevel() { return roleLevel; }
}
