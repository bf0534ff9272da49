/*
 * Provides a draggable floating "Data" button, placed in a window attached to the activity, that
 * opens a test menu. The menu can log out, start an account switch, or toggle the exit-dialog flag
 * on SdkAdapter. One static instance holds the window manager, layout params, root view and state
 * flags. createFloatWindow must run before showFloat or hideFloat has any effect, and isShowing
 * keeps the view from being added or removed twice. removeFloat drops the instance so that a later
 * createFloatWindow builds a fresh one.
 */
package com.albeza.channel.undefined.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.albeza.AlbeZa;
import com.albeza.User;
import com.albeza.channel.undefined.SdkAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatUtil {
  private static final String TAG = "sfwarning-";
  /**
   * Shared by all the static methods; null until createFloatWindow runs and again after
   * removeFloat.
   */
  private static FloatUtil floatUtil = null;

  private LinearLayout linearLayout;
  private WindowManager windowManager;
  private WindowManager.LayoutParams layoutParams;
  private Activity mActivity;
  /**
   * True while linearLayout is attached to windowManager.
   */
  private boolean isShowing;
  /**
   * True while the menu dialog is open; it stops a second tap from opening another.
   */
  private boolean dialogShowing;
  /**
   * x and y hold the touch point inside the button at ACTION_DOWN; raw_x and raw_y hold the latest
   * touch point on screen.
   */
  private float x;
  private float y;
  private float raw_x;
  private float raw_y;

  public FloatUtil(Activity activity) {
    mActivity = activity;
  }


  public static void createFloatWindow(final Activity activity) {
    // While an instance exists, later calls do nothing, even with another activity; the first
    // activity stays in use until removeFloat.
    if (floatUtil == null) {
      floatUtil = new FloatUtil(activity);

      floatUtil.layoutParams = new WindowManager.LayoutParams();
      floatUtil.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

      floatUtil.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
      // Not focusable, so key input keeps going to the activity window underneath.
      floatUtil.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
      floatUtil.layoutParams.format = PixelFormat.RGBA_8888;
      // Top-left gravity makes layoutParams.x and y plain screen offsets from the top-left corner,
      // which the drag code below depends on.
      floatUtil.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
      floatUtil.layoutParams.x = 0;
      floatUtil.layoutParams.y = 0;
      floatUtil.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      floatUtil.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

      floatUtil.linearLayout = new LinearLayout(floatUtil.mActivity);
      floatUtil.linearLayout
          .setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      floatUtil.linearLayout.setOrientation(LinearLayout.HORIZONTAL);

      final ButtonM buttonM = new ButtonM(activity);
      buttonM.setTextColori(Color.WHITE);
      buttonM.setTextSize(16f);
      buttonM.setShape(GradientDrawable.OVAL);
      buttonM.setFillet(true);
      buttonM.setBackColor("#00BFFF");
      buttonM.setBackColorSelected("#00BFFF");
      buttonM.setText("Data");

      final DisplayMetrics metric = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
      int width = metric.widthPixels;
      int height = metric.heightPixels;
      int lesserW = (width > height) ? height : width;
      // The button diameter is one seventh of the shorter screen side; on a 1080x1920 screen that
      // is 1080 / 7 = 154 px.
      int r = lesserW / 7;
      LayoutParams params = new LayoutParams(r, r);
      buttonM.setLayoutParams(params);

      floatUtil.linearLayout.addView(buttonM);

      buttonM.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          // Blocks repeat taps until the dialog is cancelled or an item is chosen, as both reset
          // the flag.
          if(floatUtil.dialogShowing)return;
          floatUtil.dialogShowing = true;
          activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
              Builder builder = new Builder(activity);

              LinearLayout linearLayout = new LinearLayout(floatUtil.mActivity);
              linearLayout
                  .setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
              linearLayout.setOrientation(LinearLayout.VERTICAL);
              final ListView listView = new ListView(activity);
              // The list rows come from getData in order, so row positions 0, 1 and 2 match the
              // cases in the click switch.
              listView.setAdapter(new SimpleAdapter(activity, getData(), android.R.layout.simple_list_item_2,
                  new String[]{"Title", "Desc"}, new int[]{android.R.id.text1, android.R.id.text2}));
              linearLayout.addView(listView);

              builder.setView(linearLayout);
              // Back or an outside touch cancels the dialog without an item click, so the flag
              // must also be cleared here or the button would stay locked.
              builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                  Log.d("data-debug", "dialog cancel");
                  floatUtil.dialogShowing = false;
                }
              });
              final AlertDialog dialog = builder.create();

              listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                  switch (position){
                    case 0:
                      //注销账号
                      hideFloat();
                      User.getInstance().setUserInfo(null);
                      Log.w(TAG, "logout success ");
                      if(AlbeZa.getInstance().getLogoutNotifier() != null){
                        AlbeZa.getInstance().getLogoutNotifier().onSuccess();
                      }
                      break;
                    case 1:
                      Log.w(TAG, "switch account");
                      // The stored user is not cleared first, so it is still present when the new
                      // name is confirmed.
                      User.getInstance().login(activity);
                      break;
                    case 2:
                      String desc;
                      // Flips the flag, where true becomes false and false becomes true, and the
                      // toast reports the new setting.
                      if(SdkAdapter.getInstance().hasExitDialog()){
                        SdkAdapter.getInstance().setHasExitDialog(false);
                        desc = "渠道没有退出框";
                      }else{
                        SdkAdapter.getInstance().setHasExitDialog(true);
                        desc = "渠道有退出框";
                      }
                      Toast.makeText(activity, "设置为"+desc, Toast.LENGTH_SHORT).show();
                      break;
                  }
                  // Runs for every row, so the dialog closes and the flag resets whatever was
                  // chosen.
                  dialog.dismiss();
                  floatUtil.dialogShowing = false;
                }
              });
              dialog.show();
            }
          });
        }
      });

      buttonM.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Screen coordinates are recorded on every event, before the action is examined.
          floatUtil.raw_x = event.getRawX();
          floatUtil.raw_y = event.getRawY();
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              floatUtil.x = event.getX();
              floatUtil.y = event.getY();
              break;

            case MotionEvent.ACTION_MOVE:
              // The new window origin is the finger's screen position minus the grab offset, so
              // the grabbed point stays under the finger. For example, raw 500,800 with offset
              // 40,30 puts the window at 460,770.
              floatUtil.layoutParams.x = (int) (floatUtil.raw_x - floatUtil.x);
              floatUtil.layoutParams.y = (int) (floatUtil.raw_y - floatUtil.y);
              floatUtil.windowManager.updateViewLayout(floatUtil.linearLayout, floatUtil.layoutParams);
              break;

            case MotionEvent.ACTION_UP:
              floatUtil.raw_x = floatUtil.raw_y = 0;
              break;
          }
          // Returning false leaves the event to the button's own handling, so taps still reach the
          // click listener.
          return false;
        }
      });
    }

  }

  public static void showFloat() {
    if (floatUtil != null) {
      // Adding a view that is already attached makes WindowManager throw, so the flag prevents a
      // second add.
      if (!floatUtil.isShowing) {
        floatUtil.windowManager.addView(floatUtil.linearLayout, floatUtil.layoutParams);
        floatUtil.isShowing = true;
      }
    }
  }

  public static void hideFloat() {
    if (floatUtil != null) {
      // removeView runs only while the view is attached, so repeated calls are harmless.
      if (floatUtil.isShowing) {
        floatUtil.windowManager.removeView(floatUtil.linearLayout);
        floatUtil.isShowing = false;
      }
    }
  }

  public static void removeFloat() {
    // Hides first so the view is not left on screen after the reference is dropped.
    hideFloat();
    floatUtil = null;
  }

  /**
   * Each map supplies the Title and Desc shown in the two text lines of a row; list order sets the
   * row position.
   */
  private static List<Map<String, String>> getData() {


    List<Map<String, String>> data = new ArrayList<Map<String, String>>();
    Map<String, String> item = new HashMap<String, String>();
    item.put("Title", "注销账号");
    item.put("Desc", "注销当前账号，发出注销成功的通知，游戏应在注销通知中做注销游戏处理");
    data.add(item);

    item = new HashMap<String, String>();
    item.put("Title", "切换账号");
    item.put("Desc", "弹出登录框，新账号登录成功后，会发出切换账号成功的通知，游戏应跳转到进入游戏的界面，使用新的账号进入游戏");
    data.add(item);

    item = new HashMap<String, String>();
    item.put("Title", "退出切换");
    item.put("Desc", "设置渠道是否有退出框，渠道有退出框时，退出显示渠道的退出框，没有则显示游戏的退出框。");
    data.add(item);

    return data;

  }

}
