/*
 * Splash screen of the example: a dark blue background, and when the splash stops it starts
 * ExampleActivity and finishes itself.
 */
package com.albeza.example;

import android.content.Intent;
import android.graphics.Color;

import com.albeza.AlbeZaSplashActivity;

/**
 * 示例游戏的启动页：闪屏结束后进入游戏
 */
public class ExampleSplashActivity extends AlbeZaSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.rgb(0x20, 0x30, 0x60);
	}

	@Override
	public void onSplashStop() {
		startActivity(new Intent(this, ExampleActivity.class));
		finish();
	}
}
