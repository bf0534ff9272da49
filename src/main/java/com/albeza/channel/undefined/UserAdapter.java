/*
 * Simulates a channel account login for testing: a dialog asks for a user name, turns it into a
 * UserInfo, stores it on the User singleton and reports the result through the notifiers held by
 * AlbeZa. Whether a user was already stored when the name is confirmed decides the path. With
 * none, it is a first login: the floating button is shown and the login notifier fires. With one,
 * it is a switch: either the switch-account notifier fires, or logout plus login fire, depending
 * on configuration. Logout clears the stored user and hides the floating button, and role data is
 * only checked and logged.
 */
package com.albeza.channel.undefined;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.albeza.AlbeZa;
import com.albeza.Constants;
import com.albeza.Extend;
import com.albeza.User;
import com.albeza.channel.IChannelUserAdapter;
import com.albeza.channel.undefined.utils.FloatUtil;
import com.albeza.entity.GameRoleInfo;
import com.albeza.entity.UserInfo;
import com.albeza.util.AppConfig;

  public class UserAdapter implements IChannelUserAdapter{
  private static final String TAG = "sfwarning-";

  /**
   * Holder idiom: the instance is created when getInstance first touches AdapterHolder, and class
   * initialisation guarantees exactly one instance even across threads.
   */
  private static class AdapterHolder{
      private static UserAdapter instance = new UserAdapter();
  }

  public static UserAdapter getInstance(){
      return AdapterHolder.instance;
  }

  @Override
  public void login(final Activity activity) {
    // Only logs; the dialog below is shown whether or not a user is already stored.
    if (User.getInstance().getUserInfo() == null) {
      Log.d(TAG, "login");
    }

    // Views and dialogs must be built on the UI thread, so the whole dialog is posted there and
    // login returns before the user answers.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        final EditText uidEdit = new EditText(activity);
        uidEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        uidEdit.setHint("用户名");
        // Caps input at 15 characters, so a stored uid is "selfServer" plus at most 15 characters.
        uidEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("登录");
        builder.setView(uidEdit);
        // Failure is reported only when no user is stored yet; during a switch the current user
        // stays and nothing is sent.
        builder.setNegativeButton("登录失败", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (User.getInstance().getUserInfo() == null &&
                AlbeZa.getInstance().getLoginNotifier() != null) {
              Log.w(TAG, "login failed ");
              AlbeZa.getInstance().getLoginNotifier().onFailed("login failed", "模拟登录失败");
            } else if(User.getInstance().getUserInfo() != null){
              Log.w(TAG, "switch cancel ");
            }
          }
        });
        // No listener is passed here, so the default auto-dismiss handler is not used; the real
        // listener is attached in onShow so that empty input can keep the dialog open.
        builder.setPositiveButton("登录成功", null);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            // Same rule as the negative button: a switch that is cancelled keeps the current user.
            if (User.getInstance().getUserInfo() == null &&
                AlbeZa.getInstance().getLoginNotifier() != null) {
              Log.w(TAG, "login cancel ");
              AlbeZa.getInstance().getLoginNotifier().onCancel();
            }
          }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface dialog) {
            // getButton returns a button only after the dialog is shown, which is why this wiring
            // lives in onShow.
            Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btnPositive.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                // Trimmed, so input of only spaces counts as empty, gets a toast, and leaves the
                // dialog open.
                String uidText = uidEdit.getText().toString().trim();
                Log.d(TAG, "uidText= " + uidText);

                if (!TextUtils.isEmpty(uidText)) {
                  UserInfo ui = null;
                  // Read before setUserInfo overwrites it; a non-null value marks this confirm as
                  // an account switch.
                  UserInfo preUserInfo = User.getInstance().getUserInfo();
                  // The exact name "htjwtest" sets channel type 400 and always gets uid
                  // "selfServerjwtest". Any other name sets type 0 and gets "selfServer" plus the
                  // input, for example "bob" becomes "selfServerbob".
                  if(uidText.equals("htjwtest")){
                    //测试账号，模拟渠道 channelType=400
                    AppConfig.getInstance().setChannelType(400);

                    ui = newUserInfoByUid("selfServer"+"jwtest");
                    Log.d(TAG, "channeltype1= " + Extend.getInstance().getChannelType());
                    // Stored before any notifier runs, so callbacks that read User see the new
                    // account.
                    User.getInstance().setUserInfo(ui);

                    if(null != preUserInfo){
                      //切换账号,登陆成功回调
                      Log.w(TAG, "switch onSuccess");
                      // Only the exact string "true" selects logout-then-login; a missing or other
                      // value fires the switch-account notifier instead.
                      if("true".equals(AppConfig.getInstance().getConfigValue(Constants.SWITCH_USE_LOGOUT))){
                        //使用注销代替切换账号
                        Log.w(TAG, "switch use logout");
                        if(AlbeZa.getInstance().getLogoutNotifier() != null){
                          AlbeZa.getInstance().getLogoutNotifier().onSuccess();
                        }
                        if (AlbeZa.getInstance().getLoginNotifier() != null) {
                          AlbeZa.getInstance().getLoginNotifier().onSuccess(ui);
                        }
                      }else{
                        if(AlbeZa.getInstance().getSwitchAccountNotifier() != null) {
                          AlbeZa.getInstance().getSwitchAccountNotifier().onSuccess(ui);
                        }
                      }
                    }else{
                      // On first login only, the floating button is added; it does nothing unless
                      // FloatUtil.createFloatWindow has run. The switch paths leave the button as
                      // it is.
                      FloatUtil.showFloat();
                      //登陆成功回调
                      Log.w(TAG, "login onSuccess");
                      if (AlbeZa.getInstance().getLoginNotifier() != null) {
                        AlbeZa.getInstance().getLoginNotifier().onSuccess(ui);
                      }
                    }
                  }else{
                    AppConfig.getInstance().setChannelType(0);
                    ui = newUserInfoByUid("selfServer"+uidText);
                    User.getInstance().setUserInfo(ui);
                    Log.d(TAG, "channeltype2= " + Extend.getInstance().getChannelType());

                    if(null != preUserInfo){
                      //切换账号,登陆成功回调
                      Log.w(TAG, "switch onSuccess");
                      if("true".equals(AppConfig.getInstance().getConfigValue(Constants.SWITCH_USE_LOGOUT))){
                        //使用注销代替切换账号
                        Log.w(TAG, "switch use logout");
                        if(AlbeZa.getInstance().getLogoutNotifier() != null){
                          AlbeZa.getInstance().getLogoutNotifier().onSuccess();
                        }
                        if (AlbeZa.getInstance().getLoginNotifier() != null) {
                          AlbeZa.getInstance().getLoginNotifier().onSuccess(ui);
                        }
                      }else{
                        if(AlbeZa.getInstance().getSwitchAccountNotifier() != null) {
                          AlbeZa.getInstance().getSwitchAccountNotifier().onSuccess(ui);
                        }
                      }
                    }else{
                      FloatUtil.showFloat();
                      //登陆成功回调
                      Log.w(TAG, "login onSuccess");
                      if (AlbeZa.getInstance().getLoginNotifier() != null) {
                        AlbeZa.getInstance().getLoginNotifier().onSuccess(ui);
                      }
                    }
                  }
                  // Reached only for non-empty input, after notifiers have run.
                  alertDialog.dismiss();
                } else {
                  Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_SHORT).show();
                }
              }
            });
          }
        });
        alertDialog.show();
      }
    });
  }

  @Override
  public void logout(final Activity activity) {
    Log.d(TAG, "cp call sdk logout");
    // Clearing the user makes the next login take the first-login path; unlike the floating menu's
    // logout, no logout notifier is fired here.
    User.getInstance().setUserInfo(null);
    Log.w(TAG, "logout success ");
    // hideFloat changes the window manager, so it is posted to the UI thread.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        FloatUtil.hideFloat();
      }
    });
  }
  
  @Override
  public void setGameRoleInfo(final Activity activity, final GameRoleInfo gameRoleData,
      final boolean createRole, final boolean levelUp) {

    // The key only feeds the log line; no other behaviour depends on it.
    String key = "";
    // createRole wins over levelUp: both true gives "createRole".
    if (createRole) {
      key = "createRole";
    } else {
      if (levelUp) {
        key = "levelUp";
      } else {
        key = "enterServer";
      }
    }
    Log.d(TAG, "setGameRoleInfo: key=" + key);


    // These checks only log; processing continues, and a null field is printed as "null" in the
    // summary below.
    if (isNull(gameRoleData.getGameRoleID())) {
      Log.e(TAG, "RoleId is Null");
    }

    if (isNull(gameRoleData.getGameRoleName())) {
      Log.e(TAG, "RoleName is Null");
    }

    if (isNull(gameRoleData.getServerID())) {
      Log.e(TAG, "ServerID is Null");
    }

    if (isNull(gameRoleData.getServerName())) {
      Log.e(TAG, "serverName is Null");
    }

    if (isNull(gameRoleData.getGameBalance())) {
      Log.e(TAG, "GameBalance is Null ");
    }

    if (isNull(gameRoleData.getGameRoleLevel())) {
      Log.e(TAG, "RoleLevel is Null");
    }

    if (isNull(gameRoleData.getVipLevel())) {
      Log.e(TAG, "VipLevel is Null");
    }

    if (isNull(gameRoleData.getPartyName())) {
      Log.e(TAG, "PartyName is Null");
    }

    if (isNull(gameRoleData.getRoleCreateTime())) {
      Log.e(TAG, "RoleCreateTime is Null");
    }

    // Any exception while building the summary is caught and logged under a separate tag, so it
    // does not reach the caller.
    try {
      String logData = "[ serverId=" + gameRoleData.getServerID() + 
          "]\n[ serverName=" + gameRoleData.getServerName() + 
          " ]\n[ roleName=" +gameRoleData.getGameRoleName() +
          " ]\n[ roleId=" + gameRoleData.getGameRoleID() + 
          " ]\n[ roleLevel=" + gameRoleData.getGameRoleLevel() + 
          " ]\n[ balance=" + gameRoleData.getGameBalance() + 
          " ]\n[ vipLevel=" + gameRoleData.getVipLevel() + 
          " ]\n[ partyName=" +  gameRoleData.getPartyName() +
          " ]\n[ roleCreateTime=" +  gameRoleData.getRoleCreateTime() + " ]" ;
      Log.d(TAG, logData);
    } catch (Exception e) {
      Log.e("data-debug", "setGameRoleInfo exception :" + e.getMessage());
    }
  }

    /**
     * One uid fills UID, platform uid and user name. The token is "selfServer" plus the current
     * time in milliseconds, for example "selfServer1000" at 1000 ms, so each login gets a new
     * token.
     */
    private UserInfo newUserInfoByUid(String uid) {
        UserInfo ui = new UserInfo();
        ui.setUID(uid);
        ui.setPlatformUid(uid);
        ui.setUserName(uid);
        ui.setToken("selfServer" + System.currentTimeMillis());

        return ui;
    }
  
   /**
   * 检查数据字段是否为null
   */
  private boolean isNull(String pValue) {
    // Only null counts; an empty string passes the check.
    return null == pValue;
  }

}
