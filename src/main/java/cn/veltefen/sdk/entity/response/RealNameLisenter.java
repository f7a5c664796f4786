/*
 * Gets the answer together with the account id, name and ID number that were sent.
 */
package cn.veltefen.sdk.entity.response;

/**
 * Result of Veltefen.realName.
 */
public interface RealNameLisenter {
    void realName(LoginResponse response, String accountId, String name, String idNumber);
}
