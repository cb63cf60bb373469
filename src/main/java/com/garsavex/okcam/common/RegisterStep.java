/*
 * Stages of the registration flow: email, code, user info, then password update.
 */
package com.garsavex.okcam.common;

public enum RegisterStep {

    ENTER_EMAIL,
    ENTER_CODE,
    ENTER_USER_INFO,
    UPDATE_PWD

}
