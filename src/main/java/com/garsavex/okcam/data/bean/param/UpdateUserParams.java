/*
 * Profile update request with token, sex, nickname, signature and an image File.
 */
package com.garsavex.okcam.data.bean.param;

import java.io.File;

public class UpdateUserParams {
    public String access_token;
    public String sex;
    public String nickname;
    public String signature;
    public File image;
}
