// Stand-in for the Unity engine's activity: the engine can't be had here, so this activity only
// brings up the UnityPlayer view as its content, where the game would draw.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new UnityPlayer(this));
	}
}
