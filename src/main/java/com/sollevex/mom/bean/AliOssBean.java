/*
 * Read-only holder of an access key id, key secret and security token; without setters, each field
 * stays null unless reflection fills it.
 */
package com.sollevex.mom.bean;

public class AliOssBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
