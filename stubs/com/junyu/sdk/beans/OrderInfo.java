// Stand-in for the game platform SDK's order (not served by any registry): plain fields with the
// setters the game calls.
package com.junyu.sdk.beans;

/**
 * Holds an order as public string fields; each setter stores its argument without any check, so
 * money, count and time stay unparsed text.
 */
public class OrderInfo {
    public String uid, appId, serverId, serverName, roleId, roleName, roleLevel, cpOrderId, money,
            productId, productName, productDesc, count, quantifier, time, extString;

    public void setUid(String uid) { this.uid = uid; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setMoney(String money) { this.money = money; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setCount(String count) { this.count = count; }
    public void setQuantifier(String quantifier) { this.quantifier = quantifier; }
    public void setTime(String time) { this.time = time; }
    public void setExtString(String extString) { this.extString = extString; }
}
