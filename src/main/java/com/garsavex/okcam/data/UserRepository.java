/*
 * Stores the login token, the login result data and a UserInfoBean under three fixed keys in one
 * shared IntelligentCache. The cache is sized by CacheType.EXTRAS for the application, and each
 * getter casts the value stored under its key.
 */
package com.garsavex.okcam.data;

import com.garsavex.libcommon.cache.CacheType;
import com.garsavex.libcommon.cache.IntelligentCache;
import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.okcam.base.BaseRepository;
import com.garsavex.okcam.data.bean.LoginResultBean;
import com.garsavex.okcam.data.bean.UserInfoBean;

public class UserRepository extends BaseRepository {


    /**
     * The cache is built when this class is first loaded, so AppGlobals.getApplication() must
     * already be available at that point.
     */
    public static final IntelligentCache<Object> INTELLIGENT_CACHE=new IntelligentCache<>(CacheType.EXTRAS.calculateCacheSize(AppGlobals.getApplication()));

    public static String getToken(){
        // The cast matches what setToken stores. Any other value put under "token" through the
        // public cache makes this cast throw.
        return (String) INTELLIGENT_CACHE.get("token");
    }
    public static void setToken(String token){
        INTELLIGENT_CACHE.put("token",token);
    }
    public static void removeToken(){
        INTELLIGENT_CACHE.remove("token");
    }

    public static LoginResultBean.Data getUser(){
        return (LoginResultBean.Data) INTELLIGENT_CACHE.get("user");
    }
    public static void setUser(LoginResultBean.Data user){
        INTELLIGENT_CACHE.put("user",user);
    }
    public static void removeUser(){
        INTELLIGENT_CACHE.remove("user");
    }

    public static void setMotor(UserInfoBean bean) {
        INTELLIGENT_CACHE.put("motor",bean);
    }
    public static UserInfoBean getMotor(){
        return (UserInfoBean) INTELLIGENT_CACHE.get("motor");
    }
    public static void removeMotor(){
        INTELLIGENT_CACHE.remove("motor");
    }

}
