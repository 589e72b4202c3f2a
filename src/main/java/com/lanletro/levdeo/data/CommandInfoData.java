/*
 * Filled by JsonParser.parseCommandInfo from the command-set answer. A code that was never sent,
 * or a failed answer, leaves its field "".
 */
package com.lanletro.levdeo.data;

/**
 * The last value sent for each command code.
 */
public class CommandInfoData {
    public String cmd0301 = "";
    public String cmd0302 = "";
    public String cmd0303 = "";
    public String cmd0304 = "";
    public String cmd0305 = "";
    public String cmd0306 = "";
    public String cmd0307 = "";
    public String cmd0308 = "";
    public String cmd0309 = "";
    public String cmd0201 = "";
    public String cmd0202 = "";
    public String cmd0203 = "";
    public String cmd0204 = "";
    /**
     * CarLockDialog reads this to preselect lock for "0" or unlock for "1".
     */
    public String cmd0205 = "";
    public String cmd0206 = "";
}
