/*
 * Holds one publishing category of a profile: a name plus a flag stored as text, which getSysFlag
 * parses to an int and so must hold digits.
 */
package com.lorromex.aijiyuan._activity._subscribe._user;

import java.io.Serializable;

public class ReleaseItem implements Serializable {
    private String sysFlag;
    private String sysName;

    public int getSysFlag() {
        return Integer.parseInt(sysFlag);
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysFlag(String sysFlag) {
        this.sysFlag = sysFlag;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }
}
