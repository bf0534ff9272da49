/*
 * Singleton user facade that passes login, logout and role-info updates to the channel adapter and
 * reports each one to Statistics. It also holds the current UserInfo, which is set from outside.
 */
package com.albeza;

import android.app.Activity;
import android.text.TextUtils;

import com.albeza.channel.IChannelAdapterFactory;
import com.albeza.entity.DeviceInfo;
import com.albeza.entity.GameRoleInfo;
import com.albeza.entity.UserInfo;
import com.albeza.statistics.Statistics;
import com.albeza.util.AdapterFactoryUtil;

/**
 * 用户
 */
public class User {
	
	private User(){
		//私有构造，防止外部创建实例
	};
		
	private static class UserHolder{
		private static User instance = new User();
	}
	public static User getInstance() {
		return UserHolder.instance;
	}
	
    private IChannelAdapterFactory adapterFactory = AdapterFactoryUtil.getAdapter();

    /**
     * This is null until setUserInfo runs, and it is passed to Statistics as-is.
     */
    private UserInfo userInfo;

    /**
     * 登录
     * @param activity 当前页面对象
     */
    public void login(Activity activity) {
        // The login event is recorded right after the adapter call returns, with device info but
        // no user info.
        adapterFactory.adtUser().login(activity);
        Statistics.getInstance().userLogin(activity, DeviceInfo.getInstance(activity.getApplicationContext()));
    }

    /**
     * 注销
     * @param activity 当前页面对象
     */
    public void logout(Activity activity) {
        // Logout is recorded before the adapter logs out, so the user info reported is still the
        // current one.
        Statistics.getInstance().userLogout(activity, userInfo, DeviceInfo.getInstance(activity.getApplicationContext()));
        adapterFactory.adtUser().logout(activity);
    }

    /**
     * 设置角色信息
     * @param activity 当前页面对象
     * @param info 角色信息
     * @param createRole true 创角  false 设置角色
     * @param levelUp true 升级 false 设置角色
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean createRole, boolean levelUp){
        DeviceInfo deviceInfo = DeviceInfo.getInstance(activity.getApplicationContext());

        // A missing create time becomes the current Unix time in seconds, as a string; for
        // example, 1700000000123 ms becomes "1700000000".
        if(TextUtils.isEmpty(info.getRoleCreateTime())){
            info.setRoleCreateTime(System.currentTimeMillis() / 1000 + "");
        }

        // createRole takes priority over levelUp, so each call records exactly one of create,
        // level-up or set-role. A new role with no level is given "1".
        if(createRole){
            if(TextUtils.isEmpty(info.getGameRoleLevel())){
                info.setGameRoleLevel("1");
            }
            Statistics.getInstance().createRole(activity,userInfo,deviceInfo,info);
        }else{
            if(levelUp){
                Statistics.getInstance().roleLevelup(activity,userInfo,deviceInfo,info);
            }else{
                Statistics.getInstance().setRoleInfo(activity,userInfo,deviceInfo,info);
            }
        }

        // The adapter receives the same info object, including any create time or level filled in
        // above.
        adapterFactory.adtUser().setGameRoleInfo(activity, info, createRole, levelUp);
    }

    public UserInfo getUserInfo(){
        return userInfo;
    }

    public void setUserInfo(UserInfo info){
        userInfo = info;
    }
}
