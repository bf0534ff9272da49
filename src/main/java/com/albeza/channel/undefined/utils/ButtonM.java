/*
 * A Button whose background is one GradientDrawable, so shape, corner radius and fill all go
 * through it, and onTouchEvent swaps the fill between the normal and the pressed colour.
 */
package com.albeza.channel.undefined.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * Float button drawn on a GradientDrawable: shape, rounded corners, and a normal and a pressed
 * colour.
 */
public class ButtonM extends Button {
  private GradientDrawable gradientDrawable = new GradientDrawable();
  private int backColor = Color.TRANSPARENT;
  private int backColorSelected = Color.TRANSPARENT;

  public ButtonM(Context context) {
    super(context);
    // Clears the Button's default padding so the text can use the whole drawable.
    setPadding(0, 0, 0, 0);
    setBackgroundDrawable(gradientDrawable);
  }

  /**
   * GradientDrawable 的形状，如 GradientDrawable.OVAL
   */
  public void setShape(int shape) {
    gradientDrawable.setShape(shape);
  }

  /**
   * 是否圆角
   */
  public void setFillet(boolean fillet) {
    // The radius is 10dp in pixels, so at density 2.0 it is 20px; false gives square corners.
    gradientDrawable.setCornerRadius(fillet ? 10 * getResources().getDisplayMetrics().density : 0);
  }

  /**
   * Color.parseColor throws IllegalArgumentException on a string it cannot parse; the new colour
   * shows at once.
   */
  public void setBackColor(String color) {
    backColor = Color.parseColor(color);
    gradientDrawable.setColor(backColor);
  }

  /**
   * The colour is only stored and shows at the next ACTION_DOWN; if it is never set, a press turns
   * the button transparent.
   */
  public void setBackColorSelected(String color) {
    backColorSelected = Color.parseColor(color);
  }

  public void setTextColori(int color) {
    setTextColor(color);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // 按下时显示选中色，抬起或取消时恢复
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        gradientDrawable.setColor(backColorSelected);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        gradientDrawable.setColor(backColor);
        break;
    }
    return super.onTouchEvent(event);
  }
}
